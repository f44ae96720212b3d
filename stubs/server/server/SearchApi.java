/* Stand-in for the app's API server (which can't be had): search over videos, users, games, topics and developers, and suggestions. */
package server;

import static server.SocialApi.bean;
import static server.Store.id;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers search and suggestion requests from the Store's tables. register adds two POST routes
 * that match a word case-insensitively against several fields: video titles and the titles of each
 * video's game and topics, user nicknames, game titles and tag names, topic titles and company
 * names. Users are ordered by fan count, games by hits, topics by play total and videos descending
 * by created_at, while companies keep table order. Each list is then cut by page, where
 * <kind>offset counts pages from 1 and a page past the end comes back empty. With an empty type,
 * "all" holds the first match of each kind, each except the company with up to 10 of its published
 * videos. The suggestion route gathers distinct names, games first, and keeps at most 10.
 */
final class SearchApi {
    static void register(ApiServer s) {
        Store db = s.store;
        // SearchBean. type "" fills all (the best user, game, topic, developer with their videos, and a page of videos);
        // video, user, game, topic or company fills that list only, paged by <type>offset / <type>limit.
        s.route("POST", "/v1/search/search", r -> {
            String word = r.param("word", "").trim(), type = r.param("type", "");
            if (word.isEmpty()) throw new ApiServer.ApiError("请输入搜索内容");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"video", "user", "game", "topic", "company"}) o.add(k, new JsonArray());
            List<JsonObject> users = users(db, word), games = games(db, word), topics = topics(db, word), companies = companies(db, word);
            switch (type) {
                case "video" -> o.add("video", SocialApi.videos(db, r, "v", page(r, "video", videos(db, word))).get("v"));
                case "user" -> page(r, "user", users).forEach(u -> o.getAsJsonArray("user").add(user(db, r, u)));
                case "game" -> page(r, "game", games).forEach(g -> o.getAsJsonArray("game").add(game(db, g)));
                case "topic" -> page(r, "topic", topics).forEach(t -> o.getAsJsonArray("topic").add(SocialApi.topicRow(db, t)));
                case "company" -> page(r, "company", companies).forEach(c -> o.getAsJsonArray("company").add(company(db, c)));
                case "" -> {}
                default -> throw new ApiServer.ApiError("搜索类型不正确");
            }
            JsonObject all = new JsonObject(), u = new JsonObject(), g = new JsonObject(), t = new JsonObject(), c = new JsonObject();
            if (type.isEmpty()) {
                if (!users.isEmpty()) u = withVideos(db, r, user(db, r, users.get(0)), v -> num(v, "user") == id(users.get(0)));
                if (!games.isEmpty()) g = withVideos(db, r, game(db, games.get(0)), v -> num(v, "game") == id(games.get(0)));
                if (!topics.isEmpty()) t = withVideos(db, r, SocialApi.topicRow(db, topics.get(0)), v -> Store.has(v, "topics", id(topics.get(0))));
                if (!companies.isEmpty()) c = company(db, companies.get(0));
            }
            all.add("user", u);
            all.add("game", g);
            all.add("topic", t);
            all.add("company", c);
            all.add("video", type.isEmpty() ? SocialApi.videos(db, r, "v", page(r, "video", videos(db, word))).get("v") : new JsonArray());
            o.add("all", all);
            return o;
        });
        // SuggestionBean: names holding the word: games, topics, developers, then users; at most 10.
        s.route("POST", "/v1/search/suggestion", r -> {
            String word = r.param("word", "").trim();
            Set<String> names = new LinkedHashSet<>();
            if (!word.isEmpty()) {
                games(db, word).forEach(g -> names.add(str(g, "title")));
                topics(db, word).forEach(t -> names.add(str(t, "title")));
                companies(db, word).forEach(c -> names.add(str(c, "name")));
                users(db, word).forEach(u -> names.add(str(u, "nickname")));
            }
            JsonArray list = new JsonArray();
            names.stream().filter(n -> has(n, word)).limit(10).forEach(list::add);
            return bean("list", list);
        });
    }

    static boolean has(String text, String word) { return text.toLowerCase().contains(word.toLowerCase()); }

    /** Published videos whose title, game or topic holds the word, newest first. */
    static List<JsonObject> videos(Store db, String word) {
        if (word.isBlank()) return new ArrayList<>();
        return SocialApi.published(db, v -> {
            JsonObject g = db.find("games", num(v, "game"));
            boolean topic = false;
            if (v.has("topics")) for (JsonElement e : v.getAsJsonArray("topics")) {
                JsonObject t = db.find("topics", e.getAsInt());
                topic |= t != null && has(str(t, "title"), word);
            }
            return has(str(v, "title"), word) || g != null && has(str(g, "title"), word) || topic;
        });
    }

    private static List<JsonObject> users(Store db, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : db.table("users")) if (has(str(u, "nickname"), word)) out.add(u);
        out.sort(Comparator.comparingInt((JsonObject u) -> SocialApi.fans(db, u)).reversed());
        return out;
    }

    /** Games whose title or a tag holds the word, most played first. */
    private static List<JsonObject> games(Store db, String word) {
        return GameInfoApi.games(db, g -> has(str(g, "title"), word) || has(tags(db, g), word),
                Comparator.comparingInt((JsonObject g) -> num(g, "hits")).reversed());
    }

    private static List<JsonObject> topics(Store db, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.table("topics")) if (has(str(t, "title"), word)) out.add(t);
        out.sort(Comparator.comparingInt((JsonObject t) -> num(SocialApi.topicRow(db, t), "playcount")).reversed());
        return out;
    }

    private static List<JsonObject> companies(Store db, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.table("companies")) if (has(str(c, "name"), word)) out.add(c);
        return out;
    }

    private static String tags(Store db, JsonObject g) {
        List<String> names = new ArrayList<>();
        if (g.has("tags")) for (JsonElement e : g.getAsJsonArray("tags")) {
            JsonObject t = db.find("tags", e.getAsInt());
            if (t != null) names.add(str(t, "name"));
        }
        return String.join(" ", names);
    }

    private static JsonObject user(Store db, ApiServer.Req r, JsonObject u) {
        JsonObject o = db.userBrief(u);
        o.addProperty("fans", "" + SocialApi.fans(db, u));
        o.addProperty("videocount", SocialApi.videoCount(db, u));
        o.addProperty("isfollow", SocialApi.followState(r.viewer(), u));
        return o;
    }

    private static JsonObject game(Store db, JsonObject g) {
        JsonObject o = SocialApi.gameRow(g);
        o.addProperty("tags_str", tags(db, g));
        o.addProperty("conductor", str(g, "conductor"));
        return o;
    }

    private static JsonObject company(Store db, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(c));
        o.addProperty("logo", str(c, "logo"));
        o.addProperty("name", str(c, "name"));
        o.addProperty("gamecount", GameInfoApi.games(db, g -> num(g, "company") == id(c), Comparator.comparing(Store::id)).size());
        return o;
    }

    private static JsonObject withVideos(Store db, ApiServer.Req r, JsonObject o, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> vs = SocialApi.published(db, which);
        o.add("video", SocialApi.videos(db, r, "v", vs.subList(0, Math.min(10, vs.size()))).get("v"));
        return o;
    }

    /** A page by <kind>offset (pages from 1) and <kind>limit. */
    private static <T> List<T> page(ApiServer.Req r, String kind, List<T> all) {
        int page = Math.max(1, r.intParam(kind + "offset", 1)), size = Math.max(1, r.intParam(kind + "limit", 20));
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }
}
