/*
 * Normalises a query-style string of key=value pairs joined by '&'. The pairs are sorted as whole
 * strings, pairs without a value are dropped, and the rest are joined again with '&'; empty input
 * or any failure returns "".
 */
package bestv.commonlibs.net.encrypt;

import android.text.TextUtils;

import java.util.Arrays;

public class BsetvNetUtil {
    public static String sortContentParams(String contentParams) {
        if (TextUtils.isEmpty(contentParams)) return "";
        try {
            String[] pairs = contentParams.split("&");
            if (pairs == null || pairs.length < 1) return contentParams;
            Arrays.sort(pairs);
            StringBuilder cp = new StringBuilder();
            for (String pair : pairs) {
                String[] keyValue = pair.split("=");
                // Entries such as "a=" or a bare "a" are skipped. For example, "b=2&a=1&c="
                // becomes "a=1&b=2".
                if (keyValue == null || keyValue.length < 2 || TextUtils.isEmpty(keyValue[1])) continue;
                cp.append(pair).append("&");
            }
            // Removes the trailing '&'. If every pair was skipped the builder is empty,
            // substring(0, -1) throws, and the catch returns "".
            return cp.toString().substring(0, cp.toString().length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
