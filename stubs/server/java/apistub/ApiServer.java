/*
 * Stand-in for the app's API server (the host behind ApiConfig.apiUrl), which is not to be had.
 * It serves the paths the app's Retrofit interfaces name (com.lanvezo.duanshipin.api.*, b.*.*,
 * net.api.*, network.api.*) on 127.0.0.1 with the JDK's HTTP server, answers in the JSON shapes the
 * app's models parse (CommonModel: "code" 0 = success, "message" = error text; a bare JSON array
 * where the interface returns a List) and keeps what the app sends in memory (Store), starting from
 * apistub/seed.json. The caller is the user whose login credential the app sends in the "sid"
 * header. Replies contain no empty arrays or objects on purpose: the app's HttpInterceptor deletes
 * such keys and turns "{}" into "[]".
 *
 * Run: main [port] (default 8910). Tests: ApiServer.start(0).port(). To add an endpoint, add one
 * on(...) line in routes() and, if it needs new data, a table in seed.json.
 * Test hook: GET _stub/captcha?phone=N shows the last SMS code sent to N.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ApiServer {

    /** One request: path parameters, query, JSON body, caller and the address prefix for files. */
    static final class Req {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        JsonElement body;
        String user;
        String sid;

        String q(String key, String def) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int qi(String key, int def) {
            try {
                return Integer.parseInt(q(key, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double qd(String key, double def) {
            try {
                return Double.parseDouble(q(key, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String b(String key) {
            return body != null && body.isJsonObject() ? Store.str(body.getAsJsonObject(), key) : "";
        }
    }

    /** A reply with its own HTTP status or content; other handler results are sent as JSON with 200. */
    static final class Reply {
        final int status;
        final Object body;
        final String type;

        Reply(int status, Object body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean login;
        final Handler handler;

        Route(String method, String path, boolean login, Handler handler) {
            this.method = method;
            this.login = login;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(re.toString());
        }
    }

    private static final Gson GSON = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ApiServer(int port) throws IOException {
        store = new Store("/apistub/seed.json");
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8910);
        System.out.println("API stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    /** An endpoint that needs a logged-in caller (else 401, which makes the app open its login page). */
    private void onUser(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    private void routes() {
        final Store s = store;

        // stand-in's own test hook
        on("GET", "_stub/captcha", r -> {
            String[] c = s.captchas.get(r.q("phone", ""));
            return c == null ? error(404, 404, "no captcha sent to this number") : ok("phone", r.q("phone", ""), "captcha", c[0]);
        });
        on("GET", "img/{name}", r -> new Reply(200, image(r.path.get("name")), "image/png"));

        // app start: STS token, area table, update info
        on("GET", "v/play_token", r -> {
            JsonObject cred = new JsonObject();
            cred.addProperty("AccessKeyId", "STS.stub" + s.newId());
            cred.addProperty("AccessKeySecret", java.util.UUID.randomUUID().toString().replace("-", ""));
            cred.addProperty("SecurityToken", java.util.UUID.randomUUID().toString());
            cred.addProperty("Expiration", java.time.Instant.now().plusSeconds(3600).toString());
            JsonObject role = new JsonObject();
            role.addProperty("Arn", "acs:ram::stub:role/svideo");
            role.addProperty("AssumedRoleId", "stub:" + r.q("timestamp", "0"));
            JsonObject result = new JsonObject();
            result.addProperty("RequestId", java.util.UUID.randomUUID().toString());
            result.add("AssumedRoleUser", role);
            result.add("Credentials", cred);
            return ok("result", result);
        });
        on("POST", "area/list", r -> s.seed.get("areas"));
        on("POST", "area/city", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("cities"))
                if (r.b("city_code").equals(Store.str(e.getAsJsonObject(), "citycode"))) out.add(e);
            return out.size() > 0 ? out : s.seed.get("cities");
        });
        on("GET", "upgrade-android.json", r -> ok("latest", s.seed.get("update")));

        // login
        on("GET", "captcha", r -> {
            String phone = r.q("cellphone", "");
            if (!phone.matches("1\\d{10}")) return error(200, 1001, "手机号码格式不正确");
            return ok("ticket", s.newCaptcha(phone)[1]);
        });
        on("POST", "login", r -> login(r, false));
        on("POST", "register", r -> login(r, true));
        onUser("POST", "logout", r -> {
            s.sessions.remove(r.sid);
            return ok();
        });

        // profile and messages
        onUser("GET", "profile", r -> s.profileView(s.users.get(r.user)));
        onUser("PUT", "profile", r -> {
            JsonObject u = s.users.get(r.user);
            for (String k : new String[]{"avatar", "userName", "signature", "school", "gender", "birthday"})
                if (r.body.getAsJsonObject().has(k)) u.add(k, r.body.getAsJsonObject().get(k));
            if (r.body.getAsJsonObject().has("street")) u.add("street", r.body.getAsJsonObject().get("street"));
            return ok();
        });
        onUser("GET", "msg/status", r -> {
            int followed = 0, commented = 0;
            for (JsonObject m : s.messages) {
                if (!r.user.equals(Store.str(m, "to")) || !"0".equals(Store.str(m, "read"))) continue;
                if ("FOLLOWED".equals(Store.str(m, "type"))) followed++;
                if ("COMMENTED".equals(Store.str(m, "type"))) commented++;
            }
            return ok("followed", String.valueOf(followed), "commented", String.valueOf(commented));
        });
        onUser("GET", "msg/groups", r -> {
            String type = r.q("type", "FOLLOWED");
            List<JsonObject> mine = new ArrayList<>();
            for (int i = s.messages.size() - 1; i >= 0; i--) {
                JsonObject m = s.messages.get(i);
                String to = Store.str(m, "to");
                if (type.equals(Store.str(m, "type")) && (r.user.equals(to) || "*".equals(to))) mine.add(m);
            }
            int offset = r.qi("offset", 0), size = 20;
            JsonArray data = new JsonArray();
            for (int i = offset; i < Math.min(mine.size(), offset + size); i++) {
                JsonObject m = mine.get(i).deepCopy();
                m.addProperty("updatedAt", Store.str(m, "createdAt"));
                JsonObject from = s.users.get(Store.str(m, "from"));
                if (from != null) {
                    JsonObject u = new JsonObject();
                    u.addProperty("id", Store.str(from, "id"));
                    u.addProperty("name", Store.str(from, "userName"));
                    if (from.has("avatar")) u.addProperty("avatar", Store.str(from, "avatar"));
                    u.addProperty("level", Store.str(from, "level"));
                    u.addProperty("showID", Store.str(from, "showID"));
                    u.addProperty("followed", s.follows(r.user, Store.str(from, "id")) ? "1" : "0");
                    u.addProperty("description", Store.str(from, "signature"));
                    m.add("user", u);
                }
                data.add(m);
            }
            JsonObject o = ok("more", offset + size < mine.size());
            if (data.size() > 0) o.add("data", data);
            return o;
        });
        onUser("POST", "msg/read", r -> {
            List<String> ids = new ArrayList<>();
            if (r.body != null && r.body.isJsonArray()) for (JsonElement e : r.body.getAsJsonArray()) ids.add(e.getAsString());
            for (JsonObject m : s.messages) if (ids.contains(Store.str(m, "id"))) m.addProperty("read", "1");
            return ok();
        });

        // home tab lists
        on("GET", "v/radius", r -> {
            double lat = r.qd("latitude", 0), lon = r.qd("longitude", 0), radius = r.qd("radius", 10);
            String cate = r.q("category", "");
            List<JsonObject> list = videos(v -> distanceKm(lat, lon, v) <= radius
                    && (cate.isEmpty() || cate.equals(Store.str(v, "cateID"))));
            list.sort(Comparator.comparingDouble(v -> distanceKm(lat, lon, v)));
            return videoPage(list, r, 10, "data");
        });
        on("GET", "v/list", r -> videoPage(videos(v -> true), r, 20, "data"));
        on("GET", "v/focus", r -> {
            List<JsonObject> list = videos(v -> true);
            list.sort(Comparator.comparingInt((JsonObject v) -> s.likesOf(v.get("id").getAsInt())).reversed());
            return videoPage(list, r, 20, "data");
        });
        on("GET", "v/search", r -> {
            String kw = r.q("title", "");
            return videoPage(videos(v -> kw.equals(Store.str(v, "publisherID")) || Store.str(v, "title").contains(kw)), r, 10, "data");
        });

        // attention tab
        onUser("GET", "v/follow", r -> videoPage(videos(v -> s.follows(r.user, Store.str(v, "publisherID"))), r, 50, "data"));

        // classify tab
        on("GET", "v/category_list", r -> s.seed.get("categories"));
        on("GET", "u/category_recommend", r -> s.seed.get("categoryRecommend"));

        // mine tab: works, likes, follows
        onUser("GET", "my/works", r -> videoPage(videos(v -> r.user.equals(Store.str(v, "publisherID"))), r, 20, "data"));
        onUser("GET", "my/likes", r -> videoPage(videos(v -> s.likes.contains(r.user + ">" + v.get("id").getAsInt())), r, 20, "data"));
        on("GET", "user/{id}/works", r -> videoPage(videos(v -> r.path.get("id").equals(Store.str(v, "publisherID"))), r, 20, "data"));
        onUser("GET", "my/concerns", r -> {
            JsonArray users = new JsonArray();
            for (String f : s.follows) {
                if (!f.startsWith(r.user + ">")) continue;
                JsonObject u = s.users.get(f.substring(f.indexOf('>') + 1));
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", Store.str(u, "id"));
                o.addProperty("userName", Store.str(u, "userName"));
                if (u.has("avatar")) o.addProperty("avatar", Store.str(u, "avatar"));
                o.addProperty("concern", true);
                o.addProperty("friends", s.follows(Store.str(u, "id"), r.user) ? 1 : 0);
                users.add(o);
            }
            return r.qi("page", 1) > 1 || users.size() == 0 ? ok() : ok("users", users);
        });
        onUser("PUT", "concern/{id}", r -> follow(r, true));
        onUser("DELETE", "concern/{id}", r -> follow(r, false));

        // publisher page and user search
        on("GET", "user/{id}", r -> {
            JsonObject u = s.users.get(r.path.get("id"));
            if (u == null) return error(404, 404, "用户不存在");
            JsonObject o = s.profileView(u);
            o.add("userId", o.remove("id"));
            o.remove("cellphone");
            o.addProperty("followedByMe", s.follows(r.user, r.path.get("id")));
            return o;
        });
        on("GET", "u/search", r -> {
            String kw = r.q("q", "");
            JsonArray users = new JsonArray();
            for (JsonObject u : s.users.values()) {
                if (!Store.str(u, "userName").contains(kw) && !kw.equals(Store.str(u, "showID"))) continue;
                String id = Store.str(u, "id");
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(id));
                if (u.has("avatar")) o.add("avatar", u.get("avatar"));
                o.addProperty("level", Integer.parseInt(Store.str(u, "level")));
                o.addProperty("name", Store.str(u, "userName"));
                o.addProperty("showID", Store.str(u, "showID"));
                o.addProperty("followed", s.fansOf(id));
                o.addProperty("description", Store.str(u, "signature"));
                o.addProperty("relationship", s.relationship(r.user, id));
                users.add(o);
            }
            return users.size() > 0 ? ok("users", users) : ok();
        });

        // map: users and organisations around a point (NearbyGeometryInfo), videos in a radius (v/radius)
        on("GET", "map/nearby", r -> nearby(r, r.qd("distance", 10), u -> r.q("tags[]", "").isEmpty()
                || Store.str(u, "tags").contains(r.q("tags[]", ""))));
        on("GET", "map/search", r -> nearby(r, Double.MAX_VALUE, u -> Store.str(u, "userName").contains(r.q("q", ""))));
        on("GET", "map/enterprises", r -> nearby(r, r.qd("radius", 10), u -> u.has("org")));

        // one video
        on("GET", "v/detail/{id}", r -> {
            JsonObject v = s.videos.get(Integer.parseInt(r.path.get("id")));
            return v == null ? error(404, 404, "视频不存在") : s.videoView(v, r.user);
        });
        on("POST", "v/share/{id}", r -> {
            JsonObject v = s.videos.get(Integer.parseInt(r.path.get("id")));
            if (v == null) return error(404, 404, "视频不存在");
            v.addProperty("shares", (v.has("shares") ? v.get("shares").getAsInt() : 0) + 1);
            return ok("flag", true, "shares", v.get("shares").getAsInt());
        });
        onUser("DELETE", "v/{id}", r -> ownVideo(r, true));
        onUser("GET", "v/offline/{id}", r -> ownVideo(r, false));

        // likes and comments
        onUser("POST", "v/heart/{id}", this::likeVideo);
        onUser("POST", "v/star/{id}", this::likeVideo);
        on("GET", "v/comments/{id}", r -> {
            JsonArray all = s.commentsOf(Integer.parseInt(r.path.get("id")), 0, r.user);
            int counts = r.qi("counts", 20), from = (r.qi("page", 1) - 1) * counts;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(all.size(), from + counts); i++) page.add(all.get(i));
            JsonObject result = new JsonObject();
            if (page.size() > 0) result.add("comments", page);
            return page.size() > 0 ? ok("result", result) : ok();
        });
        onUser("POST", "v/add_comment", r -> {
            JsonObject v = s.videos.get(Integer.parseInt(r.b("movie_id")));
            if (v == null || r.b("content").trim().isEmpty()) return error(200, 1002, "评论失败");
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            c.addProperty("movie_id", v.get("id").getAsInt());
            c.addProperty("parent_id", r.b("parent_id").isEmpty() ? 0 : Integer.parseInt(r.b("parent_id")));
            c.addProperty("content", r.b("content"));
            c.addProperty("publisher_id", r.user);
            c.addProperty("created", Store.now());
            s.comments.add(c);
            s.addMessage("COMMENTED", Store.str(v, "publisherID"), r.user, r.b("content"), "评论了你的作品",
                    Store.str(v, "coverURL"), String.valueOf(v.get("id").getAsInt()));
            return ok("result", true);
        });
        onUser("POST", "v/comment_heart/{id}", r -> {
            String id = r.path.get("id");
            String key = r.user + ">" + id;
            if ("minus".equals(r.q("type", "add"))) s.commentLikes.remove(key);
            else s.commentLikes.add(key);
            int stars = 0;
            for (String l : s.commentLikes) if (l.endsWith(">" + id)) stars++;
            return ok("result", heart(stars));
        });
    }

    // ---------------------------------------------------------------- endpoint helpers

    private Object login(Req r, boolean register) {
        String phone = r.b("cellphone");
        String[] c = store.captchas.get(phone);
        if (c == null || !c[0].equals(r.b("captcha")) || !c[1].equals(r.b("ticket"))) return error(200, 1003, "验证码错误");
        store.captchas.remove(phone);
        JsonObject u = store.userByPhone(phone);
        boolean isNew = u == null;
        if (isNew) {
            JsonObject data = r.body.getAsJsonObject().has("user-data") ? r.body.getAsJsonObject().getAsJsonObject("user-data") : new JsonObject();
            String name = Store.str(data, "name");
            u = store.addUser(phone, name.isEmpty() ? "用户" + phone.substring(7) : name, Store.str(data, "gender"));
        } else if (register) {
            return error(200, 1004, "该手机号已注册");
        }
        return ok("credential", store.newSession(Store.str(u, "id")), "isNew", isNew);
    }

    private Object follow(Req r, boolean on) {
        String other = r.path.get("id");
        if (!store.users.containsKey(other)) return error(404, 404, "用户不存在");
        if (other.equals(r.user)) return error(200, 1005, "不能关注自己");
        if (on && store.follows.add(r.user + ">" + other))
            store.addMessage("FOLLOWED", other, r.user, "", "关注了你", null, null);
        if (!on) store.follows.remove(r.user + ">" + other);
        return ok();
    }

    private Object likeVideo(Req r) {
        JsonObject v = store.videos.get(Integer.parseInt(r.path.get("id")));
        if (v == null) return error(404, 404, "视频不存在");
        String key = r.user + ">" + v.get("id").getAsInt();
        if ("minus".equals(r.q("type", "add"))) {
            store.likes.remove(key);
        } else if (store.likes.add(key)) {
            store.addMessage("STAR", Store.str(v, "publisherID"), r.user, "", "赞了你的作品",
                    Store.str(v, "coverURL"), String.valueOf(v.get("id").getAsInt()));
        }
        return ok("result", heart(store.likesOf(v.get("id").getAsInt())));
    }

    /** Deletes (or takes offline, which hides it the same way) one of the caller's videos. */
    private Object ownVideo(Req r, boolean delete) {
        JsonObject v = store.videos.get(Integer.parseInt(r.path.get("id")));
        if (v == null || !r.user.equals(Store.str(v, "publisherID"))) return error(403, 403, "只能操作自己的作品");
        store.videos.remove(v.get("id").getAsInt());
        return ok();
    }

    /** NearbyGeometryInfo: users with a location within km of latitude/longitude, nearest first. */
    private Object nearby(Req r, double km, Predicate<JsonObject> filter) {
        double lat = r.qd("latitude", 0), lon = r.qd("longitude", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : store.users.values()) {
            if (u.has("latitude") && filter.test(u) && distanceKm(lat, lon, geometry(u)) <= km) found.add(u);
        }
        found.sort(Comparator.comparingDouble(u -> distanceKm(lat, lon, geometry(u))));
        int counts = 20, from = r.query.containsKey("offset") ? r.qi("offset", 0) : (r.qi("page", 1) - 1) * counts;
        JsonArray data = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(found.size(), from + counts); i++) {
            JsonObject u = found.get(i), o = new JsonObject();
            o.addProperty("id", Store.str(u, "id"));
            if (u.has("avatar")) o.add("avatar", u.get("avatar"));
            o.addProperty("level", Store.str(u, "level"));
            o.addProperty("name", Store.str(u, "userName"));
            o.addProperty("address", Store.str(u, "address"));
            o.addProperty("description", Store.str(u, u.has("description") ? "description" : "signature"));
            o.add("geometry", geometry(u));
            data.add(o);
        }
        JsonObject o = new JsonObject();
        if (data.size() > 0) o.add("data", data);
        return o;
    }

    private static JsonObject geometry(JsonObject u) {
        JsonObject g = new JsonObject();
        g.addProperty("latitude", Double.parseDouble(Store.str(u, "latitude")));
        g.addProperty("longitude", Double.parseDouble(Store.str(u, "longitude")));
        return g;
    }

    /** GiveHeartModel.ResultBean */
    private static JsonObject heart(int stars) {
        JsonObject o = new JsonObject();
        o.addProperty("stars", stars);
        o.addProperty("flag", true);
        return o;
    }

    /** Seed videos that pass the filter, newest first. */
    private List<JsonObject> videos(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.videos.values()) if (filter.test(v)) out.add(v);
        out.sort(Comparator.comparingLong((JsonObject v) -> v.get("created").getAsLong()).reversed());
        return out;
    }

    /** VideoListModel / SearchVideoModel / UserWorksModel: one page ("page" from 1, "counts") of videos. */
    private JsonObject videoPage(List<JsonObject> list, Req r, int defaultCounts, String key) {
        int counts = r.qi("counts", defaultCounts), from = (r.qi("page", 1) - 1) * counts;
        JsonArray data = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(list.size(), from + counts); i++)
            data.add(store.videoView(list.get(i), r.user));
        JsonObject o = ok("total", list.size());
        if (data.size() > 0) o.add(key, data);
        return o;
    }

    private static double distanceKm(double lat, double lon, JsonObject v) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(v.get("latitude").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(v.get("longitude").getAsDouble() - lon);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A plain square in a colour taken from the name, so that covers and avatars show. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** CommonModel success with extra fields given as key, value pairs. */
    static JsonObject ok(Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static Reply error(int status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return new Reply(status, o, null);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** Makes the data's file names ("img/...", "media/...") addresses on this server. */
    private static JsonElement files(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(files(en.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, files(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("img/") || v.startsWith("media/")) return new com.google.gson.JsonPrimitive(base + v);
        }
        return e;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            reply = error(500, 500, "stub error: " + e);
        }
        byte[] bytes = reply.body instanceof byte[] ? (byte[]) reply.body
                : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type != null ? reply.type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Req r = new Req();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            r.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) r.body = JsonParser.parseString(text);
        synchronized (store) {
            r.sid = ex.getRequestHeaders().getFirst("sid");
            r.user = store.userBySession(r.sid);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
                if (route.login && r.user == null) return error(401, 401, "请先登录");
                for (int i = 0; i < route.names.size(); i++) r.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                Object out = route.handler.handle(r);
                Reply reply = out instanceof Reply ? (Reply) out : new Reply(200, out, null);
                if (!(reply.body instanceof JsonElement)) return reply;
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
                return new Reply(reply.status, files(((JsonElement) reply.body).deepCopy(), base), reply.type);
            }
        }
        return error(404, 404, "no such endpoint: " + ex.getRequestMethod() + " /" + path);
    }
}
