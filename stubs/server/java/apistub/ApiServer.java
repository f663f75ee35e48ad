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
import java.util.Arrays;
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
        String base;
        String auth;
        byte[] raw;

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

    /** Back to the seed data (tests start each from it). */
    public void reset() {
        store.reset();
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
        on("GET", "img/{name}", r -> new Reply(200, s.files.containsKey(r.path.get("name")) ? s.files.get(r.path.get("name"))
                : image(r.path.get("name")), "image/png"));
        // image upload: a ticket names the file and its auth; the upload client then PUTs the file there
        onUser("POST", "upload/image_ticket", r -> {
            String name = "up" + s.newId() + ".png";
            String auth = java.util.UUID.randomUUID().toString().replace("-", "");
            s.uploads.put(name, auth);
            java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
            JsonObject address = new JsonObject();
            address.addProperty("Endpoint", r.base);
            address.addProperty("Bucket", "img");
            address.addProperty("FileName", name);
            JsonObject result = new JsonObject();
            result.addProperty("RequestId", java.util.UUID.randomUUID().toString());
            result.addProperty("ImageId", name);
            result.addProperty("ImageURL", "img/" + name);
            result.addProperty("UploadAddress", b64.encodeToString(GSON.toJson(address).getBytes(StandardCharsets.UTF_8)));
            result.addProperty("UploadAuth", b64.encodeToString(("{\"SecurityToken\":\"" + auth + "\"}").getBytes(StandardCharsets.UTF_8)));
            return ok("result", result);
        });
        on("PUT", "img/{name}", r -> {
            String name = r.path.get("name");
            if (!s.uploads.containsKey(name) || !s.uploads.get(name).equals(r.auth)) return error(403, 403, "upload not authorised");
            s.uploads.remove(name);
            s.files.put(name, r.raw);
            return ok();
        });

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
        on("POST", "area/list", r -> {
            // the area named city_code with the areas under it (the country "中国" holds the seed's provinces)
            JsonObject root = new JsonObject();
            root.addProperty("name", "中国");
            root.addProperty("level", "country");
            root.add("districts", s.seed.get("areas"));
            JsonArray out = new JsonArray();
            List<JsonObject> todo = new ArrayList<>();
            todo.add(root);
            while (!todo.isEmpty() && out.size() == 0) {
                JsonObject a = todo.remove(0);
                if (r.b("city_code").equals(Store.str(a, "name"))) out.add(a);
                else if (a.has("districts")) for (JsonElement e : a.getAsJsonArray("districts")) todo.add(e.getAsJsonObject());
            }
            return out;
        });
        on("POST", "area/city", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("cities"))
                if (r.b("city_code").equals(Store.str(e.getAsJsonObject(), "citycode"))) out.add(e);
            return out.size() > 0 ? out : s.seed.get("cities");
        });
        on("GET", "upgrade-android.json", r -> ok("latest", s.seed.get("update")));
        on("GET", "download/{name}", r -> new Reply(200, "placeholder apk".getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive"));

        // login
        on("GET", "captcha", r -> {
            String phone = r.q("cellphone", "");
            if (!phone.matches("1\\d{10}")) return error(200, 1001, "手机号码格式不正确");
            return ok("ticket", s.newCaptcha(phone)[1]);
        });
        on("POST", "login", r -> login(r, false));
        on("POST", "register", r -> login(r, true));
        on("POST", "logout", r -> { // the app forgets its credential before it sends this
            if (r.sid != null) s.sessions.remove(r.sid);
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
                String t = "ORG_APPLY".equals(Store.str(m, "type")) ? "SYSTEM" : Store.str(m, "type"); // join requests are system notices
                if (type.equals(t) && (r.user.equals(to) || "*".equals(to))) mine.add(m);
            }
            int offset = r.qi("offset", 0), size = 20;
            JsonArray data = new JsonArray();
            for (int i = offset; i < Math.min(mine.size(), offset + size); i++) {
                data.add(msgView(mine.get(i), r.user));
            }
            JsonObject o = ok("more", offset + size < mine.size());
            if (data.size() > 0) o.add("data", data);
            return o;
        });
        // the items of one message group: here each message is a group of one
        onUser("GET", "msg/items/{pid}", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject m : s.messages) {
                String to = Store.str(m, "to");
                if (r.path.get("pid").equals(Store.str(m, "id")) && (r.user.equals(to) || "*".equals(to))
                        && r.qi("offset", 0) == 0) data.add(msgView(m, r.user));
            }
            JsonObject o = ok("more", false);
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
        on("GET", "v/org_list", r -> videoPage(videos(v -> {
            JsonObject u = s.users.get(Store.str(v, "publisherID"));
            return u != null && u.has("org") && u.get("org").getAsBoolean();
        }), r, 20, "data"));
        on("GET", "v/focus", r -> {
            List<JsonObject> list = videos(v -> true);
            list.sort(Comparator.comparingInt((JsonObject v) -> s.likesOf(v.get("id").getAsInt())).reversed());
            return videoPage(list, r, 20, "data");
        });
        on("GET", "v/search", r -> {
            String kw = r.q("title", "");
            return videoPage(videos(v -> kw.equals(Store.str(v, "publisherID")) || Store.str(v, "title").contains(kw)), r, 10, "data");
        });

        // activities (EventFragment, ActivityByClassActivity): tags, activities with their videos ranked by likes
        on("GET", "activity/tags", r -> s.seed.get("activityTags"));
        on("GET", "activity/page", r -> activities(r, a -> true));
        on("GET", "activity/list/{id}", r -> {
            String tag = "";
            for (JsonElement t : s.seed.getAsJsonArray("activityTags"))
                if (r.path.get("id").equals(Store.str(t.getAsJsonObject(), "ID"))) tag = Store.str(t.getAsJsonObject(), "ItemName");
            String name = tag;
            return activities(r, a -> !name.isEmpty() && Arrays.asList(Store.str(a, "Tags").split(";")).contains(name));
        });
        onUser("POST", "activity/heart/{id}", this::likeVideo);

        // attention tab
        onUser("GET", "home", r -> videoPage(videos(v -> s.follows(r.user, Store.str(v, "publisherID"))), r, 50, "data"));

        // classify tab
        on("GET", "v/category_list", r -> s.seed.get("categories"));
        on("GET", "u/category_recommend", r -> s.seed.get("categoryRecommend"));

        // mine tab: works, likes, follows
        onUser("GET", "my/works", r -> videoPage(videos(v -> r.user.equals(Store.str(v, "publisherID"))), r, 20, "data"));
        // publishing: a video upload ticket (UploadAuthAndAddressModel), then the uploaded video with its tags (and into the event named by eventId)
        onUser("POST", "upload/video_ticket", r -> {
            String videoId = "vod" + s.newId();
            String auth = java.util.UUID.randomUUID().toString().replace("-", "");
            s.videoTickets.put(videoId, r.user);
            s.uploads.put(videoId + ".mp4", auth);
            java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
            JsonObject address = new JsonObject();
            address.addProperty("Endpoint", r.base);
            address.addProperty("Bucket", "media");
            address.addProperty("FileName", videoId + ".mp4");
            JsonObject result = new JsonObject();
            result.addProperty("RequestId", java.util.UUID.randomUUID().toString());
            result.addProperty("VideoId", videoId);
            result.addProperty("UploadAddress", b64.encodeToString(GSON.toJson(address).getBytes(StandardCharsets.UTF_8)));
            result.addProperty("UploadAuth", b64.encodeToString(("{\"SecurityToken\":\"" + auth + "\"}").getBytes(StandardCharsets.UTF_8)));
            return ok("result", result);
        });
        on("PUT", "media/{name}", r -> {
            String name = r.path.get("name");
            if (!s.uploads.containsKey(name) || !s.uploads.get(name).equals(r.auth)) return error(403, 403, "upload not authorised");
            s.uploads.remove(name);
            s.files.put(name, r.raw);
            return ok();
        });
        onUser("POST", "v/publish", r -> {
            String videoId = r.b("video_id");
            if (!r.user.equals(s.videoTickets.get(videoId))) return error(200, 1006, "上传凭证无效");
            if (!s.files.containsKey(videoId + ".mp4")) return error(200, 1008, "视频未上传");
            if (r.b("title").trim().isEmpty()) return error(200, 1007, "请添加描述");
            s.videoTickets.remove(videoId);
            JsonObject body = r.body.getAsJsonObject();
            List<String> tags = new ArrayList<>();
            if (body.has("tag_signs") && body.get("tag_signs").isJsonObject())
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("tag_signs").entrySet())
                    for (String name : e.getValue().getAsString().split(",")) tags.add(name);
            JsonObject v = new JsonObject();
            int id = s.newId();
            v.addProperty("id", id);
            v.addProperty("videoID", videoId);
            v.addProperty("title", r.b("title"));
            v.addProperty("latitude", body.has("latitude") ? body.get("latitude").getAsDouble() : 0);
            v.addProperty("longitude", body.has("longitude") ? body.get("longitude").getAsDouble() : 0);
            v.addProperty("movieURL", "media/" + videoId + ".mp4");
            v.addProperty("coverURL", "img/" + videoId + ".png");
            v.addProperty("publisherID", r.user);
            v.addProperty("address", r.b("address"));
            v.addProperty("tags", String.join(";", tags));
            v.addProperty("status", 1);
            v.addProperty("created", Store.now());
            s.videos.put(id, v);
            JsonObject event = r.b("eventId").isEmpty() ? null : s.activities.get(Integer.parseInt(r.b("eventId")));
            if (event != null) event.getAsJsonArray("videos").add(id);
            return ok("result", true);
        });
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
            o.addProperty("members", String.valueOf(orgUserMembers(r.path.get("id")).size()));
            return o;
        });
        // an organisation user's members: the members of the organisations it created (MembersModel)
        on("GET", "user/{id}/members", r -> {
            List<String> ids = orgUserMembers(r.path.get("id"));
            int counts = r.qi("counts", 20), from = (r.qi("page", 1) - 1) * counts;
            JsonArray users = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(ids.size(), from + counts); i++) {
                JsonObject u = s.users.get(ids.get(i)), o = new JsonObject();
                o.addProperty("id", ids.get(i));
                o.addProperty("name", Store.str(u, "userName"));
                if (u.has("avatar")) o.add("avatar", u.get("avatar"));
                o.addProperty("description", Store.str(u, "signature"));
                users.add(o);
            }
            JsonObject o = ok("more", from + counts < ids.size());
            if (users.size() > 0) o.add("users", users);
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
        on("GET", "map/nearby", r -> nearby(r, r.qd("distance", 10), u -> matches(u, r.q("tags[]", ""))));
        on("GET", "map/search", r -> nearby(r, Double.MAX_VALUE, u -> matches(u, r.q("q", ""))
                && ("1".equals(r.q("includeNormalUser", "0")) || u.has("org"))));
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

        // organisations (groups): follows, the caller's groups, works, tag videos, members, join requests, activities.
        // organization/{id} comes last: it would take any other organization/<word> path registered after it.
        onUser("GET", "organization/favoriate", r -> orgPage(r, id -> s.orgFollows.contains(r.user + ">" + id)));
        onUser("PUT", "organization/favoriate/{id}", r -> orgFollow(r, true));
        onUser("DELETE", "organization/favoriate/{id}", r -> orgFollow(r, false));
        onUser("GET", "organization/my", r -> orgPage(r, id -> s.orgMembers.contains(id + ">" + r.user)));
        onUser("DELETE", "my/organization/{id}", r -> {
            JsonObject org = s.orgs.get(Integer.parseInt(r.path.get("id")));
            if (org == null) return error(404, 404, "社群不存在");
            if (r.user.equals(Store.str(org, "Creator"))) return error(200, 1011, "管理员不能退出自己的社群");
            return ok("Ok", s.orgMembers.remove(r.path.get("id") + ">" + r.user));
        });
        onUser("DELETE", "organization/user/{uid}/{gid}", r -> {
            JsonObject org = s.orgs.get(Integer.parseInt(r.path.get("gid")));
            if (org == null) return error(404, 404, "社群不存在");
            if (!r.user.equals(Store.str(org, "Creator"))) return error(403, 403, "只有管理员可以移除成员");
            if (r.path.get("uid").equals(r.user)) return error(200, 1012, "不能移除管理员");
            return ok("Ok", s.orgMembers.remove(r.path.get("gid") + ">" + r.path.get("uid")));
        });
        on("GET", "organization/works", r -> {
            List<String> members = s.membersOf(r.qi("org_id", 0));
            return videoPage(videos(v -> members.contains(Store.str(v, "publisherID"))), r, 20, "data");
        });
        on("POST", "organization/videos", r -> {
            List<String> members = s.membersOf(Integer.parseInt(r.b("org_id")));
            String tag = r.b("org_tag");
            r.query.put("page", r.b("page"));
            r.query.put("counts", r.b("limit"));
            return videoPage(videos(v -> members.contains(Store.str(v, "publisherID"))
                    && (tag.isEmpty() || java.util.Arrays.asList(Store.str(v, "tags").split(";")).contains(tag))), r, 10, "data");
        });
        on("GET", "organization/detail/{id}", r -> {
            JsonObject org = s.orgs.get(Integer.parseInt(r.path.get("id")));
            return org == null ? error(404, 404, "社群不存在") : s.orgView(org, r.user);
        });
        // MembersListModel: child organisations under "Orgs", member users under "users"
        on("GET", "organizations/children/{id}", r -> {
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject org : s.orgs.values()) if (r.path.get("id").equals(Store.str(org, "ParentID"))) children.add(s.orgView(org, r.user));
            int limit = r.qi("limit", 20), from = (r.qi("page", 1) - 1) * limit;
            JsonArray out = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(children.size(), from + limit); i++) out.add(children.get(i));
            JsonObject o = ok("Total", children.size());
            if (out.size() > 0) o.add("Orgs", out);
            return o;
        });
        // also GroupMembersModel (the manager's list): users with userId, userName, avatar
        on("GET", "organization/members/{id}", r -> {
            List<String> ids = s.membersOf(Integer.parseInt(r.path.get("id")));
            int limit = r.qi("limit", 20), from = (r.qi("page", 1) - 1) * limit;
            JsonArray users = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(ids.size(), from + limit); i++) {
                JsonObject u = s.users.get(ids.get(i)), o = new JsonObject();
                o.addProperty("userId", ids.get(i));
                o.addProperty("userName", Store.str(u, "userName"));
                if (u.has("avatar")) o.add("avatar", u.get("avatar"));
                o.addProperty("showId", Integer.parseInt(Store.str(u, "showID")));
                o.addProperty("followed", s.fansOf(ids.get(i)));
                o.addProperty("description", Store.str(u, "signature"));
                users.add(o);
            }
            JsonObject o = ok("Total", ids.size());
            if (users.size() > 0) o.add("users", users);
            return o;
        });
        // a join request, kept for the organisation's admin (its Creator), who gets an "ORG_APPLY" message
        onUser("POST", "organization/apply", r -> {
            JsonObject org = s.orgs.get(Integer.parseInt(r.b("orgid")));
            if (org == null) return error(404, 404, "社群不存在");
            if (s.orgMembers.contains(r.b("orgid") + ">" + r.user)) return error(200, 1010, "你已经是社群成员了");
            JsonObject q = new JsonObject();
            q.addProperty("id", String.valueOf(s.newId()));
            q.addProperty("orgid", r.b("orgid"));
            q.addProperty("userid", r.user);
            q.addProperty("message", r.b("message"));
            q.addProperty("status", "0");
            s.joinRequests.add(q);
            s.addMessage("ORG_APPLY", Store.str(org, "Creator"), r.user, r.b("message"), "申请加入" + Store.str(org, "Name"),
                    Store.str(org, "Icon"), r.b("orgid"));
            return ok("Ok", true);
        });
        // the admin's side of a join request (AddGroupDetailModel; status "2" accepted, "1" ignored), answered by a notice to the applicant
        onUser("GET", "organization/apply/{pid}", r -> {
            JsonObject q = joinRequest(r, r.path.get("pid"), r.q("orgid", ""));
            if (q == null) return error(404, 404, "申请不存在");
            JsonObject u = s.users.get(Store.str(q, "userid")), user = new JsonObject();
            user.addProperty("userId", Store.str(u, "id"));
            user.addProperty("userName", Store.str(u, "userName"));
            if (u.has("avatar")) user.add("avatar", u.get("avatar"));
            user.addProperty("level", Store.str(u, "level"));
            user.addProperty("showID", Store.str(u, "showID"));
            user.addProperty("phone", Store.str(u, "cellphone"));
            user.addProperty("signature", Store.str(u, "signature"));
            return ok("org", s.orgView(s.orgs.get(Integer.parseInt(Store.str(q, "orgid"))), r.user), "user", user);
        });
        onUser("POST", "organization/accept", r -> answerJoin(r, joinRequest(r, r.b("userid"), r.b("orgid")), true));
        onUser("PUT", "organization/ignore/{pid}", r -> answerJoin(r, joinRequest(r, r.path.get("pid"), r.q("orgid", "")), false));
        // ActivityListModel: an organisation's activities, each with its videos
        on("GET", "userActivityListByGroup", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : s.activities.values()) if (r.q("groupId", "").equals(Store.str(a, "org"))) list.add(a);
            int count = r.qi("count", 20), from = (r.qi("page", 1) - 1) * count;
            JsonArray data = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(list.size(), from + count); i++) data.add(activityView(list.get(i)));
            JsonObject o = ok("total", list.size());
            if (data.size() > 0) o.add("data", data);
            return o;
        });
        // EventVideoListModel / UserWorksModel: an activity with one page of its videos, type now (newest), week or all (most liked)
        on("GET", "activity/movies/{id}", r -> {
            JsonObject a = s.activities.get(Integer.parseInt(r.path.get("id")));
            if (a == null) return error(404, 404, "活动不存在");
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : a.getAsJsonArray("videos")) ids.add(e.getAsInt());
            String type = r.q("type", "now");
            long weekAgo = Store.now() - 7 * 24 * 3600;
            List<JsonObject> list = videos(v -> ids.contains(v.get("id").getAsInt())
                    && (!"week".equals(type) || v.get("created").getAsLong() >= weekAgo));
            if (!"now".equals(type)) list.sort(Comparator.comparingInt((JsonObject v) -> s.likesOf(v.get("id").getAsInt())).reversed());
            JsonObject o = videoPage(list, r, 20, "MovieList");
            JsonObject creator = s.users.get(Store.str(a, "creator"));
            o.addProperty("ID", Store.str(a, "ID"));
            o.addProperty("Title", Store.str(a, "Title"));
            o.addProperty("Description", Store.str(a, "Desc"));
            o.addProperty("Background", Store.str(a, "PicUrl"));
            o.addProperty("Tags", Store.str(a, "Tags"));
            o.addProperty("Name", Store.str(creator, "userName"));
            if (creator.has("avatar")) o.add("Avatar", creator.get("avatar"));
            o.addProperty("Gender", Integer.parseInt(Store.str(creator, "gender")));
            o.addProperty("Level", Integer.parseInt(Store.str(creator, "level")));
            o.addProperty("ShowID", Store.str(creator, "showID"));
            return o;
        });
        // search: organisations within radius km whose name or description holds q (SearchOrganizationsModel);
        // activities whose title, description or tags hold q (a bare List<ActivityContentBean>)
        on("GET", "organization/search", r -> orgPage(r, id -> {
            JsonObject org = s.orgs.get(id), at = new JsonObject();
            at.addProperty("latitude", org.get("Latitude").getAsDouble());
            at.addProperty("longitude", org.get("Longitude").getAsDouble());
            return (Store.str(org, "Name").contains(r.q("q", "")) || Store.str(org, "Description").contains(r.q("q", "")))
                    && distanceKm(r.qd("latitude", 0), r.qd("longitude", 0), at) <= r.qd("radius", 10);
        }));
        on("GET", "activity/search", r -> {
            String kw = r.q("q", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : s.activities.values())
                if (Store.str(a, "Title").contains(kw) || Store.str(a, "Desc").contains(kw) || Store.str(a, "Tags").contains(kw)) list.add(a);
            int counts = r.qi("counts", 20), from = (r.qi("page", 1) - 1) * counts;
            JsonArray out = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(list.size(), from + counts); i++) out.add(activityView(list.get(i)));
            return out;
        });
        on("GET", "organization/{id}", r -> {
            JsonObject org = s.orgs.get(Integer.parseInt(r.path.get("id")));
            return org == null ? error(404, 404, "社群不存在") : s.orgView(org, r.user);
        });
    }

    // ---------------------------------------------------------------- endpoint helpers

    /** The users (but the organisation user itself) who are members of the organisations that user created. */
    private List<String> orgUserMembers(String userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject org : store.orgs.values()) {
            if (!userId.equals(Store.str(org, "Creator"))) continue;
            for (String m : store.membersOf(org.get("ID").getAsInt())) if (!m.equals(userId) && !out.contains(m)) out.add(m);
        }
        return out;
    }

    private Object orgFollow(Req r, boolean on) {
        String id = r.path.get("id");
        if (!store.orgs.containsKey(Integer.parseInt(id))) return error(404, 404, "社群不存在");
        if (on) store.orgFollows.add(r.user + ">" + id);
        else store.orgFollows.remove(r.user + ">" + id);
        return ok("Ok", true);
    }

    /** GroupListModel: one page ("page" from 1, 20 a page) of the organisations whose ID passes the filter; Next is the next page or 0. */
    private Object orgPage(Req r, Predicate<Integer> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject org : store.orgs.values()) if (filter.test(org.get("ID").getAsInt())) list.add(store.orgView(org, r.user));
        int page = r.qi("page", 1), counts = r.qi("counts", 20), from = (page - 1) * counts;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(list.size(), from + counts); i++) out.add(list.get(i));
        JsonObject o = ok("Next", from + counts < list.size() ? page + 1 : 0);
        if (out.size() > 0) o.add("Orgs", out);
        return o;
    }

    /** ActivityContentBean with its videos as MovieEntity. */
    private JsonObject activityView(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"ID", "Title", "Desc", "PicUrl", "StartTime", "EndTime"}) o.add(k, a.get(k));
        JsonArray movies = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("videos")) {
            JsonObject v = store.videos.get(e.getAsInt());
            if (v == null) continue;
            JsonObject u = store.users.get(Store.str(v, "publisherID")), m = new JsonObject();
            m.addProperty("ID", v.get("id").getAsInt());
            m.addProperty("VideoId", Store.str(v, "videoID"));
            m.addProperty("Title", Store.str(v, "title"));
            m.addProperty("Stars", store.likesOf(v.get("id").getAsInt()));
            m.addProperty("CoverUrl", Store.str(v, "coverURL"));
            m.addProperty("UserName", Store.str(u, "userName"));
            m.addProperty("UserLevel", Integer.parseInt(Store.str(u, "level")));
            if (u.has("avatar")) m.add("UserAvatar", u.get("avatar"));
            movies.add(m);
        }
        if (movies.size() > 0) o.add("MovieList", movies);
        return o;
    }

    private Object login(Req r, boolean register) {
        String phone = r.b("cellphone");
        String[] c = store.captchas.get(phone);
        if (c == null || !c[0].equals(r.b("captcha")) || !c[1].equals(r.b("ticket"))) return error(200, 1003, "验证码错误");
        if (!register) store.captchas.remove(phone); // the app signs in with the same code after registering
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

    /** The latest join request of user to org, when the caller is the org's admin. */
    private JsonObject joinRequest(Req r, String user, String org) {
        JsonObject found = null;
        for (JsonObject q : store.joinRequests)
            if (user.equals(Store.str(q, "userid")) && org.equals(Store.str(q, "orgid"))) found = q;
        JsonObject o = found == null ? null : store.orgs.get(Integer.parseInt(org));
        return o != null && r.user.equals(Store.str(o, "Creator")) ? found : null;
    }

    private Object answerJoin(Req r, JsonObject q, boolean accept) {
        if (q == null) return error(404, 404, "申请不存在");
        if (!"0".equals(Store.str(q, "status"))) return error(200, 1013, "该申请已处理");
        q.addProperty("status", accept ? "2" : "1");
        JsonObject org = store.orgs.get(Integer.parseInt(Store.str(q, "orgid")));
        if (accept) store.orgMembers.add(Store.str(q, "orgid") + ">" + Store.str(q, "userid"));
        store.addMessage("SYSTEM", Store.str(q, "userid"), "System", (accept ? "你已加入" : "管理员未通过你加入") + Store.str(org, "Name")
                + (accept ? "" : "的申请"), "系统通知", Store.str(org, "Icon"), Store.str(q, "orgid"));
        return ok("Ok", true);
    }

    /** MsgLiteModel.DataBean: a message with its sender as the caller sees them. */
    private JsonObject msgView(JsonObject msg, String me) {
        JsonObject m = msg.deepCopy();
        m.addProperty("updatedAt", Store.str(m, "createdAt"));
        JsonObject from = store.users.get(Store.str(m, "from"));
        if (from != null) {
            JsonObject u = new JsonObject();
            u.addProperty("id", Store.str(from, "id"));
            u.addProperty("name", Store.str(from, "userName"));
            if (from.has("avatar")) u.addProperty("avatar", Store.str(from, "avatar"));
            u.addProperty("level", Store.str(from, "level"));
            u.addProperty("showID", Store.str(from, "showID"));
            u.addProperty("followed", store.follows(me, Store.str(from, "id")) ? "1" : "0");
            u.addProperty("description", Store.str(from, "signature"));
            m.add("user", u);
        }
        return m;
    }

    /** ActivityContentBean list: the activities that pass the filter, each with its videos, most liked first. */
    private Object activities(Req r, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject a : store.activities.values()) {
            if (!filter.test(a)) continue;
            JsonObject o = a.deepCopy();
            o.remove("videos");
            List<JsonObject> movies = new ArrayList<>();
            for (JsonElement id : a.getAsJsonArray("videos")) {
                JsonObject v = store.videos.get(id.getAsInt());
                if (v == null) continue;
                JsonObject u = store.users.get(Store.str(v, "publisherID")), m = new JsonObject();
                m.addProperty("ID", v.get("id").getAsInt());
                m.addProperty("VideoId", Store.str(v, "videoID"));
                m.addProperty("Title", Store.str(v, "title"));
                m.addProperty("Stars", store.likesOf(v.get("id").getAsInt()));
                m.addProperty("CoverUrl", Store.str(v, "coverURL"));
                m.addProperty("UserName", Store.str(u, "userName"));
                m.addProperty("UserLevel", Store.str(u, "level").isEmpty() ? 0 : Integer.parseInt(Store.str(u, "level")));
                if (u != null && u.has("avatar")) m.addProperty("UserAvatar", Store.str(u, "avatar"));
                movies.add(m);
            }
            movies.sort(Comparator.comparingInt((JsonObject m) -> m.get("Stars").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject m : movies) list.add(m);
            if (list.size() > 0) o.add("MovieList", list);
            out.add(o);
        }
        return out;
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
        if ("followed".equals(r.q("order", ""))) found.sort(Comparator.comparingInt((JsonObject u) -> store.fansOf(Store.str(u, "id"))).reversed());
        if ("incensed".equals(r.q("order", ""))) found.sort(Comparator.comparingInt((JsonObject u) -> store.likesReceived(Store.str(u, "id"))).reversed());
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

    /** Map keywords ("city_district_category_sub", "_"-joined): every part is in the user's name, address or tags. */
    private static boolean matches(JsonObject u, String keyword) {
        String text = Store.str(u, "userName") + " " + Store.str(u, "address") + " " + Store.str(u, "tags");
        for (String part : keyword.split("_")) if (!part.isEmpty() && !text.contains(part)) return false;
        return true;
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

    /** Makes the data's file names ("img/...", "media/...", "download/...") addresses on this server. */
    private static JsonElement files(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(files(en.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, files(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("img/") || v.startsWith("media/") || v.startsWith("download/")) return new com.google.gson.JsonPrimitive(base + v);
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
        r.raw = ex.getRequestBody().readAllBytes();
        String text = new String(r.raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) r.body = JsonParser.parseString(text);
        synchronized (store) {
            r.sid = ex.getRequestHeaders().getFirst("sid");
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            r.user = store.userBySession(r.sid);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
                if (route.login && r.user == null) return error(401, 401, "请先登录");
                for (int i = 0; i < route.names.size(); i++) r.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
                r.base = base;
                Object out = route.handler.handle(r);
                Reply reply = out instanceof Reply ? (Reply) out : new Reply(200, out, null);
                if (!(reply.body instanceof JsonElement)) return reply;
                return new Reply(reply.status, files(((JsonElement) reply.body).deepCopy(), base), reply.type);
            }
        }
        return error(404, 404, "no such endpoint: " + ex.getRequestMethod() + " /" + path);
    }
}
