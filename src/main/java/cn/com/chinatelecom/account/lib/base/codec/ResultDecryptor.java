package cn.com.chinatelecom.account.lib.base.codec;

import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;
import cn.com.chinatelecom.account.lib.app.utils.WebUtils;
import cn.com.chinatelecom.account.lib.base.model.AuthResponse;

import org.json.JSONObject;

public class ResultDecryptor {

    /** the server's reply {"result","msg","data": encrypted} opened with the session key */
    public static AuthResponse decrypt(String reply, String key) {
        if (TextUtils.isEmpty(reply)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(reply);
            return WebUtils.parseAuthResponse(CryptoHelper.decryptResult(json, key));
        } catch (Exception e) {
            return WebUtils.parseAuthResponse(CryptoHelper.decryptToJson(reply, key));
        }
    }
}
