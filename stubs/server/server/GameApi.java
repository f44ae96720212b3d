/* Stand-in for the app's API server (which can't be had): the game library tabs. */
package server;

import static server.Store.id;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GameApi {
    static void register(ApiServer s) {
        Store db = s.store;
        s.route("GET", "/v1/game/tab/tags", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : db.table("tags")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id(t));
                o.addProperty("name", str(t, "name"));
                list.add(o);
            }
            JsonObject bean = new JsonObject();
            bean.add("list", list);
            return bean;
        });
        // SearchGamesBean{list}: games with the tag, type 1 hot (hits), 2 score, 3 new; page/per_page.
        s.route("GET", "/v1/game/tab/games", r -> {
            int tag = r.intParam("tag_id", 0);
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject g : db.table("games")) if (tag == 0 || Store.has(g, "tags", tag)) games.add(g);
            Comparator<JsonObject> order = switch (r.param("type", "1")) {
                case "2" -> Comparator.comparingDouble(GameApi::score);
                case "3" -> Comparator.comparing((JsonObject g) -> str(g, "created_at"));
                default -> Comparator.comparingInt((JsonObject g) -> num(g, "hits"));
            };
            games.sort(order.reversed().thenComparing(Store::id));
            JsonArray list = new JsonArray();
            for (JsonObject g : r.page(games, 20)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id(g));
                for (String k : new String[]{"logo", "title", "score", "conductor"}) o.addProperty(k, str(g, k));
                o.addProperty("feel_fun", num(g, "feel_fun"));
                list.add(o);
            }
            JsonObject bean = new JsonObject();
            bean.add("list", list);
            return bean;
        });
    }

    /** A game's score as a number; unrated games sort last. */
    static double score(JsonObject g) {
        try { return Double.parseDouble(str(g, "score")); } catch (NumberFormatException e) { return -1; }
    }
}
