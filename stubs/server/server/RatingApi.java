/* Stand-in for the app's API server (which can't be had): game and developer ratings with their replies, game Q&A. */
package server;

import static server.SocialApi.SHOWN;
import static server.SocialApi.bean;
import static server.SocialApi.tell;
import static server.SocialApi.sorted;
import static server.Store.id;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Ratings (1 to 5 stars, one per user) and Q&A are threads in one table each: a root row (root 0), first-level replies
 * (root = its id, top 0) and their replies (top = the first-level row, reply_to = the row answered). A game's or
 * developer's score is the average of its ratings; rating tags come from the words of their text.
 */
final class RatingApi {
    record Kind(String path, String table, String owner, String ownerTable, String type, String missing) {}

    static final Kind GAME = new Kind("game", "scores", "game", "games", "42", "游戏不存在");
    static final Kind COMPANY = new Kind("company", "company_scores", "company", "companies", "43", "开发者不存在");

    static void register(ApiServer s) {
        Store db = s.store;
        rescoreAll(db);
        for (Kind k : new Kind[]{GAME, COMPANY}) {
            // GameCommentBean / CompanyCommtBean: the score, its spread over 5..1 stars, the ratings with tag tid (0: all).
            s.route("GET", "/v1/" + k.path + "/comment/{id}/{tid}", r -> {
                JsonObject owner = db.get(k.ownerTable, r.path("id"), k.missing);
                List<JsonObject> all = ratings(db, k, id(owner)), shown = new ArrayList<>();
                int tid = r.path("tid").matches("\\d+") ? Integer.parseInt(r.path("tid")) : 0;
                for (JsonObject x : all) if (tid == 0 || tagsOf(db, k, x).contains(tid)) shown.add(x);
                JsonObject o = new JsonObject(), group = new JsonObject();
                String score = str(owner, "score").isEmpty() ? "0" : str(owner, "score");
                o.addProperty("score", score);
                o.addProperty("scored", scored(db, k, id(owner), r.viewer()));
                o.addProperty("score_count", all.size());
                o.addProperty("count", "" + all.size());
                for (int star = 5; star >= 1; star--) {
                    int n = 0;
                    for (JsonObject x : all) if (num(x, "score") == star) n++;
                    String share = all.isEmpty() ? "0" : String.format(Locale.ROOT, "%.2f", n / (double) all.size());
                    group.addProperty("" + star, share);
                    o.addProperty("" + star, share);
                }
                o.add("score_group", group);
                JsonArray list = new JsonArray();
                for (JsonObject x : r.page(shown, 20)) list.add(ratingItem(db, k, x, r.viewer()));
                o.add("list", list);
                o.add("tags", tagCounts(db, k, id(owner), r.path("tid")));
                return o;
            });
            s.route("POST", "/v1/" + k.path + "/score", r -> {
                JsonObject u = r.user(), owner = db.get(k.ownerTable, r.need("id"), k.missing);
                int star;
                try { star = (int) Math.round(Double.parseDouble(r.need("score"))); } catch (NumberFormatException e) { star = 0; }
                if (star < 1 || star > 5) throw new ApiServer.ApiError("请选择1到5星的评分");
                if (!scored(db, k, id(owner), u).equals("0")) throw new ApiServer.ApiError("你已经评价过了");
                JsonObject x = new JsonObject();
                x.addProperty(k.owner, id(owner));
                x.addProperty("user", id(u));
                x.addProperty("root", 0);
                x.addProperty("score", star);
                x.addProperty("content", r.need("content_text"));
                db.insert(k.table, x);
                rescore(db, k, owner);
                r.message("评价成功");
                return null;
            });
            // GameScoreDetailBean / ScoreDetailBean: the rating, its reply total and its first-level replies (newest first).
            s.route("GET", "/v1/" + k.path + "/score/detail/{id}", r -> {
                JsonObject x = db.get(k.table, r.path("id"), "评价不存在");
                if (num(x, "root") != 0) throw new ApiServer.ApiError("评价不存在");
                JsonObject o = new JsonObject(), d = new JsonObject();
                author(db, d, x, "user_id", "logo", "nickname");
                d.addProperty("score", num(x, "score"));
                d.addProperty("created_at", str(x, "created_at"));
                d.addProperty("content", str(x, "content"));
                useful(d, x, r.viewer());
                o.add("detail", d);
                o.addProperty("reply_count", sorted(db.table(k.table), y -> num(y, "root") == id(x)).size());
                JsonArray scores = new JsonArray();
                for (JsonObject y : r.page(firstLevel(db, k.table, x), 20)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", id(y));
                    row.addProperty("pid", id(x));
                    author(db, row, y, "user_id", "logo", "nickname");
                    row.addProperty("content", str(y, "content"));
                    row.addProperty("created_at", str(y, "created_at"));
                    useful(row, y, r.viewer());
                    List<JsonObject> sons = sons(db, k.table, y);
                    row.addProperty("son_count", sons.size());
                    JsonArray sub = new JsonArray();
                    for (JsonObject z : sons.subList(0, Math.min(SHOWN, sons.size()))) sub.add(scoreSon(db, k.table, z, r.viewer()));
                    row.add("scores", sub);
                    scores.add(row);
                }
                o.add("scores", scores);
                return o;
            });
            // ReplyDetailBean: the replies to a first-level reply after those shown with it.
            s.route("GET", "/v1/" + k.path + "/score/reply/detail/{id}", r -> {
                JsonObject y = db.get(k.table, r.path("id"), "回复不存在");
                JsonArray list = new JsonArray();
                for (JsonObject z : r.page(SocialApi.rest(sons(db, k.table, y)), 20)) list.add(scoreSon(db, k.table, z, r.viewer()));
                return bean("list", list);
            });
            s.route("POST", "/v1/" + k.path + "/score/reply", r -> {
                JsonObject u = r.user(), target = db.get(k.table, r.need("id"), "评价不存在");
                String text = r.need("content_text");
                JsonObject y = reply(db, k.table, target, u, text);
                tell(db, num(target, "user"), k.type, u, num(y, "root"), (num(target, "root") == 0 ? "回复了你的评价：" : "回复了你：") + text, "");
                r.message("回复成功");
                return null;
            });
            s.route("POST", "/v1/" + k.path + "/score/useful", r -> {
                JsonObject u = r.user(), x = db.get(k.table, r.need("id"), "评价不存在");
                if (!Store.add(x, "useful", id(u))) throw new ApiServer.ApiError("已经点过有用了");
                tell(db, num(x, "user"), k.type, u, rootOf(x), "觉得你的" + (num(x, "root") == 0 ? "评价" : "回复") + "很有用", "");
                return null;
            });
            s.route("POST", "/v1/" + k.path + "/score/useful/cancel", r -> {
                if (!Store.remove(db.get(k.table, r.need("id"), "评价不存在"), "useful", id(r.user()))) throw new ApiServer.ApiError("还没有点过有用");
                return null;
            });
        }
        // QaBean: a game's questions, newest first, with their answer counts.
        s.route("GET", "/v1/game/qa/{id}", r -> {
            JsonObject g = GameInfoApi.game(db, r.path("id"));
            List<JsonObject> qs = questions(db, id(g));
            JsonArray list = new JsonArray();
            for (JsonObject q : r.page(qs, 20)) list.add(question(db, q));
            JsonObject o = bean("list", list);
            o.addProperty("qa_count", qs.size());
            return o;
        });
        // GameAskBean: the same with the most useful answer of each question.
        s.route("GET", "/v1/game/qa/list/{id}", r -> {
            JsonObject g = GameInfoApi.game(db, r.path("id"));
            List<JsonObject> qs = questions(db, id(g));
            JsonArray list = new JsonArray();
            for (JsonObject q : r.page(qs, 20)) {
                JsonObject row = question(db, q);
                List<JsonObject> as = firstLevel(db, "qa", q);
                as.sort(Comparator.comparingInt((JsonObject a) -> a.has("useful") ? a.getAsJsonArray("useful").size() : 0).reversed());
                if (!as.isEmpty()) {
                    JsonObject info = new JsonObject(), who = db.find("users", num(as.get(0), "user"));
                    info.addProperty("nickname", who == null ? "" : str(who, "nickname"));
                    info.addProperty("answer", str(as.get(0), "content"));
                    row.add("answer_info", info);
                }
                list.add(row);
            }
            JsonObject o = bean("list", list);
            o.addProperty("logo", str(g, "logo"));
            o.addProperty("title", str(g, "title"));
            o.addProperty("qa_count", "" + qs.size());
            return o;
        });
        // QaDetialsBean: the question, the game's question total and the answers (newest first) with their first replies.
        s.route("GET", "/v1/game/qa/detail/{id}", r -> {
            JsonObject q = db.get("qa", r.path("id"), "问题不存在");
            if (num(q, "root") != 0) throw new ApiServer.ApiError("问题不存在");
            JsonObject g = db.find("games", num(q, "game")), o = new JsonObject(), head = new JsonObject();
            o.addProperty("game_id", num(q, "game"));
            o.addProperty("logo", g == null ? "" : str(g, "logo"));
            o.addProperty("title", g == null ? "" : str(g, "title"));
            o.addProperty("question_count", questions(db, num(q, "game")).size());
            List<JsonObject> as = firstLevel(db, "qa", q);
            o.addProperty("answer_count", as.size());
            head.addProperty("id", id(q));
            author(db, head, q, "user_id", "logo", "nickname");
            head.addProperty("question", str(q, "content"));
            head.addProperty("created_at", str(q, "created_at"));
            o.add("question", head);
            JsonArray answers = new JsonArray();
            for (JsonObject a : r.page(as, 20)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", id(a));
                author(db, row, a, "user_id", "logo", "nickname");
                row.addProperty("pid", id(q));
                row.addProperty("answer", str(a, "content"));
                row.addProperty("created_at", str(a, "created_at"));
                useful(row, a, r.viewer());
                List<JsonObject> sons = sons(db, "qa", a);
                row.addProperty("son_count", sons.size());
                JsonArray sub = new JsonArray();
                for (JsonObject z : sons.subList(0, Math.min(SHOWN, sons.size()))) sub.add(qaSon(db, z, r.viewer()));
                row.add("answers", sub);
                answers.add(row);
            }
            o.add("answer", answers);
            return o;
        });
        // ReplyDetailsBean: the replies to an answer after those shown with it.
        s.route("GET", "/v1/game/qa/reply/detail/{id}", r -> {
            JsonObject a = db.get("qa", r.path("id"), "回答不存在");
            JsonArray list = new JsonArray();
            for (JsonObject z : r.page(SocialApi.rest(sons(db, "qa", a)), 20)) list.add(qaSon(db, z, r.viewer()));
            return bean("list", list);
        });
        s.route("POST", "/v1/game/qa/q", r -> {
            JsonObject u = r.user(), g = GameInfoApi.game(db, r.need("game_id"));
            String text = r.need("question");
            if (text.length() > 200) throw new ApiServer.ApiError("问题不能超过200字");
            JsonObject q = new JsonObject();
            q.addProperty("game", id(g));
            q.addProperty("user", id(u));
            q.addProperty("root", 0);
            q.addProperty("content", text);
            db.insert("qa", q);
            r.message("提问成功");
            return null;
        });
        // An answer (qa_id a question) or a reply (qa_id an answer or reply); the asker or answerer gets a notice.
        s.route("POST", "/v1/game/qa/a", r -> {
            JsonObject u = r.user(), target = db.get("qa", r.need("qa_id"), "问题不存在");
            String text = r.need("answer");
            JsonObject a = reply(db, "qa", target, u, text);
            tell(db, num(target, "user"), "44", u, num(a, "root"), (num(target, "root") == 0 ? "回答了你的问题：" : "回复了你的回答：") + text, "");
            r.message("回答成功");
            return null;
        });
        s.route("POST", "/v1/game/qa/useful", r -> {
            JsonObject u = r.user(), a = db.get("qa", r.need("id"), "回答不存在");
            if (!Store.add(a, "useful", id(u))) throw new ApiServer.ApiError("已经点过有用了");
            tell(db, num(a, "user"), "44", u, rootOf(a), "觉得你的回答很有用", "");
            return null;
        });
        s.route("POST", "/v1/game/qa/useful/cancel", r -> {
            if (!Store.remove(db.get("qa", r.need("id"), "回答不存在"), "useful", id(r.user()))) throw new ApiServer.ApiError("还没有点过有用");
            return null;
        });
        // MyScoreBean / OtherScoreBean: a user's game ratings; MyQaBean / OtherQaBean: the questions they asked or answered.
        s.route("GET", "/v1/user/score", r -> bean("score", userScores(db, r, r.user())));
        s.route("GET", "/v1/home/userscore", r -> bean("list", userScores(db, r, db.get("users", r.need("userid"), "用户不存在"))));
        s.route("GET", "/v1/user/qa", r -> bean("qa", userQa(db, r, r.user())));
        s.route("GET", "/v1/home/userqa", r -> bean("list", userQa(db, r, db.get("users", r.need("userid"), "用户不存在"))));
    }

