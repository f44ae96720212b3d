/*
 * Reads little-endian 32-bit values in sequence from a byte array; mPos is the shared cursor each
 * read advances by four, and a read past the end logs, returns -1 and leaves mPos unchanged.
 */
package com.ss.android.ttve.nativePort;

import com.ss.android.dalrivio.VELogUtil;

/**
 * 从字节数组中按顺序读取数据
 */
public class TEParcel {
    private static final String TAG="TEParcel";
    private byte[] mData;
    private int mPos;

    public TEParcel(byte[] input) {
        mData = input;
        mPos = 0;
    }

    /**
     * 按小端序读取一个int类型
     *
     * @return require int
     */
    public int readInt() {
        if (mPos + 4 > mData.length) {
            VELogUtil.e(TAG, "out of border");
            return -1;
        }
        int ret = (mData[mPos] & 0xFF) | (mData[mPos + 1] & 0xFF) << 8
                | (mData[mPos + 2] & 0xFF) << 16 | (mData[mPos + 3] & 0x7F) << 24;
        // The byte is sign-extended, so the shift is nonzero when its top bit is set; subtracting
        // 0x80000000 then sets the sign bit, e.g. FF FF FF FF gives 0x7FFFFFFF, then -1.
        if ( (mData[mPos + 3] >> 7) != 0)
            ret = ret - 0x80000000;  //最高位是符号位，补回
        mPos += 4;

        return ret;
    }

    /**
     * 读取一个float类型
     *
     * @return require float
     */
    public float readFloat() {
        if (mPos + 4 > mData.length) {
            VELogUtil.e(TAG, "out of border");
            return -1;
        }
        return Float.intBitsToFloat(readInt());
    }
}
