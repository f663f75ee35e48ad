package bestv.commonlibs.net.encrypt;

import android.text.TextUtils;

import java.util.Arrays;

public class BsetvNetUtil {
    public static String sortContentParams(String contentParams) {
        if (TextUtils.isEmpty(contentParams)) return "";
        try {
            String[] str = contentParams.split("&");
            if (str == null || str.length < 1) return contentParams;
            Arrays.sort(str);
            StringBuilder cp = new StringBuilder();
            for (String s : str) {
                String[] sort = s.split("=");
                if (sort == null || sort.length < 2 || TextUtils.isEmpty(sort[1])) continue;
                cp.append(s).append("&");
            }
            return cp.toString().substring(0, cp.toString().length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