    static List<JsonObject> ratings(Store db, Kind k, int owner) {
        return sorted(db.table(k.table), x -> num(x, "root") == 0 && num(x, k.owner) == owner);
    }

    /** The viewer's stars for the game or developer, "0" when they have not rated it. */
    static String scored(Store db, Kind k, int owner, JsonObject viewer) {
        if (viewer != null) for (JsonObject x : ratings(db, k, owner)) if (num(x, "user") == id(viewer)) return "" + num(x, "score");
        return "0";
    }

    static void rescoreAll(Store db) {
        for (Kind k : new Kind[]{GAME, COMPANY}) for (JsonObject o : db.table(k.ownerTable)) rescore(db, k, o);
    }

    static void rescore(Store db, Kind k, JsonObject owner) {
        List<JsonObject> all = ratings(db, k, id(owner));
        double sum = 0;
        for (JsonObject x : all) sum += num(x, "score");
        owner.addProperty("score", all.isEmpty() ? "" : String.format(Locale.ROOT, "%.1f", sum / all.size()));
    }

    /** Ids of the rating tags (of this kind) whose words the rating's text holds. */
    static List<Integer> tagsOf(Store db, Kind k, JsonObject x) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject t : db.table("score_tags")) {
            if (!str(t, "for").equals(k.path)) continue;
            for (JsonElement w : t.getAsJsonArray("words")) if (str(x, "content").contains(w.getAsString())) { out.add(id(t)); break; }
        }
        return out;
    }

    /** The tags the owner's ratings carry, with how many carry each; tid is the chosen one. */
    static JsonArray tagCounts(Store db, Kind k, int owner, String tid) {
        List<JsonObject> all = ratings(db, k, owner);
        JsonArray out = new JsonArray();
        for (JsonObject t : db.table("score_tags")) {
            int n = 0;
            for (JsonObject x : all) if (tagsOf(db, k, x).contains(id(t))) n++;
            if (n == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id(t));
            o.addProperty("name", str(t, "name"));
            o.addProperty("count", "" + n);
            o.addProperty("recommend", str(t, "recommend"));
            o.addProperty("ischose", ("" + id(t)).equals(tid));
            out.add(o);
        }
        return out;
    }

    private static JsonObject ratingItem(Store db, Kind k, JsonObject x, JsonObject viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", id(x));
        author(db, o, x, "uid", "logo", "nickname");
        o.addProperty("content", str(x, "content"));
        o.addProperty("created_at", str(x, "created_at"));
        o.addProperty("score", "" + num(x, "score"));
        o.addProperty("useful_num", "" + (x.has("useful") ? x.getAsJsonArray("useful").size() : 0));
        o.addProperty("isuseful", "" + (viewer != null && Store.has(x, "useful", id(viewer))));
        o.addProperty("reply_num", "" + sorted(db.table(k.table), y -> num(y, "root") == id(x)).size());
        return o;
    }

    private static int rootOf(JsonObject x) { return num(x, "root") == 0 ? id(x) : num(x, "root"); }

    private static List<JsonObject> firstLevel(Store db, String table, JsonObject root) {
        return sorted(db.table(table), y -> num(y, "root") == id(root) && num(y, "top") == 0);
    }

    private static List<JsonObject> sons(Store db, String table, JsonObject first) {
        return sorted(db.table(table), z -> num(z, "top") == id(first));
    }

    private static JsonObject reply(Store db, String table, JsonObject target, JsonObject u, String text) {
        if (text.length() > 500) throw new ApiServer.ApiError("内容不能超过500字");
        JsonObject y = new JsonObject();
        for (String k : new String[]{"game", "company"}) if (target.has(k)) y.addProperty(k, num(target, k));
        y.addProperty("user", id(u));
        y.addProperty("root", rootOf(target));
        y.addProperty("top", num(target, "root") == 0 ? 0 : num(target, "top") == 0 ? id(target) : num(target, "top"));
        y.addProperty("reply_to", id(target));
        y.addProperty("content", text);
        return db.insert(table, y);
    }

    private static void author(Store db, JsonObject o, JsonObject row, String idKey, String logoKey, String nameKey) {
        JsonObject u = db.find("users", num(row, "user"));
        o.addProperty(idKey, num(row, "user"));
        o.addProperty(logoKey, u == null ? "" : str(u, "logo"));
        o.addProperty(nameKey, u == null ? "" : str(u, "nickname"));
    }

    private static void useful(JsonObject o, JsonObject row, JsonObject viewer) {
        o.addProperty("useful_count", row.has("useful") ? row.getAsJsonArray("useful").size() : 0);
        o.addProperty("i_useful", viewer != null && Store.has(row, "useful", id(viewer)));
    }

    private static String replyName(Store db, String table, JsonObject z) {
        JsonObject to = db.find(table, num(z, "reply_to"));
        JsonObject u = to == null ? null : db.find("users", num(to, "user"));
        return u == null ? "" : str(u, "nickname");
    }

    private static JsonObject scoreSon(Store db, String table, JsonObject z, JsonObject viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(z));
        o.addProperty("reply_id", num(z, "reply_to"));
        author(db, o, z, "user_id", "user_logo", "user_nickname");
        o.addProperty("reply_nickname", replyName(db, table, z));
        o.addProperty("content", str(z, "content"));
        o.addProperty("created_at", str(z, "created_at"));
        useful(o, z, viewer);
        return o;
    }

    private static JsonObject qaSon(Store db, JsonObject z, JsonObject viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(z));
        o.addProperty("answer", str(z, "content"));
        o.addProperty("created_at", str(z, "created_at"));
        o.addProperty("reply_id", num(z, "reply_to"));
        author(db, o, z, "answer_id", "answer_logo", "answer_nickname");
        o.addProperty("reply_nickname", replyName(db, "qa", z));
        useful(o, z, viewer);
        return o;
    }

    private static List<JsonObject> questions(Store db, int game) {
        return sorted(db.table("qa"), q -> num(q, "root") == 0 && num(q, "game") == game);
    }

    private static JsonObject question(Store db, JsonObject q) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(q));
        o.addProperty("question", str(q, "content"));
        o.addProperty("count", firstLevel(db, "qa", q).size());
        return o;
    }

    private static JsonArray userScores(Store db, ApiServer.Req r, JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonObject x : r.page(sorted(db.table("scores"), x -> num(x, "root") == 0 && num(x, "user") == id(u)), 20)) {
            JsonObject g = db.find("games", num(x, "game")), o = new JsonObject();
            if (g == null) continue;
            o.addProperty("game_id", id(g));
            for (String k : new String[]{"apk_name", "logo", "title", "conductor"}) o.addProperty(k, str(g, k));
            o.addProperty("score", "" + num(x, "score"));
            o.addProperty("content", str(x, "content"));
            o.addProperty("created_at", str(x, "created_at"));
            o.addProperty("downloadtext", str(g, "url").isEmpty() ? "预约" : "下载");
            list.add(o);
        }
        return list;
    }

    private static JsonArray userQa(Store db, ApiServer.Req r, JsonObject u) {
        List<JsonObject> qs = sorted(db.table("qa"), q -> num(q, "root") == 0 && (num(q, "user") == id(u)
                || db.table("qa").stream().anyMatch(a -> num(a, "root") == id(q) && num(a, "top") == 0 && num(a, "user") == id(u))));
        JsonArray list = new JsonArray();
        for (JsonObject q : r.page(qs, 20)) {
            JsonObject o = new JsonObject(), who = new JsonObject();
            o.addProperty("ask_id", id(q));
            o.addProperty("question", str(q, "content"));
            String mine = "";
            List<JsonObject> as = firstLevel(db, "qa", q);
            for (int i = as.size() - 1; i >= 0; i--) if (num(as.get(i), "user") == id(u)) mine = str(as.get(i), "content");
            o.addProperty("answer", mine);
            o.addProperty("count", as.size());
            who.addProperty("nickname", str(u, "nickname"));
            o.add("author", who);
            list.add(o);
        }
        return list;
    }
}
