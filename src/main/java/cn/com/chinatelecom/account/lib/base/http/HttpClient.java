package cn.com.chinatelecom.account.lib.base.http;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;
import cn.com.chinatelecom.account.lib.app.helper.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class HttpClient {

    /** posts accessToken to the user-data api (the default when api is null) */
    public static String request(Context context, String appId, String appSecret, String api, String accessToken) {
        Map<String, String> params = new TreeMap<>();
        params.put("accessToken", accessToken);
        return post(ServerConfig.url(api != null ? api : "/api/account/userInfo.do"), signed(appId, appSecret, params));
    }

    /** adds appId, timeStamp and the HMAC-SHA256 sign over the sorted parameters */
    public static Map<String, String> signed(String appId, String appSecret, Map<String, String> params) {
        Map<String, String> all = new TreeMap<>(params);
        all.put("appId", appId == null ? "" : appId);
        all.put("timeStamp", Long.toString(System.currentTimeMillis()));
        all.put("sign", CryptoHelper.sign(join(all, false), appSecret));
        return all;
    }

    public static String post(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(join(params, true).getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String join(Map<String, String> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String v = TextUtils.isEmpty(e.getValue()) ? "" : e.getValue();
                sb.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(v, "UTF-8") : v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
