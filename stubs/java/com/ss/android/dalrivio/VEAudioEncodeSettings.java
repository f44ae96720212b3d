// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

/** Export audio settings. */
public class VEAudioEncodeSettings {
    public enum ENCODE_STANDARD { ENCODE_STANDARD_AAC }

    ENCODE_STANDARD codec = ENCODE_STANDARD.ENCODE_STANDARD_AAC;

    public static class Builder {
        private final VEAudioEncodeSettings s = new VEAudioEncodeSettings();

        public Builder setCodec(ENCODE_STANDARD codec) {
            s.codec = codec;
            return this;
        }

        public VEAudioEncodeSettings Build() {
            return s;
        }
    }
}
