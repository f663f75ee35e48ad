package cn.com.chinatelecom.account.lib;

import cn.com.chinatelecom.account.lib.app.helper.ServerConfig;
import cn.com.chinatelecom.account.lib.auth.CtAuthExample;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ctstub.CtServer;

/** The sign-in stand-in, started once in-process on a free port; the library reaches it through ctaccount.server.url. */
public final class CtTestServer {
    private static CtServer server;

    public static synchronized CtServer server() {
        if (server == null) {
            server = CtServer.start(0).app(CtAuthExample.APP_ID, CtAuthExample.APP_SECRET);
            System.setProperty(ServerConfig.PROPERTY, server.url());
        }
        return server;
    }

    /** A request as the login page makes it (path on the stand-in, or a whole URL; body null for GET). */
    public static String fetch(String path, String contentType, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path.startsWith("http") ? path : server().url() + path).openConnection();
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static String post(String path, String form) throws Exception {
        return fetch(path, "application/x-www-form-urlencoded", form);
    }
}
