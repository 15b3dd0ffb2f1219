/*
 * Builds a signing token from request parameters. Entries with an empty name or value are dropped,
 * the salt is added under signedKey, and a TreeMap sorts the keys. The keyForToken entry is then
 * removed, and only the values are joined in key order and passed to MD5. With no parameters at
 * all, the token is MD5 of the salt alone. The map overload of sign changes the caller's map,
 * adding the salt and removing invalid entries.
 */
package com.dorrorel.lib.encryption

import android.text.TextUtils
import java.util.HashMap
import java.util.TreeMap

private const val KEY_SIGNED_KEY = "signedKey"  //不可与keyForToken同名，否则签名前会被移除


fun sign(originUrl: String, keyForToken: String, salt: String): String {
    val params = decodeParamsFromRequest(originUrl)
    val genParams = genParams(params, salt)
    return token(genParams, keyForToken, salt)
}

fun sign(params: MutableMap<String, String>, keyForToken: String, salt: String): String {
    addSalt(params, salt)
    val genParams = genTreeMap(params)
    return token(genParams, keyForToken, salt)
}

private fun genParams(nameValuePairs: List<NameValuePair>?, salt: String): MutableMap<String, String>? {
    if (nameValuePairs == null || nameValuePairs.isEmpty()) {
        return null
    }

    val map = TreeMap<String, String>()
    for (pair in nameValuePairs) {
        if (checkValid(pair)) {
            // A repeated name keeps its last value.
            map.put(pair.name, pair.value)
        }
    }
    addSalt(map, salt)

    return map
}

private fun genTreeMap(params: MutableMap<String, String>?): TreeMap<String, String>? {

    if (params == null || params.isEmpty()) {
        return null
    }

    val iterator = params.entries.iterator()
    while (iterator.hasNext()) {
        val valid = checkValid(iterator.next())
        if (!valid) {
            iterator.remove()
        }
    }

    return TreeMap(params)
}

private fun checkValid(pair: NameValuePair?): Boolean {
    return pair != null && !TextUtils.isEmpty(pair.name) && !TextUtils.isEmpty(pair.value)
}

private fun checkValid(entry: Map.Entry<String, String>?): Boolean {
    return entry != null && !TextUtils.isEmpty(entry.key) && !TextUtils.isEmpty(entry.value)
}

private fun addSalt(params: MutableMap<String, String>?, salt: String) {
    params?.put(KEY_SIGNED_KEY, salt)
}

private fun token(params: MutableMap<String, String>?, keyForToken: String, salt: String): String {
    var result = ""
    if (params == null || params.isEmpty()) {
        result = MD5(salt)
        return result
    }

    // Removed so that a token parameter already in the request is not part of its own signature.
    if (params.containsKey(keyForToken)) {
        params.remove(keyForToken)
    }

    val stringBuilder = StringBuilder()
    for ((_, value) in params) {
        stringBuilder.append(value)
    }

    val str = stringBuilder.toString()

    result = MD5(str)
    return result
}

/**
 * Both calls pass "key1key2YOUR_SALT" to MD5, since the sorted key order is key1, key2, signedKey,
 * so they print the same token.
 */
fun main(args: Array<String>) {
    val map = HashMap<String, String>()
    map.put("key1", "key1")
    map.put("key2", "key2")

    var token = sign(map, "token", "YOUR_SALT")
    println(token)

    token = sign("http://test.com?key1=key1&key2=key2", "token", "YOUR_SALT")
    println(token)
}
