/* Stand-in for the ByteDance VOD upload SDK's result of an upload (the SDK is not served by any registry). */
package com.ss.ttuploader;

/** Where the storage service keeps the file and the id it gave the video. */
public class TTVideoInfo {
    public String mTosKey;
    public String mVideoId;
}
