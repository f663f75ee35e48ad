/*
 * Stand-in for the app's API server data: the in-memory state of apistub.ApiServer. It starts from
 * the seed file apistub/seed.json (users, videos, comments, follows, likes, messages and the fixed
 * tables: categories, areas, cities, update info) and keeps what the app sends. Records are Gson
 * JsonObjects in the field names the app's models parse; the views below add the per-caller fields.
 * File names in the data ("img/...", "media/...") become addresses on the server when sent.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> videos = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Set<String> follows = new LinkedHashSet<>();       // "follower>followee"
    final Set<String> likes = new HashSet<>();               // "user>videoId"
    final Set<String> commentLikes = new HashSet<>();        // "user>commentId"
    final Map<String, String> sessions = new HashMap<>();    // credential -> user id
    final Map<String, String[]> captchas = new HashMap<>();  // phone -> {code, ticket}
    final Map<String, String> videoTickets = new HashMap<>(); // upload VideoId -> user id
    final Map<String, String> uploads = new HashMap<>();     // image file name -> upload auth (ticket given, not yet sent)
    final Map<String, byte[]> files = new HashMap<>();       // image file name -> uploaded bytes
    final Map<Integer, JsonObject> orgs = new LinkedHashMap<>();       // organisations (groups) by ID
    final Set<String> orgMembers = new LinkedHashSet<>();              // "orgId>userId"
    final Set<String> orgFollows = new LinkedHashSet<>();              // "userId>orgId"
    final List<JsonObject> joinRequests = new ArrayList<>();           // {id, orgid, userid, message, status}
    final Map<Integer, JsonObject> activities = new LinkedHashMap<>(); // activities (events) by ID
    private int nextId = 100000;

    private final String seedResource;

    Store(String seedResource) {
        this.seedResource = seedResource;
        reset();
    }

    /** Back to the seed: everything the app sent is dropped. */
    synchronized void reset() {
        for (java.util.Collection<?> c : Arrays.asList(comments, messages, follows, likes, commentLikes, orgMembers, orgFollows, joinRequests)) c.clear();
        for (Map<?, ?> m : Arrays.asList(users, videos, sessions, captchas, videoTickets, uploads, files, orgs, activities)) m.clear();
        try (InputStream in = Store.class.getResourceAsStream(seedResource)) {
            if (in == null) throw new IllegalStateException("seed not found: " + seedResource);
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("videos")) videos.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("messages")) messages.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("follows")) follows.add(e.getAsJsonArray().get(0).getAsString() + ">" + e.getAsJsonArray().get(1).getAsString());
        for (JsonElement e : seed.getAsJsonArray("likes")) likes.add(e.getAsJsonArray().get(0).getAsString() + ">" + e.getAsJsonArray().get(1).getAsString());
        for (JsonElement e : seed.getAsJsonArray("organizations")) orgs.put(e.getAsJsonObject().get("ID").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("orgMembers")) orgMembers.add(e.getAsJsonArray().get(0).getAsString() + ">" + e.getAsJsonArray().get(1).getAsString());
        for (JsonElement e : seed.getAsJsonArray("orgFollows")) orgFollows.add(e.getAsJsonArray().get(0).getAsString() + ">" + e.getAsJsonArray().get(1).getAsString());
        for (JsonElement e : seed.getAsJsonArray("activities")) activities.put(e.getAsJsonObject().get("ID").getAsInt(), e.getAsJsonObject());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int newId() {
        return ++nextId;
    }

    // ---- sessions and login ----

    String userBySession(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    String[] newCaptcha(String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        String[] entry = {code, UUID.randomUUID().toString()};
        captchas.put(phone, entry);
        return entry;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(str(u, "cellphone"))) return u;
        return null;
    }

    JsonObject addUser(String phone, String name, String gender) {
        JsonObject u = new JsonObject();
        String id = String.valueOf(newId());
        u.addProperty("id", id);
        u.addProperty("cellphone", phone);
        u.addProperty("userName", name);
        u.addProperty("showID", id);
        u.addProperty("level", "1");
        u.addProperty("gender", gender);
        users.put(id, u);
        return u;
    }

    String newSession(String userId) {
        String credential = UUID.randomUUID().toString().replace("-", "");
        sessions.put(credential, userId);
        return credential;
    }

    // ---- relations ----

    boolean follows(String follower, String followee) {
        return follower != null && follows.contains(follower + ">" + followee);
    }

    int fansOf(String userId) {
        int n = 0;
        for (String f : follows) if (f.endsWith(">" + userId)) n++;
        return n;
    }

    int followingOf(String userId) {
        int n = 0;
        for (String f : follows) if (f.startsWith(userId + ">")) n++;
        return n;
    }

    /** 0 none, 1 the caller follows the user, 2 both follow each other. */
    int relationship(String me, String other) {
        if (!follows(me, other)) return 0;
        return follows(other, me) ? 2 : 1;
    }

    int likesOf(int videoId) {
        int n = 0;
        for (String l : likes) if (l.endsWith(">" + videoId)) n++;
        return n;
    }

    int likesReceived(String userId) {
        int n = 0;
        for (JsonObject v : videos.values()) if (userId.equals(str(v, "publisherID"))) n += likesOf(v.get("id").getAsInt());
        return n;
    }

    int worksOf(String userId) {
        int n = 0;
        for (JsonObject v : videos.values()) if (userId.equals(str(v, "publisherID"))) n++;
        return n;
    }

    void addMessage(String type, String to, String from, String summary, String topic, String image, String related) {
        if (to == null || to.equals(from)) return;
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(newId()));
        m.addProperty("type", type);
        m.addProperty("to", to);
        m.addProperty("from", from);
        m.addProperty("summary", summary);
        m.addProperty("topic", topic);
        if (image != null) m.addProperty("image", image);
        if (related != null) m.addProperty("related", related);
        m.addProperty("read", "0");
        m.addProperty("createdAt", String.valueOf(now()));
        messages.add(m);
    }

    // ---- organisations ----

    List<String> membersOf(int orgId) {
        List<String> out = new ArrayList<>();
        for (String m : orgMembers) if (m.startsWith(orgId + ">")) out.add(m.substring(m.indexOf('>') + 1));
        return out;
    }

    int orgFansOf(int orgId) {
        int n = 0;
        for (String f : orgFollows) if (f.endsWith(">" + orgId)) n++;
        return n;
    }

    /** Videos of an organisation: those its members published. */
    List<JsonObject> orgVideos(int orgId) {
        List<String> members = membersOf(orgId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos.values()) if (members.contains(str(v, "publisherID"))) out.add(v);
        return out;
    }

    /** GroupModel / GroupListModel.Orgs / AddGroupDetailModel.OrgBean: an organisation with its counts and the caller's state. */
    JsonObject orgView(JsonObject org, String me) {
        JsonObject o = org.deepCopy();
        int id = org.get("ID").getAsInt();
        int fans = orgFansOf(id), members = membersOf(id).size(), acts = 0;
        for (JsonObject a : activities.values()) if (a.get("org").getAsInt() == id) acts++;
        o.addProperty("Fans", String.valueOf(fans));
        o.addProperty("Total", String.valueOf(fans));
        o.addProperty("Members", String.valueOf(members));
        o.addProperty("member_sum", String.valueOf(members));
        o.addProperty("video_sum", String.valueOf(orgVideos(id).size()));
        o.addProperty("activity_sum", String.valueOf(acts));
        o.addProperty("isFollow", me != null && orgFollows.contains(me + ">" + id));
        o.addProperty("isMemeber", me != null && orgMembers.contains(id + ">" + me));
        o.addProperty("isMember", me != null && orgMembers.contains(id + ">" + me));
        o.addProperty("isAdmin", me != null && me.equals(str(org, "Creator")));
        o.addProperty("code", 0);
        return o;
    }

    // ---- views: records as the app's models read them, for the caller `me` (may be null) ----

    /** UserMsgModel (own profile) and the base of PublisherModel. */
    JsonObject profileView(JsonObject u) {
        JsonObject o = u.deepCopy();
        String id = str(u, "id");
        o.addProperty("userId", id);
        o.addProperty("code", 0);
        o.addProperty("follow", String.valueOf(followingOf(id)));
        o.addProperty("followed", String.valueOf(fansOf(id)));
        o.addProperty("incensed", String.valueOf(likesReceived(id)));
        o.addProperty("works", String.valueOf(worksOf(id)));
        int liked = 0;
        for (String l : likes) if (l.startsWith(id + ">")) liked++;
        o.addProperty("incense", String.valueOf(liked));
        return o;
    }

    /** AlivcVideoInfo.PostUser */
    JsonObject postUser(String userId, String me) {
        JsonObject u = users.get(userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", userId);
        o.addProperty("name", str(u, "userName"));
        if (u != null && u.has("avatar")) o.addProperty("avatar", str(u, "avatar"));
        o.addProperty("level", u == null || str(u, "level").isEmpty() ? 0 : Integer.parseInt(str(u, "level")));
        o.addProperty("showID", str(u, "showID"));
        o.addProperty("followed", follows(me, userId) ? "1" : "0");
        o.addProperty("fans", String.valueOf(fansOf(userId)));
        if (u != null && u.has("signature")) o.addProperty("userInfo", str(u, "signature"));
        return o;
    }

    /** AlivcVideoInfo.Video with its counts, the caller's like/follow flags and its first comments. */
    JsonObject videoView(JsonObject v, String me) {
        JsonObject o = v.deepCopy();
        int id = v.get("id").getAsInt();
        String publisher = str(v, "publisherID");
        o.addProperty("stars", likesOf(id));
        int count = 0;
        for (JsonObject c : comments) if (c.get("movie_id").getAsInt() == id) count++;
        o.addProperty("comments", count);
        o.addProperty("like", me != null && likes.contains(me + ">" + id));
        o.addProperty("follow", follows(me, publisher) ? 1 : 0);
        o.add("postUser", postUser(publisher, me));
        JsonArray top = commentsOf(id, 0, me);
        if (top.size() > 0) {
            JsonObject list = new JsonObject();
            list.add("comments", top);
            o.add("commentList", list);
        }
        return o;
    }

    /** CommentListModel.CommentEntity list of one video under one parent, replies nested. */
    JsonArray commentsOf(int videoId, int parentId, String me) {
        JsonArray out = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (c.get("movie_id").getAsInt() != videoId || c.get("parent_id").getAsInt() != parentId) continue;
            JsonObject o = c.deepCopy();
            int cid = c.get("id").getAsInt();
            int stars = 0;
            for (String l : commentLikes) if (l.endsWith(">" + cid)) stars++;
            o.addProperty("stars", stars);
            o.addProperty("like", me != null && commentLikes.contains(me + ">" + cid));
            JsonObject u = users.get(str(c, "publisher_id"));
            JsonObject p = new JsonObject();
            if (u != null && u.has("avatar")) p.addProperty("avatar", str(u, "avatar"));
            p.addProperty("level", str(u, "level"));
            p.addProperty("nick_name", str(u, "userName"));
            p.addProperty("show_id", u == null ? 0 : Integer.parseInt(str(u, "showID")));
            o.add("publisher", p);
            JsonArray subs = commentsOf(videoId, cid, me);
            if (subs.size() > 0) o.add("sub_comments", subs);
            out.add(o);
        }
        return out;
    }

}
