package cn.com.chinatelecom.account.lib.base.utils;

import android.content.Context;

import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;

import org.json.JSONObject;

public class Helper {

    /**
     * Request body of the number login: "p" goes to the server, "k" is the one-time key its reply is encrypted with.
     */
    public static String cinetw(Context context, String appId, String appSecret, String accessCode, String sign,
                                int type, String cache, String params) {
        JSONObject out = new JSONObject();
        try {
            String key = CryptoHelper.randomKey();
            JSONObject p = new JSONObject();
            p.put("appId", appId);
            p.put("accessCode", accessCode);
            p.put("sign", sign);
            p.put("type", type);
            p.put("cache", cache == null ? "" : cache);
            p.put("timeStamp", System.currentTimeMillis());
            p.put("params", CryptoHelper.encryptData(params == null ? "" : params, key));
            p.put("key", CryptoHelper.encryptData(key, appSecret));
            out.put("p", p);
            out.put("k", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toString();
    }
}
