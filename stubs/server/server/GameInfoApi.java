/* Stand-in for the app's API server (which can't be had): game and developer pages, reservations, follows, collections, downloads. */
package server;

import static server.SocialApi.bean;
import static server.SocialApi.gameRow;
import static server.Store.id;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class GameInfoApi {
    static void register(ApiServer s) {
        Store db = s.store;
        s.route("GET", "/v1/game/{id}", r -> detail(db, game(db, r.path("id")), r.viewer()));
        s.route("GET", "/v1/game/hit/{id}", r -> detail(db, game(db, r.path("id")), r.viewer()));
        // GameCollectionBean: the viewer's three flags for the game, whichever of the three paths asks.
        for (String kind : new String[]{"order", "attention", "collection"})
            s.route("GET", "/v1/game/" + kind + "/{id}", r -> {
                JsonObject g = game(db, r.path("id")), u = r.viewer(), o = new JsonObject();
                o.addProperty("if_collection", Store.has(u, "game_collections", id(g)) ? "1" : "0");
                o.addProperty("if_follow", Store.has(u, "game_follows", id(g)) ? "1" : "0");
                o.addProperty("if_order", Store.has(u, "orders", id(g)) ? "1" : "0");
                return o;
            });
        // Reservations are for games not yet out (no download url); ordercount follows them.
        s.route("POST", "/v1/game/order", r -> {
            JsonObject u = r.user(), g = game(db, r.need("id"));
            if (!str(g, "url").isEmpty()) throw new ApiServer.ApiError("游戏已上线，可直接下载");
            if (!Store.add(u, "orders", id(g))) throw new ApiServer.ApiError("已经预约过了");
            Store.bump(g, "ordercount", 1);
            r.message("预约成功");
            return null;
        });
        s.route("POST", "/v1/game/order/cancel", r -> {
            JsonObject u = r.user(), g = game(db, r.need("id"));
            if (!Store.remove(u, "orders", id(g))) throw new ApiServer.ApiError("尚未预约");
            Store.bump(g, "ordercount", -1);
            return null;
        });
        flag(s, db, "attention", "game_follows", "已经关注了", "尚未关注");
        flag(s, db, "collection", "game_collections", "已经收藏了", "尚未收藏");
        // A download counts once per request; a signed-in user's download list keeps the latest first.
        s.route("POST", "/v1/game/down", r -> {
            JsonObject g = game(db, r.need("id"));
            if (str(g, "url").isEmpty()) throw new ApiServer.ApiError("游戏暂未上线");
            Store.bump(g, "downcount", 1);
            if (r.viewer() != null) {
                Store.remove(r.viewer(), "downloads", id(g));
                Store.add(r.viewer(), "downloads", id(g));
            }
            return null;
        });
        // "Fun" votes: one per user, game and tag; each raises feel_fun.
        s.route("POST", "/v1/game/hit", r -> {
            JsonObject u = r.user(), g = game(db, r.need("game_id"));
            int tag = r.intParam("tag_id", 0);
            if (!Store.has(g, "tags", tag)) throw new ApiServer.ApiError("标签不存在");
            JsonPrimitive key = new JsonPrimitive(id(u) + ":" + tag);
            if (!g.has("hits_by")) g.add("hits_by", new JsonArray());
            if (g.getAsJsonArray("hits_by").contains(key)) throw new ApiServer.ApiError("你已经为这个标签打过call了");
            g.getAsJsonArray("hits_by").add(key);
            Store.bump(g, "feel_fun", 1);
            return null;
        });
        // A user-proposed tag for the game (type 3); an unknown name becomes a new tag.
        s.route("POST", "/v1/game/add_tags", r -> {
            r.user();
            if (!"3".equals(r.param("type"))) throw new ApiServer.ApiError("标签类型不正确");
            JsonObject g = game(db, r.need("id"));
            String name = r.need("name");
            if (name.length() > 8) throw new ApiServer.ApiError("标签不能超过8个字");
            JsonObject tag = null;
            for (JsonObject t : db.table("tags")) if (str(t, "name").equals(name)) tag = t;
            if (tag == null) {
                tag = new JsonObject();
                tag.addProperty("name", name);
                tag.addProperty("logo", str(db.config(), "default_logo"));
                db.insert("tags", tag);
            }
            if (!Store.add(g, "tags", id(tag))) throw new ApiServer.ApiError("该标签已存在");
            return null;
        });
        // CompanyGameBean: the developer's other games (by hits).
        s.route("GET", "/v1/game/company/{id}", r -> {
            JsonObject g = game(db, r.path("id"));
            return gameList(r, games(db, x -> num(x, "company") == num(g, "company") && id(x) != id(g), byHits()));
        });
        // Games sharing the most tags with this one, better scored first.
        s.route("GET", "/v1/game/may_like/{id}", r -> {
            JsonObject g = game(db, r.path("id"));
            Comparator<JsonObject> order = Comparator.comparingInt((JsonObject x) -> shared(g, x)).thenComparingDouble(GameApi::score).reversed();
            return gameList(r, games(db, x -> id(x) != id(g) && shared(g, x) > 0, order));
        });
        // RankingBean: the games of a tag by score.
        s.route("GET", "/v1/game/rank/{id}", r -> {
            JsonObject tag = db.get("tags", r.path("id"), "榜单不存在");
            List<JsonObject> all = games(db, g -> Store.has(g, "tags", id(tag)), Comparator.comparingDouble(GameApi::score).reversed());
            JsonObject rank = new JsonObject(), o = new JsonObject();
            rank.addProperty("name", str(tag, "name") + "榜");
            rank.addProperty("time", "更新于" + LocalDate.now(db.clock));
            rank.addProperty("time2", "共" + all.size() + "款游戏");
            JsonArray list = new JsonArray();
            for (JsonObject g : r.page(all, 20)) {
                JsonObject row = gameRow(g);
                row.addProperty("show", num(g, "hits") + "热度");
                list.add(row);
            }
            o.add("rank", rank);
            o.add("list", list);
            return o;
        });
        s.route("GET", "/v1/game/video/{id}", r -> {
            JsonObject g = game(db, r.path("id"));
            return SocialApi.videos(db, r, "list", r.page(SocialApi.published(db, v -> num(v, "game") == id(g)), 20));
        });
        // MyGameBean: downloads (latest first, with their total) and the reservations, paged.
        s.route("GET", "/v1/user/game", r -> {
            JsonObject u = r.user(), o = new JsonObject();
            List<JsonObject> down = SocialApi.rows(db, u, "downloads", "games");
            JsonArray d = new JsonArray(), order = new JsonArray();
            for (JsonObject g : down) d.add(bean("logo", new JsonPrimitive(str(g, "logo"))));
            for (JsonObject g : r.page(SocialApi.rows(db, u, "orders", "games"), 20)) {
                JsonObject row = gameRow(g);
                row.addProperty("version", version(g));
                row.addProperty("issubscribe", true);
                order.add(row);
            }
            o.addProperty("down_total", "" + down.size());
            o.add("down", d);
            o.add("order", order);
            return o;
        });
        // CompanyBean: the developer with the viewer's own score ("0" if none) and its rating tags, tid chosen.
        s.route("GET", "/v1/company/{id}/{tid}", r -> {
            JsonObject c = company(db, r.path("id")), o = new JsonObject();
            o.addProperty("name", str(c, "name"));
            o.addProperty("logo", str(c, "logo"));
            o.addProperty("intro", str(c, "intro").isEmpty() ? str(c, "conductor") : str(c, "intro"));
            o.addProperty("scored", RatingApi.scored(db, RatingApi.COMPANY, id(c), r.viewer()));
            o.add("tags", RatingApi.tagCounts(db, RatingApi.COMPANY, id(c), r.path("tid")));
            return o;
        });
        s.route("GET", "/v1/company/all/{id}", r -> {
            JsonObject c = company(db, r.path("id"));
            List<JsonObject> all = games(db, g -> num(g, "company") == id(c), byHits());
            JsonObject o = gameList(r, all);
            o.addProperty("count", all.size());
            return o;
        });
        s.route("GET", "/v1/company/recently/{id}", r -> {
            JsonObject c = company(db, r.path("id"));
            return gameList(r, games(db, g -> num(g, "company") == id(c), Comparator.comparing((JsonObject g) -> str(g, "created_at")).reversed()));
        });
    }

    static JsonObject game(Store db, String id) { return db.get("games", id, "游戏不存在"); }

    static JsonObject company(Store db, String id) { return db.get("companies", id, "开发者不存在"); }

    /** GameDetailBean, with the viewer's reservation and the tags they voted for. */
    static JsonObject detail(Store db, JsonObject g, JsonObject viewer) {
        JsonObject o = new JsonObject(), c = db.find("companies", num(g, "company"));
        for (String k : new String[]{"title", "logo", "playurl", "url", "apk_name", "size", "score", "conductor", "compatible", "content", "develop_word"})
            o.addProperty(k, str(g, k));
        o.addProperty("head_pic", str(g, str(g, "head_pic").isEmpty() ? "logo" : "head_pic"));
        o.addProperty("version", version(g));
        JsonArray logs = g.has("verlogs") ? g.getAsJsonArray("verlogs") : new JsonArray();
        o.addProperty("update_log", logs.size() > 0 ? str(logs.get(0).getAsJsonObject(), "log") : "");
        o.add("verlogs", logs.deepCopy());
        o.addProperty("company_id", num(g, "company"));
        o.addProperty("company_name", c == null ? "" : str(c, "name"));
        o.addProperty("privacy", c == null ? "" : str(c, "privacy"));
        o.addProperty("feel_fun", num(g, "feel_fun"));
        int follow = 0;
        for (JsonObject u : db.table("users")) if (Store.has(u, "game_follows", id(g))) follow++;
        o.addProperty("follow", follow);
        o.addProperty("down", num(g, "downcount"));
        o.addProperty("ordercount", num(g, "ordercount"));
        o.addProperty("if_order", Store.has(viewer, "orders", id(g)) ? "1" : "0");
        JsonArray tags = new JsonArray(), photos = new JsonArray();
        String category = "";
        if (g.has("tags")) for (JsonElement e : g.getAsJsonArray("tags")) {
            JsonObject t = db.find("tags", e.getAsInt());
            if (t == null) continue;
            if (category.isEmpty()) category = str(t, "name");
            JsonObject row = new JsonObject();
            row.addProperty("id", id(t));
            row.addProperty("name", str(t, "name"));
            row.addProperty("ischose", viewer != null && g.has("hits_by") && g.getAsJsonArray("hits_by").contains(new JsonPrimitive(id(viewer) + ":" + id(t))));
            tags.add(row);
        }
        o.addProperty("category_name", category);
        o.add("tags", tags);
        JsonArray scoreTags = RatingApi.tagCounts(db, RatingApi.GAME, id(g), "0");
        for (JsonElement e : scoreTags) {
            e.getAsJsonObject().addProperty("tag_id", id(e.getAsJsonObject()));
            e.getAsJsonObject().addProperty("ischose", false);
        }
        o.add("score_tags", scoreTags);
        if (g.has("photos")) for (JsonElement e : g.getAsJsonArray("photos")) photos.add(bean("url", e));
        o.add("photo", photos);
        o.add("competence", (g.has("competence") ? g : db.config()).getAsJsonArray("competence").deepCopy());
        return o;
    }

    static String version(JsonObject g) {
        JsonArray logs = g.has("verlogs") ? g.getAsJsonArray("verlogs") : new JsonArray();
        return logs.size() > 0 ? str(logs.get(0).getAsJsonObject(), "version") : "";
    }

    private static void flag(ApiServer s, Store db, String path, String key, String twice, String none) {
        s.route("POST", "/v1/game/" + path, r -> {
            if (!Store.add(r.user(), key, id(game(db, r.need("id"))))) throw new ApiServer.ApiError(twice);
            return null;
        });
        s.route("POST", "/v1/game/" + path + "/cancel", r -> {
            if (!Store.remove(r.user(), key, id(game(db, r.need("id"))))) throw new ApiServer.ApiError(none);
            return null;
        });
    }

    private static Comparator<JsonObject> byHits() { return Comparator.comparingInt((JsonObject g) -> num(g, "hits")).reversed().thenComparing(Store::id); }

    private static int shared(JsonObject a, JsonObject b) {
        int n = 0;
        if (a.has("tags")) for (JsonElement e : a.getAsJsonArray("tags")) if (Store.has(b, "tags", e.getAsInt())) n++;
        return n;
    }

    static List<JsonObject> games(Store db, Predicate<JsonObject> which, Comparator<JsonObject> order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : db.table("games")) if (which.test(g)) out.add(g);
        out.sort(order);
        return out;
    }

    private static JsonObject gameList(ApiServer.Req r, List<JsonObject> games) {
        JsonArray list = new JsonArray();
        for (JsonObject g : r.page(games, 20)) list.add(gameRow(g));
        return bean("list", list);
    }
}
