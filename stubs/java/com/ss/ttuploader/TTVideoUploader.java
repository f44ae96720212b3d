/* Stand-in for the ByteDance VOD upload SDK (a cloud storage service): sends the file by HTTP to the upload endpoint of the API server stand-in. */
package com.ss.ttuploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One upload of one file with the temporary credentials of the app's server. The storage service
 * here is the server stand-in at the "njyp.api" address (POST /vod/upload, multipart).
 */
public class TTVideoUploader {
    public static final int MsgIsComplete = 0;
    public static final int MsgIsUpdateProgress = 1;
    public static final int MsgIsFail = 2;
    /** Failure codes besides HTTP statuses. */
    public static final long ErrFileNotFound = -1, ErrNetwork = -2, ErrBadReply = -3;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private String pathName, accessKey, secretKey, sessionToken;
    private TTVideoUploaderListener listener;

    public void setPathName(String pathName) { this.pathName = pathName; }

    public void setTopAccessKey(String accessKey) { this.accessKey = accessKey; }

    public void setTopSecretKey(String secretKey) { this.secretKey = secretKey; }

    public void setTopSessionToken(String sessionToken) { this.sessionToken = sessionToken; }

    public void setListener(TTVideoUploaderListener listener) { this.listener = listener; }

    /** Uploads on a new thread; progress (0–100), then complete or fail, go to the listener. */
    public void start() {
        new Thread(this::upload, "tt-uploader").start();
    }

    private void upload() {
        final File file = pathName == null ? null : new File(pathName);
        if (file == null || !file.isFile()) {
            report(MsgIsFail, ErrFileNotFound, null);
            return;
        }
        RequestBody fileBody = new RequestBody() {
            @Override public MediaType contentType() { return MediaType.get("application/octet-stream"); }

            @Override public long contentLength() { return file.length(); }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                long sent = 0, total = Math.max(1, file.length()), shown = -1;
                byte[] buf = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        sink.write(buf, 0, n);
                        sent += n;
                        long percent = sent * 100 / total;
                        if (percent != shown) report(MsgIsUpdateProgress, shown = percent, null);
                    }
                }
            }
        };
        String key = accessKey == null ? "" : accessKey, session = sessionToken == null ? "" : sessionToken;
        // This one multipart form (key, token, signature and file) belongs to this stub; the real
        // SDK uses the storage service's own upload protocol and signing.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("AccessKeyID", key)
                .addFormDataPart("SessionToken", session)
                .addFormDataPart("Signature", sign(secretKey, key + "\n" + session + "\n" + file.getName()))
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        String domain = System.getProperty("njyp.api", "http://127.0.0.1:8080");
        Request request = new Request.Builder().url(domain + "/vod/upload").post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JSONObject reply = new JSONObject(response.body().string());
            if (!response.isSuccessful() || !reply.optBoolean("success")) {
                report(MsgIsFail, response.isSuccessful() ? ErrBadReply : response.code(), null);
                return;
            }
            JSONObject data = reply.getJSONObject("data");
            TTVideoInfo info = new TTVideoInfo();
            info.mTosKey = data.getString("tos_key");
            info.mVideoId = data.getString("video_id");
            report(MsgIsComplete, 0, info);
        } catch (IOException e) {
            report(MsgIsFail, ErrNetwork, null);
        } catch (JSONException e) {
            report(MsgIsFail, ErrBadReply, null);
        }
    }

    /** Hex HMAC-SHA256 of text under the secret key ("" without a key, which the storage refuses). */
    static String sign(String secret, String text) {
        if (secret == null || secret.isEmpty()) return "";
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

    private void report(int what, long parameter, TTVideoInfo info) {
        if (listener != null) listener.onNotify(what, parameter, info);
    }
}
