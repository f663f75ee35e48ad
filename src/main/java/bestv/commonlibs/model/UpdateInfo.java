/*
 * Wraps an update check result and decides whether the app is behind the latest version.
 */
package bestv.commonlibs.model;

import android.text.TextUtils;

import bestv.commonlibs.util.VerUtil;

public class UpdateInfo extends CommonModel {

    public latestVersion latest;

    /**
     * Fills in a default message when the message is empty, then parses latest.version as a double
     * and compares it with VerUtil.getVerCode. For example, "12" against 11 sets needUpdate to
     * true, and "11" against 11 sets it to false. A non-numeric version lands in the catch, which
     * sets needUpdate to false. A null latest is caught too and changes nothing.
     */
    public void handleData() {
        try {
            if (TextUtils.isEmpty(latest.message))
                latest.message = "您有新的可用版本～";
            double versionUpdate = Double.parseDouble(latest.version);
            double versionNow = VerUtil.getVerCode();
            if (versionUpdate > versionNow)
                latest.needUpdate = true;
            else
                latest.needUpdate = false;
        } catch (Exception e) {
            if (latest != null)
                latest.needUpdate = false;
        }
    }

    public class latestVersion {
        public String version;
        public String required;
        public String download;
        public String title;
        public String message;

        public boolean needUpdate = false;
    }

}
