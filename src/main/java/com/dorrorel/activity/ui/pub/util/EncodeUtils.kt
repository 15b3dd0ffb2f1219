package com.dorrorel.activity.ui.pub.util

import android.net.Uri

import java.io.UnsupportedEncodingException

fun String?.encode(): String {
    // When the catch runs, the raw text is returned unencoded, or an empty string if the receiver
    // is null.
    return try {
        Uri.encode(this, "utf-8") ?: ""
    } catch (e: UnsupportedEncodingException) {
        this ?: ""
    }
}

/**
 * Plain-call form of String?.encode(): callers write encode(text) as well.
 */
@JvmName("encodeOf")
fun encode(text: String?): String = text.encode()
