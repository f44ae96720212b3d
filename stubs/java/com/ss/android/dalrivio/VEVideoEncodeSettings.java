// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

/** Export video settings: frame rate, output size and resize mode. */
public class VEVideoEncodeSettings {
    int usage;
    int fps = 30;
    int width = 720;
    int height = 1280;
    int resizeMode;

    public static class Builder {
        private final VEVideoEncodeSettings s = new VEVideoEncodeSettings();

        public Builder(int usage) {
            s.usage = usage;
        }

        public Builder(int usage, VEVideoEncodeSettings base) {
            this(usage);
            if (base != null) {
                s.fps = base.fps;
                s.width = base.width;
                s.height = base.height;
                s.resizeMode = base.resizeMode;
            }
        }

        public Builder setFps(int fps) {
            s.fps = fps;
            return this;
        }

        public Builder setVideoRes(int width, int height) {
            s.width = width;
            s.height = height;
            return this;
        }

        public Builder setResizeMode(int mode) {
            s.resizeMode = mode;
            return this;
        }

        public VEVideoEncodeSettings build() {
            return s;
        }
    }
}
