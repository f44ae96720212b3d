// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Media file facts. Durations (ms) and the video size are read from the MP4/MOV boxes (mvhd,
 * first tkhd with a size); anything unreadable gives 0.
 */
public class VEUtils {
    public static class VideoFileInfo {
        public int width;
        public int height;
        public int duration;
    }

    public static class AudioFileInfo {
        public int duration;
    }

    public static VideoFileInfo getVideoFileInfo(String path) {
        int[] p = probe(path);
        VideoFileInfo info = new VideoFileInfo();
        info.duration = p[0];
        info.width = p[1];
        info.height = p[2];
        return info;
    }

    public static AudioFileInfo getAudioFileInfo(String path) {
        AudioFileInfo info = new AudioFileInfo();
        info.duration = probe(path)[0];
        return info;
    }

    /** Hands the listener one plain frame-sized bitmap per time stamp, on the main thread. */
    public static int getVideoFrames2(String path, int[] timeStamps, int width, int height, boolean accurate,
                                      VEFrameAvailableListener listener) {
        // In this stub every frame is a plain black bitmap and accurate is ignored, unlike the
        // engine, which decodes the video's own pictures at each time stamp.
        if (timeStamps == null || listener == null) return -1;
        int[] p = probe(path);
        int w = width > 0 ? width : p[1] > 0 ? p[1] : 720;
        int h = height > 0 ? height : p[2] > 0 ? p[2] : 1280;
        Handler main = new Handler(Looper.getMainLooper());
        for (int t : timeStamps) main.post(() -> listener.onFrameAvailable(blankFrame(w, h), t));
        return 0;
    }

    static Bitmap blankFrame(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        return b;
    }

    private static final int MOOV = 0x6d6f6f76, TRAK = 0x7472616b, MVHD = 0x6d766864, TKHD = 0x746b6864;

    /** {duration ms, width, height}. */
    static int[] probe(String path) {
        int[] r = new int[3];
        if (path == null) return r;
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            scan(f, 0, f.length(), r);
        } catch (IOException | RuntimeException ignored) {
        }
        return r;
    }

    private static void scan(RandomAccessFile f, long pos, long end, int[] r) throws IOException {
        while (pos + 8 <= end) {
            f.seek(pos);
            long size = f.readInt() & 0xffffffffL;
            int type = f.readInt();
            int header = 8;
            if (size == 1) {
                size = f.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header || pos + size > end) return;
            if (type == MOOV || type == TRAK) {
                scan(f, pos + header, pos + size, r);
            } else if (type == MVHD) {
                int version = f.readUnsignedByte();
                f.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = f.readInt() & 0xffffffffL;
                long duration = version == 1 ? f.readLong() : f.readInt() & 0xffffffffL;
                if (timescale > 0) r[0] = (int) Math.min(Integer.MAX_VALUE, duration * 1000 / timescale);
            } else if (type == TKHD && r[1] == 0) {
                int version = f.readUnsignedByte();
                f.skipBytes(3 + (version == 1 ? 32 : 20) + 16 + 36);
                r[1] = f.readInt() >>> 16;
                r[2] = f.readInt() >>> 16;
            }
            pos += size;
        }
    }
}
