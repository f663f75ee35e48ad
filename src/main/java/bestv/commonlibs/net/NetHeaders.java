/*
 * Builds a new map on each call, with the app version from ApiConfig and fixed app, channel and
 * release values, so callers may change the map freely.
 */
package bestv.commonlibs.net;

import com.lanvezo.duanshipin.b.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class NetHeaders {

    public static Map<String, String> getWebviewHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("version", ApiConfig.versionName);
        headers.put("app", "android");
        headers.put("channel", "standard");
        headers.put("release", "1");//线上为1，线下为0
        return headers;
    }
}
