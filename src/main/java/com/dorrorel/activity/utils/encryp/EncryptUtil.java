package com.dorrorel.activity.utils.encryp;

/**
 * MD5 and encryptPassword are those of the request library's EncryptUtil; token adds the
 * salted check value the portal interfaces take beside a plain parameter (e.g.
 * encryptedTelephone).
 */
public class EncryptUtil extends com.calradex.volley.util.EncryptUtil {

    private static final String TOKEN_SALT = "TOKEN_SALT_PLACEHOLDER";

    /**
     * Lower-case hex MD5 of source followed by the token salt.
     */
    public static String token(String source) {
        return MD5(source + TOKEN_SALT);
    }
}
