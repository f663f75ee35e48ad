/*
 * Stand-in for the operator's sign-in servers that the login library (cn.com.chinatelecom.account)
 * reaches through ServerConfig (system property ctaccount.server.url). It serves the login pages the
 * library's WebView screens load (ctstub/*.html: small pages whose JS calls the screens' JSKitOnClient
 * bridges) and the API paths the library calls, in the shapes it parses: {"result":0,"msg",...} with
 * secret fields in "data", AES/CBC/PKCS5 + Base64 under a key string whose SHA-256 gives key and iv
 * (the app secret, or the one-time key of a number login). Signed requests carry appId, timeStamp and
 * sign = HMAC-SHA256(app secret, sorted "k=v&..." without sign); a wrong sign is refused (-1001).
 * State is in memory: the apps (id and secret) registered with app(), access codes, accounts (one
 * openId per app and number), tokens, QR-login sessions and the login switch. The device's number, as
 * the operator's network sees it, is `line`.
 *
 * Run: main [port] [appId:appSecret ...] (default 8911). Tests: CtServer.start(0).app(id, secret).
 * Test hook: GET /_stub/qr?scanStr=S shows what became of a QR-login session.
 */
package ctstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CtServer {
    /** the device's number as the operator's network sees it */
    public volatile String line = "18900000001";

    private final Map<String, String> apps = new ConcurrentHashMap<>();
    private final Map<String, String[]> accessCodes = new ConcurrentHashMap<>(); // code -> appId, mobile, expiry
    private final Map<String, String> openIds = new ConcurrentHashMap<>();       // appId|mobile -> openId
    private final Map<String, String[]> tokens = new ConcurrentHashMap<>();      // accessToken -> appId, mobile, openId
    private final Map<String, JsonObject> qrSessions = new ConcurrentHashMap<>();
    private final Map<String, String> switches = new ConcurrentHashMap<>();      // openId -> "1" / "0"
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private CtServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    public static CtServer start(int port) {
        try {
            return new CtServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("sign-in stand-in could not start on port " + port, e);
        }
    }

    /** registers a developer app: its requests are signed and its replies encrypted with the secret */
    public CtServer app(String appId, String appSecret) {
        apps.put(appId, appSecret);
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        CtServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8911);
        for (int i = 1; i < args.length; i++) {
            String[] app = args[i].split(":", 2);
            s.app(app[0], app[1]);
        }
        System.out.println("sign-in stand-in listening on " + s.url() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/sdk/h5/") && path.endsWith(".html")) {
                // the dialog-sized screen loads mini_<page>: the same pages
                page(ex, path.substring("/sdk/h5/".length()).replaceFirst("^mini_", ""));
            } else if (path.equals("/sdk/wap/about.do")) {
                page(ex, "about.html");
            } else if (path.equals("/sdk/wap/index.do")) {
                page(ex, "index.html");
            } else if (path.equals("/sdk/wap/qrCodeLogin.do")) {
                qrPage(ex, q);
            } else if (path.equals("/api/networkAuth.do")) {
                json(ex, networkAuth(JsonParser.parseString(body).getAsJsonObject()));
            } else if (path.equals("/api/accountLogin.do")) {
                json(ex, accountLogin(form(body)));
            } else if (path.equals("/api/qrCode/confirm.do")) {
                json(ex, qrConfirm(form(body)));
            } else if (path.equals("/_stub/qr")) {
                JsonObject s = qrSessions.get(q.getOrDefault("scanStr", ""));
                json(ex, s != null ? s : error(-1, "no such session"));
            } else if (path.startsWith("/api/")) {
                json(ex, signedApi(path, form(body)));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            json(ex, error(-1, String.valueOf(e)));
        }
    }

    /** the API calls the library signs (HttpClient.signed) */
    private JsonObject signedApi(String path, Map<String, String> f) throws Exception {
        String secret = apps.get(f.getOrDefault("appId", ""));
        if (secret == null) {
            return error(-1002, "unknown appId");
        }
        if (!sign(joined(f), secret).equals(f.get("sign"))) {
            return error(-1001, "bad sign");
        }
        String appId = f.get("appId");
        if (path.equals("/api/preGetMobile.do")) {
            String mobile = f.getOrDefault("mobile", "").isEmpty() ? line : f.get("mobile");
            String code = UUID.randomUUID().toString().replace("-", "");
            long expiry = System.currentTimeMillis() + 600_000;
            accessCodes.put(code, new String[]{appId, mobile, Long.toString(expiry)});
            JsonObject data = new JsonObject();
            data.addProperty("accessCode", code);
            data.addProperty("expiredTime", Long.toString(expiry));
            data.addProperty("encryptMobile", mask(mobile));
            data.addProperty("operator", "CT");
            return ok(encrypt(data.toString(), secret));
        }
        String[] token = tokens.get(f.getOrDefault("accessToken", ""));
        if (token == null || !token[0].equals(appId)) {
            return error(-7005, "invalid accessToken");
        }
        switch (path) {
            case "/api/account/userInfo.do": {
                // cookies of the account-centre page
                JsonArray cookies = new JsonArray();
                cookies.add(cookie("openId", token[2]));
                cookies.add(cookie("mobile", mask(token[1])));
                return ok(encrypt(cookies.toString(), secret));
            }
            case "/api/unifyLessLoginSafe.do": {
                JsonObject r = ok(null);
                r.addProperty("openId", token[2]);
                return r;
            }
            case "/api/switch/set.do":
                switches.put(token[2], "1".equals(f.get("isOpen")) ? "1" : "0");
                return ok(switches.get(token[2]));
            case "/api/switch/query.do":
                return ok(switches.getOrDefault(token[2], "1"));
            default:
                return error(-1, "not served: " + path);
        }
    }

    /** number login: the body is the "p" of Helper.cinetw; the reply is encrypted with its one-time key */
    private JsonObject networkAuth(JsonObject p) throws Exception {
        String appId = p.get("appId").getAsString();
        String secret = apps.get(appId);
        if (secret == null) {
            return error(-1002, "unknown appId");
        }
        String accessCode = p.get("accessCode").getAsString();
        if (!sign(accessCode, secret).equals(p.get("sign").getAsString())) {
            return error(-1001, "bad sign");
        }
        String[] code = accessCodes.get(accessCode);
        if (code == null || !code[0].equals(appId) || Long.parseLong(code[2]) < System.currentTimeMillis()) {
            return error(-710001, "invalid accessCode");
        }
        String key = decrypt(p.get("key").getAsString(), secret);
        decrypt(p.get("params").getAsString(), key); // the page's parameters and device data: readable with the key
        return ok(encrypt(session(appId, code[1]).toString(), key));
    }

    /** account login from the login page; the page hands "data" to JSKitOnClient.loginSuccess */
    private JsonObject accountLogin(Map<String, String> f) throws Exception {
        String secret = apps.get(f.getOrDefault("appId", ""));
        if (secret == null) {
            return error(-1002, "unknown appId");
        }
        String mobile = f.getOrDefault("mobile", "");
        if (mobile.isEmpty() || f.getOrDefault("password", "").isEmpty()) {
            return error(-5000, "请输入手机号和密码");
        }
        JsonObject s = session(f.get("appId"), mobile);
        s.addProperty("result", 0);
        s.addProperty("msg", "成功");
        return ok(encrypt(s.toString(), secret));
    }

    /** a new access token for the app's account of that number */
    private JsonObject session(String appId, String mobile) {
        String openId = openIds.computeIfAbsent(appId + "|" + mobile, k -> UUID.randomUUID().toString().replace("-", ""));
        String accessToken = UUID.randomUUID().toString();
        tokens.put(accessToken, new String[]{appId, mobile, openId});
        JsonObject s = new JsonObject();
        s.addProperty("accessToken", accessToken);
        s.addProperty("openId", openId);
        s.addProperty("mobile", mask(mobile));
        s.addProperty("authData", "");
        s.addProperty("traceId", UUID.randomUUID().toString());
        return s;
    }

    private void qrPage(HttpExchange ex, Map<String, String> q) throws Exception {
        String secret = apps.get(q.getOrDefault("appId", ""));
        if (secret == null || !sign(joined(q), secret).equals(q.get("sign"))) {
            send(ex, 403, "text/html; charset=utf-8", "<p>bad request</p>");
            return;
        }
        JsonObject s = new JsonObject();
        s.addProperty("scanStr", q.getOrDefault("scanStr", ""));
        s.addProperty("userData", q.getOrDefault("userData", ""));
        s.addProperty("appId", q.get("appId"));
        s.addProperty("state", "scanned");
        qrSessions.put(s.get("scanStr").getAsString(), s);
        page(ex, "qr_login.html");
    }

    /** 7008: the scan was confirmed, 7009: refused */
    private JsonObject qrConfirm(Map<String, String> f) {
        JsonObject s = qrSessions.get(f.getOrDefault("scanStr", ""));
        if (s == null) {
            return error(-1, "no such session");
        }
        boolean yes = "true".equals(f.get("confirm"));
        s.addProperty("state", yes ? "confirmed" : "refused");
        JsonObject r = error(yes ? 7008 : 7009, yes ? "已确认登录" : "已拒绝登录");
        r.addProperty("scanStr", s.get("scanStr").getAsString());
        r.addProperty("userData", s.get("userData").getAsString());
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject cookie(String key, String value) {
        JsonObject c = new JsonObject();
        c.addProperty("key", key);
        c.addProperty("value", value);
        return c;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static JsonObject ok(String data) {
        JsonObject r = error(0, "成功");
        r.addProperty("traceId", UUID.randomUUID().toString());
        if (data != null) {
            r.addProperty("data", data);
        }
        return r;
    }

    private static JsonObject error(int result, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        r.addProperty("msg", msg);
        return r;
    }

    /** the signed string: every parameter but sign, sorted by name, values as sent */
    private static String joined(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) {
                sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    static String sign(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    static String encrypt(String plain, String key) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String data, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return c;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new TreeMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private void page(HttpExchange ex, String name) throws IOException {
        try (InputStream in = CtServer.class.getResourceAsStream("/ctstub/" + name)) {
            if (in == null) {
                send(ex, 404, "text/plain", "not found");
            } else {
                send(ex, 200, "text/html; charset=utf-8", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString());
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
