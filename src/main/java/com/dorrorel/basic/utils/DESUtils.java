/*
 * Encrypts strings with DES using a key, transformation and IV that the caller supplies, and
 * returns Base64 text. The public encode turns the string into bytes and passes them to the
 * private byte overload; decode runs the cipher in the other direction on bytes that are already
 * Base64-decoded. Both always pass an IV, so they assume a mode that accepts one, such as the CBC
 * transformation named here. Every failure is rethrown as a plain Exception that wraps the cause.
 */
package com.dorrorel.basic.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * des工具类
 */
public class DESUtils {

    public static final String DES_CBC_PKCS5_PADDING  = "DES/CBC/PKCS5Padding";

    //加密
    public static String encode(String key ,String transformation,String iv ,String str) throws Exception{
        // getBytes() uses the platform default charset, so the ciphertext depends on that
        // encoding.
        return encode(key,transformation,iv,str.getBytes());
    }

    /**
     * 加密，结果为Base64字符串
     *
     * @param str 明文Byte（将字符转为byte数组）
     */
    private static String encode(String key,String transformation,String iv,byte[] str) throws Exception {

        try {
            // DESKeySpec uses the first 8 bytes of the key, and a shorter key makes it throw.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            //key的长度，不能够小于8位字节
            SecretKey secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(transformation);
            // DES has an 8-byte block, so a CBC IV of any other length makes init throw.
            IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,iv2);
            byte[] bytes = cipher.doFinal(str);
            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            String strs = Base64.encodeToString(bytes,Base64.NO_WRAP);
            return strs;
        } catch (Exception e) {
            // The original exception is kept as the cause of the new one.
            throw new Exception(e);
        }
    }

    /**
     * 解密
     * @param str byte字节（将字符串进行base64解码成byte数组）
     */
    private static byte[] decode(String key,String transformation,String iv,byte[] str)
            throws Exception {
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey,iv2);
            // The caller must decode the Base64 first; PKCS5 padding is removed here, and a wrong
            // key or IV usually fails at this step.
            return cipher.doFinal(str);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }
}
