package com.dorrorel.basic.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES工具类
 */
public class AESUtils {

    /**
     * The KEY.
     */
    public static final String KEY = "<AES_KEY_16CHAR>";
    /**
     * CBC模式需要用到一个加密向量数据
     */
    public static final String VECTOR = "<AES_IV_16CHARS>";
    /**
     * The constant ECB_PKCS5_Padding.
     */
    public static final String ECB_PKCS5_PADDING  = "AES/ECB/PKCS5Padding";
    /**
     * The constant CBC_PKCS5_Padding.
     */
    public static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

    public static String base64Encode(String str) {
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }

    private static final String TRANSFORMATION = CBC_PKCS5_PADDING;

    public static byte[] base64decode(String data) {
        if (data == null || data.length() == 0) return null;
        return Base64.decode(data, Base64.NO_WRAP);
    }
    /**
     * AES加密后进行base64编码
     */
    public static byte[] encryptAES2Base64(final byte[] input) {
        return encryptAES2Base64(input, KEY.getBytes(), TRANSFORMATION, VECTOR.getBytes());
    }

    /**
     * AES加密后进行base64编码并转string
     */
    public static String encryptAES2Base64String(final String input) {
        return encryptAES2Base64String(input, KEY, TRANSFORMATION, VECTOR);
    }
    /**
     * AES加密后进行base64编码
     *
     * @param input 待加密的内容
     * @param key   加密密钥
     */
    public static byte[] encryptAES2Base64(final byte[] input, final byte[] key) {
        return encryptAES2Base64(input, key, TRANSFORMATION, VECTOR.getBytes());
    }

    /**
     * AES加密后进行base64编码并转string
     *
     * @param input 待加密的内容
     * @param key   加密密钥
     */
    public static String encryptAES2Base64String(final String input, final String key) {
        return encryptAES2Base64String(input, key, TRANSFORMATION, VECTOR);
    }

    /**
     * AES加密后进行base64编码
     *
     * @param input          待加密的内容
     * @param key            加密密钥
     * @param transformation The name of the transformation, e.g.,
     *                       <i>AES/CBC/PKCS5Padding</i>.
     * @param iv             The buffer with the IV.
     */
    public static byte[] encryptAES2Base64(final byte[] input, final byte[] key, final String
            transformation,final byte[] iv) {
        return base64Encode(encryptAES(input, key, transformation,iv));
    }

    /**
     * AES加密后进行base64编码并转string
     *
     * @param input          待加密的内容
     * @param key            加密密钥
     * @param transformation The name of the transformation, e.g.,
     *                       <i>AES/CBC/PKCS5Padding</i>.
     * @param iv             The IV.
     */
    public static String encryptAES2Base64String(final String input, final String key,final
    String transformation,final String iv) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(key)) {
            return "";
        }
        if(CBC_PKCS5_PADDING.equals(transformation) && TextUtils.isEmpty(iv)){
            return "";
        }
        return base64Encode2String(encryptAES(input.getBytes(), key.getBytes(), transformation,
                iv == null ? null : iv.getBytes()));
    }

    /**
     * Base64编码 byte[]
     *
     * @param input 要编码的byte[]
     * @return 返回编码后的byte[]
     */
    private static byte[] base64Encode(final byte[] input) {
        if (input == null || input.length == 0) {
            return null;
        }

        return Base64.encode(input, Base64.NO_WRAP);
    }

    /**
     * Base64编码 byte[]
     *
     * @param input 要编码的byte[]
     * @return 返回编码后的String
     */
    private static String base64Encode2String(final byte[] input) {
        if (input == null || input.length == 0) {
            return "";
        }

        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    /**
     * AES加密
     *
     * @param input          The input to be encrypted.
     * @param key            The key.
     * @param transformation The name of the transformation, e.g.,
     *                       <i>AES/CBC/PKCS5Padding</i>.
     * @param iv             The buffer with the IV.
     * @return The 'input' encrypted by AES.
     */
    public static byte[] encryptAES(final byte[] input, final byte[] key, final String transformation,final byte[]
            iv) {
        return symmetricTemplate(input, key, "AES", transformation, iv, true);
    }


    /**
     * AES解密
     *
     * @param input          The input to be decrypted.
     * @param key            The key.
     * @param transformation The name of the transformation, e.g.,
     *                       <i>AES/CBC/PKCS5Padding</i>.
     * @param iv             The buffer with the IV.
     * @return - 'input'通过AES解密后 可阅读内容 Decrypted text
     */

    public static byte[] decryptAES(final byte[] input, final byte[] key, final String transformation,final
    byte[] iv) {
        return symmetricTemplate(input, key, "AES", transformation, iv, false);
    }

    /**
     * 使用默认密钥和向量解密
     *
     * @param base64Data
     * @return byte[]
     */
    public static byte[] decryptAES(final byte[] base64Data) {
        return symmetricTemplate(base64Data, KEY.getBytes(), "AES", TRANSFORMATION, VECTOR.getBytes(), false);
    }

    /**
     * Base64解码后,再AES解密
     */
    public static String decryptBase64AES2String(final String input) {
        byte[] data = decryptAES(base64decode(input));
        return data == null ? null : new String(data);
    }

    /**
     * 对称加密/解密模板
     *
     * @param input              The input to be encrypted or decrypted.
     * @param key                The key.
     * @param algorithm          The name of algorithm, e.g., <i>AES</i>.
     * @param transformation     The name of the transformation, e.g.,
     *                           <i>AES/CBC/PKCS5Padding</i>.
     * @param iv                 The buffer with the IV, not used in ECB mode.
     * @param isEncrypt          True to encrypt, false otherwise.
     * @return the result, or null on empty input or failure
     */
    private static byte[] symmetricTemplate(final byte[] input,
                                            final byte[] key,
                                            final String algorithm,
                                            final String transformation,
                                            final byte[] iv,
                                            final boolean isEncrypt) {
        if (input == null || input.length == 0) return null;
        if (key == null || key.length == 0) return null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            if(ECB_PKCS5_PADDING.equals(transformation)){
                cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec);
            }else{
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            }
            return cipher.doFinal(input);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
