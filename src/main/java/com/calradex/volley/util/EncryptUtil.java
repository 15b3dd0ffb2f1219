package com.calradex.volley.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of source.
     */
    public static String MD5(String source) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The password as sent at login: MD5 of the password followed by the salt.
     */
    public static String encryptPassword(String password, String salt) {
        return MD5(password + (salt == null ? "" : salt));
    }
}
