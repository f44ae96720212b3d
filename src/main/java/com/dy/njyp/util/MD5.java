/*
 * Computes MD5 digests and formats the 16 digest bytes as 32 lowercase hex characters through
 * several parallel routines. md5, getMD5(String) and its alias toMD5 hash the string's bytes in
 * the platform default charset, getMD5(String, String) uses a named charset, and getMessageDigest
 * and getWenxinMessageDigest hash a byte array directly. They differ in failure handling: some
 * return null, md5 returns an empty string, and getMD5(String, String) throws.
 */
package com.dy.njyp.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5
{
    public static String md5(String string) {
        byte[] hash = new byte[0];
        try
        {
            MessageDigest	md	= MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            hash = md.digest();
            StringBuffer sb = new StringBuffer("");
            for(byte b : hash){
                int i = b;
                // Adding 256 maps a negative byte into 0..255, e.g. -1 becomes 255 and prints as
                // ff, and padding values below 16 turns 10 into 0a, so each byte yields exactly
                // two characters. A null string throws NullPointerException, which is not caught
                // here.
                if(i < 0) i += 256;
                if(i < 16){
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            // Prints the full hash and its middle 16 characters (indices 8 to 23) to standard
            // output before returning the full 32-character string.
            System.out.println("result: " + sb.toString());
            System.out.println("result: " + sb.toString().substring(8, 24));
            return  sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }

    public static final String EncoderPwdByMd5(String pwd)
    {
        return "";
    }

    /**
     * 将字符串转成MD5值
     */
    public static String toMD5(String string) {
        // Delegates to getMD5(String), so it also returns null on any failure.
        return getMD5(string);
    }

    public static final String getMessageDigest(byte[] buffer) {

        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // byte0 is sign-extended to int before >>> 4, and & 0xf keeps only the high
                // nibble, e.g. byte -1 gives 0x0fffffff & 0xf = 0xf; the next line takes the low
                // nibble, so each byte fills two slots of str.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // Any exception, including NullPointerException for a null buffer, yields null.
            return null;
        }
    }


    /**
     * Throws instead of returning a sentinel, including UnsupportedEncodingException when code
     * names an unknown charset.
     */
    public static String getMD5(String string, String code)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {

        MessageDigest md =  MessageDigest.getInstance("MD5");

        // 计算md5函数
        md.update(string.getBytes(code));

        byte[] bs = md.digest();
        StringBuffer sb = new StringBuffer(32);
        for (int i = 0; i < bs.length; i++) {
            // & 0xFF gives the unsigned value 0..255, the same job the + 256 step does in md5.
            int a = bs[i] & 0xFF;
            if (a < 0x10)
                sb.append("0");
            sb.append(Integer.toHexString(a));
        }
        return sb.toString().toLowerCase();
    }

    /**
     * 将字符串转成MD5值
     */
    public static String getMD5(String string)
    {
        // Uses an uppercase table and lowercases at the end, so the output matches
        // getMessageDigest applied to string.getBytes().
        char hexDigits[] =
                { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try
        {
            byte[] strTemp = string.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++)
            {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            String result = new String(str);
            return result.toLowerCase();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Returns null on any failure, including a null input string.
            return null;
        }
    }



    /**
     * Same computation as getMessageDigest, giving the identical string for the same buffer.
     */
    public static final String getWenxinMessageDigest(byte[] buffer) {

        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }



}
