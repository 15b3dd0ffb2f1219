package com.dorrorel.lib.encryption

import java.security.MessageDigest

/**
 * MD5 of the UTF-8 bytes of str as 32 hex digits, lower case unless upperCase is set.
 */
@JvmOverloads
fun MD5(str: String, upperCase: Boolean = false): String {
    val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
    val hex = StringBuilder(digest.size * 2)
    for (b in digest) {
        hex.append(String.format(if (upperCase) "%02X" else "%02x", b.toInt() and 0xff))
    }
    return hex.toString()
}
