package cn.com.chinatelecom.account.lib.app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * AES/CBC/PKCS5Padding, Base64; key and iv are the two halves of SHA-256 over the key string.
 */
public class CryptoHelper {

    /** key string made from the app secret */
    public static String deriveKey(String secret) {
        return sha256Hex(secret);
    }

    public static String randomKey() {
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        return hex(b);
    }

    public static String encryptData(String plain, String key) {
        if (plain == null || key == null) {
            return null;
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptData(String data, String key) {
        if (TextUtils.isEmpty(data) || key == null) {
            return null;
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONObject decryptToJson(String data, String key) {
        String plain = decryptData(data, key);
        if (plain == null) {
            return null;
        }
        try {
            return new JSONObject(plain);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** a copy of the result with its encrypted "data" field opened; the result itself when it holds none */
    public static JSONObject decryptResult(JSONObject result, String key) {
        if (result == null) {
            return null;
        }
        String data = result.optString("data");
        JSONObject plain = TextUtils.isEmpty(data) ? null : decryptToJson(data, key);
        if (plain == null) {
            return result;
        }
        try {
            JSONObject copy = new JSONObject(result.toString());
            for (Iterator<String> it = plain.keys(); it.hasNext(); ) {
                String name = it.next();
                copy.put(name, plain.get(name));
            }
            copy.remove("data");
            return copy;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    public static String sign(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((key == null ? "" : key).getBytes("UTF-8"), "HmacSHA256"));
            return hex(mac.doFinal((data == null ? "" : data).getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String sha256Hex(String s) {
        return hex(sha256(s == null ? "" : s));
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = sha256(key);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
