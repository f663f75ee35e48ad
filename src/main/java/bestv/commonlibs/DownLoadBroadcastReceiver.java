/*
 * Handles download-complete broadcasts and installs an app update. When the finished download's ID
 * matches the one saved in the "downloadInfo" preferences and DownloadManager reports success, it
 * builds the APK path from the stored version and passes it to InstallUtil.
 */
package bestv.commonlibs;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;

import bestv.commonlibs.info.InfoUtil;
import bestv.commonlibs.util.InstallUtil;

import com.lanvezo.duanshipin.MainApplication;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Gives -1 when the extra is absent, while a missing stored ID reads as 0, so the two
        // cannot match and nothing installs.
        long downLoadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        SharedPreferences sp = context.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE);
        // Only install when the finished download is the stored update download
        if (sp.getLong("downLoadId", 0) == downLoadID && isDownloadSuccessful(context, downLoadID)) {
            String apkVersion = InfoUtil.getString("donwlaod_apkver");
            String apkPath = getUpdateApkPath(apkVersion);
            InstallUtil.install(context, apkPath);
        }
    }

    private boolean isDownloadSuccessful(Context context, long downLoadID) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return false;
        }
        // The query is filtered to this one ID, and its status is checked because failed downloads
        // also send the completion broadcast.
        Cursor c = dm.query(new DownloadManager.Query().setFilterById(downLoadID));
        if (c == null) {
            return false;
        }
        try {
            return c.moveToFirst()
                && c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            // The cursor is closed in finally, so it is released even when the column lookup
            // throws.
            c.close();
        }
    }

    private String getUpdateApkPath(String apkVersion) {
        String dir =
            MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        // For example, version 2.1 gives <downloads dir>/svideo_2.1.apk.
        return dir + "/" + "svideo" + "_" + apkVersion + ".apk";
    }
}
