/* Stand-in for the app's API server (which can't be had): video comments, likes, follows, topics, profiles, video lists, check-in. */
package server;

import static server.Store.id;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Handles comments, likes, favourites, follows, profiles, topic pages, video lists and the daily
 * check-in, with each route in register reading and changing Store rows in place. Most lists go
 * through sorted (descending by created_at, then id) and r.page, and published keeps only videos
 * whose status is "2". Comments are two levels deep: a reply to a reply is stored under the
 * top-level comment and keeps the one it answers in reply_to, and only the first SHOWN replies
 * come with their parent while rest gives the others. Likes, favourites and follows are id arrays
 * changed through toggle or follow, and a notice goes out through tell only when something
 * changed, the recipient exists and is not the actor, and no identical unread notice is waiting.
 * Check-in keeps last_sign and sign_streak on the user: a streak runs 1 to 7 and then wraps to 1,
 * day n pays SIGN_COINS[n-1], and a missed day starts again at 1.
 */
final class SocialApi {
    /** Replies that come inside their parent (a comment, rating reply or answer); the reply pages hold the rest. */
    static final int SHOWN = 1;
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> str(o, "created_at")).thenComparing(Store::id).reversed();
    private static final int[] SIGN_COINS = {100, 200, 300, 400, 500, 600, 1000};

    static void register(ApiServer s) {
        Store db = s.store;
        // HomeCommentBean: top-level comments newest first (a new one shows at the top), each with its reply count and first reply.
        s.route("GET", "/v1/home/getcomment", r -> {
            JsonObject v = db.get("videos", r.need("videoid"), "视频不存在");
            JsonArray list = new JsonArray();
            for (JsonObject c : r.page(sorted(db.table("comments"), c -> num(c, "video") == id(v) && num(c, "parent") == 0), 20)) {
                JsonObject o = comment(db, c, v, r.viewer());
                List<JsonObject> replies = sorted(db.table("comments"), x -> num(x, "parent") == id(c));
                o.addProperty("count", replies.size());
                JsonArray sub = new JsonArray();
                for (JsonObject x : replies.subList(0, Math.min(SHOWN, replies.size()))) sub.add(comment(db, x, v, r.viewer()));
                o.add("subcomment", sub);
                list.add(o);
            }
            return bean("list", list);
        });
        // SubCommentBean: the replies after those shown with the comment, a page at a time.
        s.route("GET", "/v1/home/getsubcomment", r -> {
            JsonObject c = db.get("comments", r.need("id"), "评论不存在");
            JsonObject v = db.find("videos", num(c, "video"));
            JsonArray list = new JsonArray();
            for (JsonObject x : r.page(rest(sorted(db.table("comments"), x -> num(x, "parent") == id(c))), 20)) list.add(comment(db, x, v, r.viewer()));
            return bean("list", list);
        });
        s.route("POST", "/v1/home/comment", r -> {
            JsonObject u = r.user(), v = db.get("videos", r.need("videoid"), "视频不存在");
            String content = r.need("content");
            if (content.length() > 500) throw new ApiServer.ApiError("评论不能超过500字");
            JsonObject parent = null, target = null;
            if (!r.param("parentid", "").isBlank()) {
                parent = db.get("comments", r.param("parentid"), "评论不存在");
                if (num(parent, "parent") != 0) parent = db.find("comments", num(parent, "parent"));
                if (num(parent, "video") != id(v)) throw new ApiServer.ApiError("评论不存在");
                target = r.param("fromid", "").isBlank() ? parent : db.get("comments", r.param("fromid"), "评论不存在");
                if (num(target, "video") != id(v)) throw new ApiServer.ApiError("评论不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("video", id(v));
            c.addProperty("user", id(u));
            c.addProperty("parent", parent == null ? 0 : id(parent));
            c.addProperty("reply_to", target == null ? 0 : id(target));
            c.addProperty("content", content);
            c.addProperty("likecount", 0);
            db.insert("comments", c);
            Store.bump(v, "commentcount", 1);
            if (target == null) tell(db, num(v, "user"), "5", u, id(v), "评论了你的视频：" + content, str(v, "cover"));
            else tell(db, num(target, "user"), "52", u, id(v), "回复了你的评论：" + content, str(v, "cover"));
            for (String at : r.param("call", "").split(","))
                if (at.trim().matches("\\d+") && db.find("users", Integer.parseInt(at.trim())) != null)
                    tell(db, Integer.parseInt(at.trim()), "51", u, id(v), "在评论中提到了你：" + content, str(v, "cover"));
            r.message("评论成功");
            return null;
        });
        s.route("POST", "/v1/home/likecomment", r -> {
            JsonObject u = r.user(), c = db.get("comments", r.need("commentid"), "评论不存在");
            JsonObject v = db.find("videos", num(c, "video"));
            String op = r.need("op");
            if (toggle(op, "like", "unlike", c, "likes", id(u))) {
                Store.bump(c, "likecount", op.equals("like") ? 1 : -1);
                if (op.equals("like")) tell(db, num(c, "user"), "41", u, num(c, "video"), "赞了你的评论：" + str(c, "content"), v == null ? "" : str(v, "cover"));
            }
            return null;
        });
        s.route("POST", "/v1/home/like", r -> {
            JsonObject u = r.user(), v = db.get("videos", r.need("videoid"), "视频不存在");
            String op = r.need("op");
            if (toggle(op, "like", "unlike", u, "likes", id(v))) {
                Store.bump(v, "likecount", op.equals("like") ? 1 : -1);
                if (op.equals("like")) tell(db, num(v, "user"), "2", u, id(v), "赞了你的视频", str(v, "cover"));
            }
            return null;
        });
        s.route("POST", "/v1/home/favorite", r -> {
            JsonObject u = r.user(), v = db.get("videos", r.need("videoid"), "视频不存在");
            String op = r.need("op");
            if (toggle(op, "favorite", "cancel", u, "favorites", id(v)) && op.equals("favorite"))
                tell(db, num(v, "user"), "3", u, id(v), "收藏了你的视频", str(v, "cover"));
            return null;
        });
        s.route("POST", "/v1/home/favoritetopic", r -> {
            JsonObject u = r.user(), t = db.get("topics", r.need("topicid"), "话题不存在");
            toggle(r.need("op"), "favorite", "cancel", u, "topic_favorites", id(t));
            return null;
        });
        s.route("POST", "/v1/home/followuser", r -> {
            follow(db, r.user(), db.get("users", r.need("userid"), "用户不存在"), !"follow".equals(r.need("op")));
            return null;
        });
        s.route("POST", "/v1/user/follow", r -> {
            follow(db, r.user(), db.get("users", r.need("follow_id"), "用户不存在"), false);
            r.message("关注成功");
            return null;
        });
        s.route("POST", "/v1/user/follow/cancel", r -> {
            follow(db, r.user(), db.get("users", r.need("follow_id"), "用户不存在"), true);
            r.message("已取消关注");
            return null;
        });
        // FriendListBean: people the viewer follows (the @ list), filtered by name.
        s.route("GET", "/v1/home/friendlist", r -> {
            JsonObject u = r.user();
            String name = r.param("name", "").trim();
            JsonArray list = new JsonArray();
            for (JsonObject f : db.table("users"))
                if (Store.has(u, "follows", id(f)) && str(f, "nickname").contains(name)) list.add(db.userBrief(f));
            return bean("list", list);
        });
        // FousBean: the viewer's follows / fans; type 1 when both follow each other, localtype 1 when the viewer follows them.
        s.route("GET", "/v1/user/follow", r -> {
            JsonObject u = r.user();
            return bean("list", fous(db, r, f -> Store.has(u, "follows", id(f)), u));
        });
        s.route("GET", "/v1/user/fans", r -> {
            JsonObject u = r.user();
            return bean("list", fous(db, r, f -> Store.has(f, "follows", id(u)), u));
        });
        // OtherFansBean / OtherFollowBean: isfollow 0 none, 1 the viewer follows, 2 both; isfollowme 1 when they follow the viewer.
        s.route("GET", "/v1/home/userfans", r -> {
            JsonObject u = db.get("users", r.need("userid"), "用户不存在");
            return bean("list", others(db, r, f -> Store.has(f, "follows", id(u))));
        });
        s.route("GET", "/v1/home/userfollow", r -> {
            JsonObject u = db.get("users", r.need("userid"), "用户不存在");
            return bean("list", others(db, r, f -> Store.has(u, "follows", id(f))));
        });
        s.route("GET", "/v1/home/userinfo", r -> {
            JsonObject u = db.get("users", r.need("userid"), "用户不存在"), o = new JsonObject();
            for (String k : new String[]{"logo", "cover", "nickname", "conductor"}) o.addProperty(k, str(u, k));
            o.addProperty("idcard", str(u, "true_name").isEmpty() ? "" : "1");
            o.addProperty("isfollow", "" + followState(r.viewer(), u));
            int likes = 0;
            for (JsonObject v : db.table("videos")) if (num(v, "user") == id(u)) likes += num(v, "likecount");
            o.addProperty("likecount", likes);
            o.addProperty("fans", fans(db, u));
            o.addProperty("follow", u.has("follows") ? u.getAsJsonArray("follows").size() : 0);
            return o;
        });
        s.route("GET", "/v1/home/uservideo", r -> {
            JsonObject u = db.get("users", r.need("userid"), "用户不存在");
            return videos(db, r, "list", r.page(videoList(db, r, "2", "" + id(u), ""), 20));
        });
        // MyVideo: all the viewer's own videos (in review, failed and published), newest first.
        s.route("GET", "/v1/user/video", r -> {
            int uid = id(r.user());
            return videos(db, r, "video", r.page(sorted(db.table("videos"), v -> num(v, "user") == uid), 20));
        });
        // CertificationBean: the viewer's videos not yet published, in review (status 1) and failed (3, reason set),
        // newest first; certificating_count counts those in review.
        s.route("GET", "/v1/user/certification", r -> {
            int uid = id(r.user());
            List<JsonObject> all = sorted(db.table("videos"), v -> num(v, "user") == uid && str(v, "status").matches("[13]"));
            JsonObject o = videos(db, r, "certificating", r.page(all, 20));
            o.addProperty("certificating_count", (int) all.stream().filter(v -> str(v, "status").equals("1")).count());
            return o;
        });
        // MyCollectionBean: favourite videos, topics and games (latest first), each paged, with their counts.
        s.route("GET", "/v1/user/collection", r -> {
            JsonObject u = r.user(), o = new JsonObject();
            JsonArray video = new JsonArray(), topic = new JsonArray(), game = new JsonArray();
            for (JsonObject v : r.page(rows(db, u, "favorites", "videos"), 20)) video.add(db.video(v, u));
            for (JsonObject t : r.page(rows(db, u, "topic_favorites", "topics"), 20)) topic.add(topicRow(db, t));
            for (JsonObject g : r.page(rows(db, u, "game_collections", "games"), 20)) game.add(gameRow(g));
            o.addProperty("video_count", rows(db, u, "favorites", "videos").size());
            o.addProperty("topic_count", rows(db, u, "topic_favorites", "topics").size());
            o.addProperty("game_count", rows(db, u, "game_collections", "games").size());
            o.add("video", video);
            o.add("topic", topic);
            o.add("game", game);
            return o;
        });
        // TopicDetailBean: the first 3 games and the first 20 videos; the rest come from gettopicgame / gettopicvideo.
        s.route("GET", "/v1/home/gettopic", r -> {
            JsonObject t = db.get("topics", r.need("id"), "话题不存在"), o = new JsonObject();
            List<JsonObject> games = topicGames(db, t);
            o.addProperty("title", str(t, "title"));
            o.addProperty("played", str(topicRow(db, t), "played"));
            o.addProperty("is_favorite", "" + Store.has(r.viewer(), "topic_favorites", id(t)));
            o.addProperty("gamecount", games.size());
            JsonArray game = new JsonArray();
            for (JsonObject g : games.subList(0, Math.min(3, games.size()))) game.add(gameRow(g));
            o.add("game", game);
            List<JsonObject> vs = videoList(db, r, "3", "" + id(t), "");
            o.add("video", videos(db, r, "video", vs.subList(0, Math.min(20, vs.size()))).get("video"));
            return o;
        });
        s.route("GET", "/v1/home/gettopicgame", r -> {
            List<JsonObject> games = topicGames(db, db.get("topics", r.need("id"), "话题不存在"));
            JsonArray list = new JsonArray();
            for (JsonObject g : r.page(games.subList(Math.min(3, games.size()), games.size()), 20)) list.add(gameRow(g));
            return bean("list", list);
        });
        // TopicGameBean{list}: offset counts from 0, where page 0 is the batch gettopic already gave.
        s.route("GET", "/v1/home/gettopicvideo", r -> {
            List<JsonObject> all = videoList(db, r, "3", "" + id(db.get("topics", r.need("id"), "话题不存在")), "");
            int size = Math.max(1, r.intParam("limit", 20)), from = (int) Math.min((long) Math.max(0, r.intParam("offset", 0)) * size, all.size());
            return videos(db, r, "list", all.subList(from, Math.min(from + size, all.size())));
        });
        // TopicBean: topics whose title holds the word, most played first (the release screen's picker).
        s.route("GET", "/v1/home/topiclist", r -> {
            String word = r.param("word", "").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : db.table("topics")) if (str(t, "title").contains(word)) rows.add(topicRow(db, t));
            rows.sort(Comparator.comparingInt((JsonObject t) -> num(t, "playcount")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject t : r.page(rows, 20)) list.add(t);
            return bean("list", list);
        });
        // The player list after the video itemid, in the list the player was opened from (type, as VideoListsActivity gets it).
        s.route("GET", "/v1/video/detail", r -> {
            List<JsonObject> all = videoList(db, r, r.param("type", ""), r.param("id", ""), r.param("word", ""));
            String after = r.param("itemid", "");
            int from = after.isEmpty() ? 0 : all.size();
            for (int i = 0; i < all.size(); i++) if (("" + id(all.get(i))).equals(after)) from = i + 1;
            return videos(db, r, "list", all.subList(from, Math.min(from + 20, all.size())));
        });
        s.route("GET", "/v1/video/list", r -> videos(db, r, "list", r.page(videoList(db, r, r.param("type", ""), r.param("id", ""), r.param("word", "")), 20)));
        // ActIndexBean: coins, the running check-in streak, isshow 1 once checked in today.
        s.route("GET", "/v1/act/index", r -> {
            JsonObject u = r.user(), o = new JsonObject();
            String last = str(u, "last_sign");
            LocalDate today = LocalDate.now(db.clock);
            boolean alive = last.equals(today.toString()) || last.equals(today.minusDays(1).toString());
            o.addProperty("coin", num(u, "coins"));
            o.addProperty("day", alive ? num(u, "sign_streak") : 0);
            o.addProperty("isshow", signedToday(db, u) ? 1 : 0);
            return o;
        });
        // One check-in a day; day n of a 7-day run gives SIGN_COINS[n-1], a missed day starts again at day 1.
        s.route("POST", "/v1/act/sign", r -> {
            JsonObject u = r.user();
            if (signedToday(db, u)) throw new ApiServer.ApiError("今天已经签到过了");
            LocalDate today = LocalDate.now(db.clock);
            int streak = str(u, "last_sign").equals(today.minusDays(1).toString()) ? num(u, "sign_streak") % 7 + 1 : 1;
            int coin = SIGN_COINS[streak - 1];
            u.addProperty("last_sign", today.toString());
            u.addProperty("sign_streak", streak);
            Store.bump(u, "coins", coin);
            JsonObject sign = new JsonObject();
            sign.addProperty("user", id(u));
            sign.addProperty("day", today.toString());
            sign.addProperty("streak", streak);
            sign.addProperty("coin", coin);
            db.insert("signs", sign);
            r.message("签到成功，获得" + coin + "金币");
            return null;
        });
        // LuckserBean: the latest check-ins, as the activity page's ticker shows them.
        s.route("GET", "/v1/act/luckuser", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject sign : r.page(sorted(db.table("signs"), x -> true), 20)) {
                JsonObject u = db.find("users", num(sign, "user"));
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("logo", str(u, "logo"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("string", "连续签到" + num(sign, "streak") + "天，领取了" + num(sign, "coin") + "金币");
                list.add(o);
            }
            return bean("list", list);
        });
    }

    static boolean signedToday(Store db, JsonObject u) { return str(u, "last_sign").equals(LocalDate.now(db.clock).toString()); }

    /** The ordered videos a player list pages through: 1 a game's, 2 a user's, 3 a topic's, 4 the viewer's, 5 the viewer's favourites, 6 a search, 7 none. */
    static List<JsonObject> videoList(Store db, ApiServer.Req r, String type, String id, String word) {
        int n = id.matches("\\d+") ? Integer.parseInt(id) : -1;
        return switch (type) {
            case "1" -> published(db, v -> num(v, "game") == n);
            case "2" -> published(db, v -> num(v, "user") == n);
            case "3" -> published(db, v -> Store.has(v, "topics", n));
            case "4" -> { int uid = id(r.user()); yield published(db, v -> num(v, "user") == uid); }
            case "5" -> { List<JsonObject> f = rows(db, r.user(), "favorites", "videos"); f.removeIf(v -> !str(v, "status").equals("2")); yield f; }
            case "6" -> SearchApi.videos(db, word);
            case "7" -> new ArrayList<>();
            default -> published(db, v -> true);
        };
    }

    static List<JsonObject> published(Store db, Predicate<JsonObject> which) {
        return sorted(db.table("videos"), v -> str(v, "status").equals("2") && which.test(v));
    }

    static List<JsonObject> sorted(List<JsonObject> table, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table) if (which.test(o)) out.add(o);
        out.sort(NEWEST);
        return out;
    }

    /** The replies after the first SHOWN (those came with their parent). */
    static List<JsonObject> rest(List<JsonObject> replies) { return new ArrayList<>(replies.subList(Math.min(SHOWN, replies.size()), replies.size())); }

    /** Rows named by an id array of the user (latest added first), skipping removed ones. */
    static List<JsonObject> rows(Store db, JsonObject u, String key, String table) {
        List<JsonObject> out = new ArrayList<>();
        if (u != null && u.has(key)) for (JsonElement e : u.getAsJsonArray(key)) {
            JsonObject o = db.find(table, e.getAsInt());
            if (o != null) out.add(o);
        }
        Collections.reverse(out);
        return out;
    }

    static JsonObject bean(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static JsonObject videos(Store db, ApiServer.Req r, String key, List<JsonObject> vs) {
        JsonArray list = new JsonArray();
        for (JsonObject v : vs) list.add(db.video(v, r.viewer()));
        return bean(key, list);
    }

    /** Adds (op on) or removes (op off) the id; false when nothing changed. */
    static boolean toggle(String op, String on, String off, JsonObject row, String key, int id) {
        if (op.equals(on)) return Store.add(row, key, id);
        if (op.equals(off)) return Store.remove(row, key, id);
        throw new ApiServer.ApiError("操作类型不正确");
    }

    static void follow(Store db, JsonObject me, JsonObject other, boolean cancel) {
        if (id(me) == id(other)) throw new ApiServer.ApiError("不能关注自己");
        if (cancel) Store.remove(me, "follows", id(other));
        else if (Store.add(me, "follows", id(other))) tell(db, id(other), "1", me, id(me), "关注了你", "");
    }

    /** A notice to the owner of the content, unless they did it themselves or the same one is still unread. */
    static void tell(Store db, int to, String type, JsonObject from, int item, String content, String cover) {
        if (to == id(from) || db.find("users", to) == null) return;
        for (JsonObject m : db.table("messages"))
            if (num(m, "to") == to && num(m, "from") == id(from) && num(m, "item_id") == item && str(m, "type").equals(type)
                    && str(m, "content").equals(content) && !(m.has("read") && m.get("read").getAsBoolean())) return;
        db.addMessage(to, type, id(from), item, content, cover);
    }

    static int followState(JsonObject viewer, JsonObject u) {
        if (viewer == null || !Store.has(viewer, "follows", id(u))) return 0;
        return Store.has(u, "follows", id(viewer)) ? 2 : 1;
    }

    static int fans(Store db, JsonObject u) {
        int n = 0;
        for (JsonObject f : db.table("users")) if (Store.has(f, "follows", id(u))) n++;
        return n;
    }

    static int videoCount(Store db, JsonObject u) { return published(db, v -> num(v, "user") == id(u)).size(); }

    private static JsonArray fous(Store db, ApiServer.Req r, Predicate<JsonObject> which, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject f : r.page(sorted(db.table("users"), which), 20)) {
            JsonObject o = db.userBrief(f);
            o.addProperty("videos", "" + videoCount(db, f));
            o.addProperty("fans", "" + fans(db, f));
            o.addProperty("type", Store.has(me, "follows", id(f)) && Store.has(f, "follows", id(me)) ? 1 : 0);
            o.addProperty("localtype", Store.has(me, "follows", id(f)) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    private static JsonArray others(Store db, ApiServer.Req r, Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        for (JsonObject f : r.page(sorted(db.table("users"), which), 20)) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", id(f));
            o.addProperty("logo", str(f, "logo"));
            o.addProperty("name", str(f, "nickname"));
            o.addProperty("videocount", videoCount(db, f));
            o.addProperty("fanscount", fans(db, f));
            o.addProperty("isfollow", followState(r.viewer(), f));
            o.addProperty("isfollowme", r.viewer() != null && Store.has(f, "follows", id(r.viewer())) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    private static JsonObject comment(Store db, JsonObject c, JsonObject v, JsonObject viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(c));
        o.addProperty("content", str(c, "content"));
        o.addProperty("createtime", str(c, "created_at"));
        o.addProperty("isauthor", v != null && num(v, "user") == num(c, "user") ? "1" : "0");
        o.addProperty("islike", viewer != null && Store.has(c, "likes", id(viewer)) ? "1" : "0");
        o.addProperty("likecount", num(c, "likecount"));
        JsonObject u = db.find("users", num(c, "user"));
        if (u != null) o.add("user", db.userBrief(u));
        return o;
    }

    /** {id, logo, title, score, feel_fun}: the game rows of company, collection, topic and ranking lists. */
    static JsonObject gameRow(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(g));
        for (String k : new String[]{"logo", "title", "score"}) o.addProperty(k, str(g, k));
        o.addProperty("feel_fun", num(g, "feel_fun"));
        o.addProperty("feel_good_count", num(g, "feel_fun"));
        return o;
    }

    /** A topic with its play total (its videos' plays) and video count. */
    static JsonObject topicRow(Store db, JsonObject t) {
        List<JsonObject> vs = published(db, v -> Store.has(v, "topics", id(t)));
        int played = 0;
        for (JsonObject v : vs) played += num(v, "playcount");
        JsonObject o = new JsonObject();
        o.addProperty("id", id(t));
        o.addProperty("title", str(t, "title"));
        o.addProperty("cover", str(t, "logo"));
        o.addProperty("played", "" + played);
        o.addProperty("playcount", played);
        o.addProperty("videocount", vs.size());
        return o;
    }

    /** The topic's own games, then the games of its videos. */
    static List<JsonObject> topicGames(Store db, JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        if (t.has("games")) t.getAsJsonArray("games").forEach(e -> ids.add(e.getAsInt()));
        for (JsonObject v : published(db, v -> Store.has(v, "topics", id(t)))) ids.add(num(v, "game"));
        for (int gid : ids) {
            JsonObject g = db.find("games", gid);
            if (g != null && !out.contains(g)) out.add(g);
        }
        return out;
    }
}
