/*
 * Checks the request-signing helper against an MD5 hash that the test computes itself. For a
 * parameter map, the helper drops empty values and adds a timestamp in seconds and a fixed nonce.
 * It then signs the key-sorted query string, with the key appended, as an upper-case MD5. The
 * topic variant signs only the time and the nonce.
 */
package com.dy.njyp.mvp.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHashUtilTest {

    /**
     * Returns the MD5 digest as hex, zero-padded to 32 characters by %032x because BigInteger
     * drops leading zero bytes, then upper-cased to match the helper's output.
     */
    static String md5Upper(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d)).toUpperCase();
    }

    @Test
    public void signsSortedNonEmptyParamsWithTimeAndNonce() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("page", "2");
        params.put("mobile", "13800000000");
        // An empty value must be left out of both the returned map and the signed string.
        params.put("word", "");

        // Reading the clock in seconds before and after the call bounds the timestamp the helper
        // picks, so a tick in between still passes.
        long before = System.currentTimeMillis() / 1000;
        Map<String, String> signed = HttpHashUtil.INSTANCE.paramHashMD5(params);
        long after = System.currentTimeMillis() / 1000;

        assertFalse(signed.containsKey("word"));
        assertEquals("222222", signed.get("nonce_str"));
        long t = Long.parseLong(signed.get("t"));
        assertEquals(true, t >= before && t <= after);
        // The five entries are mobile, page, t, nonce_str and sign; word is gone.
        assertEquals(5, signed.size());
        // Keys appear in ascending order (mobile, nonce_str, page, t), and the key is appended
        // last, outside the sort.
        String base = "mobile=13800000000&nonce_str=222222&page=2&t=" + t + "&key=YOUR_SIGN_KEY";
        assertEquals(md5Upper(base), signed.get("sign"));
    }

    @Test
    public void multipartSignCoversTimeAndNonceOnly() throws Exception {
        long t = System.currentTimeMillis() / 1000;
        String sign = HttpHashUtil.INSTANCE.paramHashMD5topic();
        String expectedNow = md5Upper("nonce_str=222222&t=" + t + "&key=YOUR_SIGN_KEY");
        // The clock may move one second between the test's read and the helper's own read, so
        // either timestamp is accepted.
        String expectedNext = md5Upper("nonce_str=222222&t=" + (t + 1) + "&key=YOUR_SIGN_KEY");
        assertEquals(true, sign.equals(expectedNow) || sign.equals(expectedNext));
    }
}
