/* Stand-in for the app's API server and the video storage service (which can't be had): upload credentials, the storage the upload SDK stand-in sends files to, publishing. */
package server;

import static server.Store.id;
import static server.Store.num;
import static server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * GET /v1/video/getuploadauth hands out short-lived storage credentials (table "upload_auth"); POST /vod/upload
 * (multipart: AccessKeyID, SessionToken, Signature, file) takes a file under them and keeps it as a row of table "vod";
 * Signature is the hex HMAC-SHA256, under the SecretAccessKey, of AccessKeyID, SessionToken and the file name, a line each;
 * POST /v1/video/upload publishes a stored file as a video of the user, in review (status "1").
 */
final class ReleaseApi {
    static final long AUTH_TTL_SECONDS = 3600;

    static void register(ApiServer s) {
        Store db = s.store;
        s.route("GET", "/v1/video/getuploadauth", r -> {
            JsonObject u = r.user(), auth = new JsonObject();
            long now = db.clock.millis() / 1000;
            auth.addProperty("user", id(u));
            auth.addProperty("AccessKeyID", "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
            auth.addProperty("SecretAccessKey", UUID.randomUUID().toString().replace("-", ""));
            auth.addProperty("SessionToken", UUID.randomUUID().toString());
            auth.addProperty("CurrentTime", "" + now);
            auth.addProperty("ExpiredTime", "" + (now + AUTH_TTL_SECONDS));
            db.insert("upload_auth", auth);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"AccessKeyID", "SecretAccessKey", "SessionToken", "CurrentTime", "ExpiredTime"}) o.addProperty(k, str(auth, k));
            return o;
        });
        s.route("POST", "/vod/upload", r -> {
            String accessKey = r.need("AccessKeyID"), session = r.need("SessionToken");
            JsonObject auth = null;
            for (JsonObject a : db.table("upload_auth")) if (str(a, "AccessKeyID").equals(accessKey) && str(a, "SessionToken").equals(session)) auth = a;
            if (auth == null || Long.parseLong(str(auth, "ExpiredTime")) < db.clock.millis() / 1000) throw new ApiServer.ApiError("上传凭证无效");
            ApiServer.Upload f = r.file("file");
            if (f == null || f.bytes().length == 0) throw new ApiServer.ApiError("文件为空");
            if (!hmac(str(auth, "SecretAccessKey"), accessKey + "\n" + session + "\n" + f.filename()).equals(r.need("Signature")))
                throw new ApiServer.ApiError("上传签名错误");
            String url = db.putFile(f.filename(), f.bytes());
            JsonObject row = new JsonObject();
            row.addProperty("user", num(auth, "user"));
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
        // Form: title, vid (the storage's video id), cover (addcover's URL), time, topic and content (ids, comma-separated).
        s.route("POST", "/v1/video/upload", r -> {
            JsonObject u = r.user();
            String title = r.need("title"), vid = r.need("vid");
            JsonObject file = null;
            for (JsonObject f : db.table("vod")) if (str(f, "video_id").equals(vid) && num(f, "user") == id(u)) file = f;
            if (file == null) throw new ApiServer.ApiError("视频不存在");
            if (file.has("video")) throw new ApiServer.ApiError("视频已发布");
            JsonObject v = new JsonObject();
            v.addProperty("user", id(u));
            v.addProperty("title", title);
            v.addProperty("cover", r.param("cover", ""));
            v.addProperty("playurl", str(file, "url"));
            v.addProperty("vid", vid);
            v.addProperty("duration", r.param("time", ""));
            for (String k : new String[]{"likecount", "commentcount", "forwardcount", "playcount"}) v.addProperty(k, 0);
            v.addProperty("status", "1");
            v.addProperty("reason", "");
            v.add("topics", ids(db, "topics", r.param("topic", "")));
            v.add("mentions", ids(db, "users", r.param("content", "")));
            file.addProperty("video", id(db.insert("videos", v)));
            return null;
        });
    }

    /** Hex HMAC-SHA256 of text under the secret, as the upload SDK signs an upload. */
    private static String hmac(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ids of a comma-separated list that name rows of the table. */
    private static JsonArray ids(Store db, String table, String csv) {
        JsonArray out = new JsonArray();
        for (String id : csv.split(",")) if (id.trim().matches("\\d+") && db.find(table, Integer.parseInt(id.trim())) != null) out.add(Integer.parseInt(id.trim()));
        return out;
    }
}
