/* Stand-in for the video storage service (which can't be had) that the upload SDK stand-in sends files to. */
package server;

import com.google.gson.JsonObject;

/** POST /vod/upload (multipart: AccessKeyID, SessionToken, file) keeps the file as a row of table "vod". */
final class ReleaseApi {
    static void register(ApiServer s) {
        Store db = s.store;
        s.route("POST", "/vod/upload", r -> {
            String accessKey = r.need("AccessKeyID");
            r.need("SessionToken");
            ApiServer.Upload f = r.file("file");
            if (f == null || f.bytes().length == 0) throw new ApiServer.ApiError("文件为空");
            String url = db.putFile(f.filename(), f.bytes());
            JsonObject row = new JsonObject();
            row.addProperty("access_key", accessKey);
            row.addProperty("url", url);
            row.addProperty("size", f.bytes().length);
            db.insert("vod", row);
            row.addProperty("tos_key", url.substring(url.indexOf("/files/") + 7));
            row.addProperty("video_id", "v" + Store.id(row));
            JsonObject o = new JsonObject();
            o.addProperty("tos_key", Store.str(row, "tos_key"));
            o.addProperty("video_id", Store.str(row, "video_id"));
            return o;
        });
    }
}
