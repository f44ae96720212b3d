/* Stand-in for the app's API server (which can't be had): its state in memory, loaded from seed/seed.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/** Tables of JSON rows (users, games, companies, videos, topics, comments, tags, messages…) and sessions. */
public class Store {
    public static final long CODE_TTL_MILLIS = 5 * 60 * 1000;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Settable so tests can move time on (code expiry). */
    public Clock clock = Clock.systemDefaultZone();
    /** Every SMS "sent" by sendcode: {mobile, text, code}. */
    public final List<JsonObject> outbox = new ArrayList<>();
    private final String base;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject config;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(String base) {
        this.base = base;
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("seed/seed.json")) {
            if (in == null) throw new IllegalStateException("server/seed/seed.json is not on the class path");
            seed = absolutize(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        config = seed.remove("config").getAsJsonObject();
        for (Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(j -> rows.add(j.getAsJsonObject()));
            tables.put(e.getKey(), rows);
        }
    }

    /** Settings that are not rows: update offer, agreements, activity entrance, default avatar. */
    public JsonObject config() { return config; }

    /** The rows of a table (created empty when new). */
    public List<JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    public JsonObject find(String table, int id) {
        for (JsonObject o : table(table)) if (id(o) == id) return o;
        return null;
    }

    /** The row, or a failure with the given message. */
    public JsonObject get(String table, String id, String missing) {
        JsonObject o;
        try { o = find(table, Integer.parseInt(String.valueOf(id).trim())); } catch (NumberFormatException e) { o = null; }
        if (o == null) throw new ApiServer.ApiError(missing);
        return o;
    }

    /** Adds a row with a new id (never reused) and created_at/updated_at set. */
    public JsonObject insert(String table, JsonObject row) {
        int max = lastIds.getOrDefault(table, 0);
        for (JsonObject o : table(table)) max = Math.max(max, id(o));
        lastIds.put(table, max + 1);
        row.addProperty("id", max + 1);
        if (!row.has("created_at")) row.addProperty("created_at", now());
        row.addProperty("updated_at", now());
        table(table).add(row);
        return row;
    }

    public static int id(JsonObject o) { return o.get("id").getAsInt(); }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** Ids kept in an array field of a row (follows, likes, favorites, tags…). */
    public static boolean has(JsonObject o, String key, int id) {
        return o != null && o.has(key) && o.getAsJsonArray(key).contains(new JsonPrimitive(id));
    }

    public static boolean add(JsonObject o, String key, int id) {
        if (has(o, key, id)) return false;
        if (!o.has(key)) o.add(key, new JsonArray());
        o.getAsJsonArray(key).add(id);
        return true;
    }

    public static boolean remove(JsonObject o, String key, int id) {
        return o.has(key) && o.getAsJsonArray(key).remove(new JsonPrimitive(id));
    }

    public static void bump(JsonObject o, String key, int by) { o.addProperty(key, Math.max(0, num(o, key) + by)); }

    public String now() { return LocalDateTime.now(clock).format(TIME); }

    // ---- sessions and SMS codes ----

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", id);
    }

    public String newToken(JsonObject user) {
        String t = hex(16);
        tokens.put(t, id(user));
        return t;
    }

