/* Stand-in for the app's API server (which can't be had): the video feeds, play counts and cover uploads. */
package server;

import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class FeedApi {
    static void register(ApiServer s) {
        Store db = s.store;
        s.route("GET", "/v1/index", r -> feed(db, r, v -> true));
        s.route("GET", "/v1/video/followvideo", r -> {
            JsonObject u = r.user();
            return feed(db, r, v -> Store.has(u, "follows", num(v, "user")));
        });
        s.route("POST", "/v1/video/play", r -> {
            Store.bump(db.get("videos", r.param("id"), "视频不存在"), "playcount", 1);
            return null;
        });
        s.route("POST", "/v1/video/addcover", r -> {
            r.user();
            ApiServer.Upload f = r.file("image");
            if (f == null || f.bytes().length == 0) throw new ApiServer.ApiError("请选择封面");
            JsonObject o = new JsonObject();
            o.addProperty("scalar", db.putFile(f.filename(), f.bytes()));
            return o;
        });
    }

    /** Published videos (status "2"), newest first, paged: ResultListInfo<TiktokBean>{list}. */
    static JsonObject feed(Store db, ApiServer.Req r, Predicate<JsonObject> which) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : db.table("videos")) if (str(v, "status").equals("2") && which.test(v)) all.add(v);
        all.sort(Comparator.comparing((JsonObject v) -> str(v, "created_at")).thenComparing(Store::id).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject v : r.page(all, 20)) list.add(db.video(v, r.viewer()));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }
}
