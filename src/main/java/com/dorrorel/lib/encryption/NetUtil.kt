/*
 * Turns the query of a URL into a list of NameValuePair objects, and URL-encodes single values.
 * decodeParamsFromRequest parses with java.net.URI first and uses Android's Uri only when URI
 * rejects the syntax. Both parse overloads pass a non-empty query to the Scanner-based parse,
 * which splits on "&", then on the first "=", and decodes each half with URLDecoder. A missing or
 * empty query gives null rather than an empty list.
 */
package com.dorrorel.lib.encryption

import android.net.Uri
import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Scanner

const val NAME_VALUE_SEPARATOR = "="
const val PARAMETER_SEPARATOR = "&"
const val DEFAULT_CONTENT_CHARSET = "ISO-8859-1"

fun decodeParamsFromRequest(requestUrl: String, charset: String? = null): List<NameValuePair>? {
    var nameValuePairs: List<NameValuePair>? = null
    try {
        val myUri = URI(requestUrl)
        // An IllegalArgumentException from parsing, such as "bad parameter" or an unsupported
        // charset, is not caught here and reaches the caller; only the Uri fallback catches it and
        // returns null.
        nameValuePairs = parse(myUri, charset ?: "utf-8")
    } catch (e: URISyntaxException) {
        e.printStackTrace()
        try {
            val uri = Uri.parse(requestUrl)
            return parse(uri, charset ?: "utf-8")
        } catch (e1: IllegalArgumentException) {
            e1.printStackTrace()
        }
    }

    return nameValuePairs
}

fun parse(uri: Uri, encoding: String): List<NameValuePair>? {
    var result: List<NameValuePair>? = null

    val query = uri.query
    if (query != null && query.isNotEmpty()) {
        result = ArrayList()
        parse(result, Scanner(query), encoding)
    }
    return result
}

fun parse(uri: URI, encoding: String): List<NameValuePair>? {
    var result: List<NameValuePair>? = null

    // rawQuery keeps the percent escapes, so decode undoes them once.
    val query = uri.rawQuery
    if (query != null && query.isNotEmpty()) {
        result = ArrayList()
        parse(result, Scanner(query), encoding)
    }
    return result
}


fun parse(parameters: MutableList<NameValuePair>, scanner: Scanner, encoding: String) {
    scanner.useDelimiter(PARAMETER_SEPARATOR)
    while (scanner.hasNext()) {
        // limit = 2 keeps any later "=" in the value, so "a=b=c" gives [a, b=c]; "a=" gives [a,
        // ""] and the trailing empty part is dropped to [a]; "=" drops to an empty array and
        // throws below.
        val nameValue = scanner.next().split(NAME_VALUE_SEPARATOR, limit = 2).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (nameValue.isEmpty() || nameValue.size > 2)
            throw IllegalArgumentException("bad parameter")


        val name = decode(nameValue[0], encoding)
        var value: String? = null
        if (nameValue.size == 2)
            value = decode(nameValue[1], encoding)

        // A name without a value, such as "flag", is stored with an empty value.
        parameters.add(NameValuePair(name, value ?: ""))
    }
}

private fun decode(content: String, encoding: String?): String {
    try {
        return URLDecoder.decode(content, encoding ?: DEFAULT_CONTENT_CHARSET)
    } catch (problem: UnsupportedEncodingException) {
        throw IllegalArgumentException(problem)
    }

}

/**
 * 对内容进行URL编码，内容为空时原样返回
 * @param content
 * @param encoding 默认使用的utf-8编码
 */
fun encode(content: String, encoding: String? = "utf-8"): String {
    try {
        return if (!TextUtils.isEmpty(content)) {
            URLEncoder.encode(content, encoding ?: DEFAULT_CONTENT_CHARSET)
        } else content
    } catch (problem: UnsupportedEncodingException) {
        throw IllegalArgumentException(problem)
    }

}
