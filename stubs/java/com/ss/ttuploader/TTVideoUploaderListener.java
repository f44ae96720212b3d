/* Stand-in for the ByteDance VOD upload SDK's listener (the SDK is not served by any registry). */
package com.ss.ttuploader;

/** Called on the uploader's own thread: what is a TTVideoUploader.Msg* code. */
public interface TTVideoUploaderListener {
    void onNotify(int what, long parameter, TTVideoInfo info);
}