    public String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("expires", clock.millis() + CODE_TTL_MILLIS);
        codes.put(mobile, c);
        String text = "【验证码】" + code + "，5分钟内有效，请勿告诉他人。";
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("text", text);
        sms.addProperty("code", code);
        outbox.add(sms);
        System.out.println("[sms] to " + mobile + ": " + text);
        return code;
    }

    /** The code last sent to this phone (as the phone's owner would read it), or null. */
    public String lastCode(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (str(outbox.get(i), "mobile").equals(mobile)) return str(outbox.get(i), "code");
        return null;
    }

    /** Checks and uses up the code; a failure names what is wrong. */
    void checkCode(String mobile, String code) {
        JsonObject c = codes.get(mobile);
        if (c == null) throw new ApiServer.ApiError("请先获取验证码");
        if (clock.millis() > c.get("expires").getAsLong()) {
            codes.remove(mobile);
            throw new ApiServer.ApiError("验证码已过期，请重新获取");
        }
        if (!str(c, "code").equals(code)) throw new ApiServer.ApiError("验证码错误");
        codes.remove(mobile);
    }

    /** Deletes the account: its tokens, videos, comments, ratings, Q&A, check-ins, messages, and the follows of and by it. */
    void removeUser(JsonObject user) {
        int uid = id(user);
        tokens.values().removeIf(v -> v == uid);
        table("users").remove(user);
        for (JsonObject u : table("users")) remove(u, "follows", uid);
        table("videos").removeIf(v -> num(v, "user") == uid);
        table("comments").removeIf(c -> num(c, "user") == uid);
        table("messages").removeIf(m -> num(m, "to") == uid || num(m, "from") == uid);
        for (String t : new String[]{"scores", "company_scores", "qa", "signs"}) table(t).removeIf(x -> num(x, "user") == uid);
        RatingApi.rescoreAll(this);
    }

    // ---- files ----

    /** Keeps an upload and gives its URL under /files/up/. */
    public String putFile(String filename, byte[] bytes) {
        String ext = filename == null || filename.lastIndexOf('.') < 0 ? "" : filename.substring(filename.lastIndexOf('.')).toLowerCase();
        String name = "up/" + hex(8) + ext.replaceAll("[^.a-z0-9]", "");
        uploads.put(name, bytes);
        return base + "/files/" + name;
    }

    byte[] file(String name) {
        if (uploads.containsKey(name)) return uploads.get(name);
        if (!name.startsWith("seed/") || name.contains("..")) return null;
        if (name.matches("seed/apk/\\d+\\.apk")) name = "seed/game.apk"; // each game's APK is the one placeholder
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    static String mimeOf(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".html") ? "text/html; charset=UTF-8" : p.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
    }

    // ---- shapes the app's beans read ----

    /** {id, logo, nickname}: TiktokBean.AuthorBean, MessageBean from_user. */
    public JsonObject userBrief(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(u));
        o.addProperty("logo", str(u, "logo"));
        o.addProperty("nickname", str(u, "nickname"));
        return o;
    }

    /** TiktokBean.GameBean. */
    public JsonObject gameBrief(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(g));
        for (String k : new String[]{"logo", "title", "size", "url", "conductor", "score", "rank_string"}) o.addProperty(k, str(g, k));
        o.addProperty("downcount", num(g, "downcount"));
        o.addProperty("ordercount", num(g, "ordercount"));
        return o;
    }

    /** TiktokBean, with islike/isfollow/isfavorite as seen by the viewer (null: signed out). */
    public JsonObject video(JsonObject v, JsonObject viewer) {
        JsonObject o = new JsonObject();
        int vid = id(v);
        o.addProperty("id", "" + vid);
        for (String k : new String[]{"title", "cover", "playurl", "vid", "status", "reason", "created_at", "updated_at"}) o.addProperty(k, str(v, k));
        for (String k : new String[]{"likecount", "commentcount", "forwardcount", "playcount"}) o.addProperty(k, num(v, k));
        o.addProperty("type", 0);
        JsonObject author = find("users", num(v, "user"));
        if (author != null) o.add("author", userBrief(author));
        JsonObject game = find("games", num(v, "game"));
        if (game != null) o.add("game", gameBrief(game));
        o.addProperty("download", str(v, "playurl"));
        o.addProperty("islike", has(viewer, "likes", vid) ? "1" : "0");
        o.addProperty("isfollow", author != null && has(viewer, "follows", id(author)) ? "1" : "0");
        o.addProperty("isfavorite", has(viewer, "favorites", vid) ? 1 : 0);
        return o;
    }

    /** Adds a notice to a user's message list (type as MessagePresenter reads it: 1 follow, 2 like, 5 comment…). */
    public JsonObject addMessage(int to, String type, int from, int itemId, String content, String cover) {
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("type", type);
        m.addProperty("from", from);
        m.addProperty("item_id", itemId);
        m.addProperty("content", content);
        m.addProperty("cover", cover == null ? "" : cover);
        m.addProperty("read", false);
        return insert("messages", m);
    }

    /** The review of an uploaded video (as the moderators do it): published, or failed with the reason; the owner gets a notice (type 7). */
    public synchronized void review(int videoId, boolean pass, String reason) {
        JsonObject v = find("videos", videoId);
        v.addProperty("status", pass ? "2" : "3");
        v.addProperty("reason", pass ? "" : reason);
        addMessage(num(v, "user"), "7", 0, videoId, "你的视频《" + str(v, "title") + "》" + (pass ? "已通过审核" : "未通过审核：" + reason), str(v, "cover"));
    }

    /** Offers a newer app version at /v1/user/update. */
    public void offerUpdate(String verCode, String vername, int type, String verMsg) {
        JsonObject u = config.getAsJsonObject("update");
        u.addProperty("verCode", verCode);
        u.addProperty("vername", vername);
        u.addProperty("type", type);
        u.addProperty("verMsg", verMsg);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** Seed media paths "/files/…" become URLs on this server. */
    private JsonElement absolutize(JsonElement e) {
        if (e.isJsonObject()) for (Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolutize(m.getValue()));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, absolutize(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) return new JsonPrimitive(base + e.getAsString());
        return e;
    }
}
