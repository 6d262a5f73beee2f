package com.solderia.market.util

import java.security.MessageDigest

/**
 * The "token" header: lowercase hex MD5 of "k1=v1&k2=v2..." built from a flat key, value, key,
 * value array, in the order given (HttpApi already lists the pairs by key). Null and an empty
 * array both digest the empty string.
 */
fun getTokenParams(params: Array<String>?): String {
    val text = StringBuilder()
    if (params != null) {
        var i = 0
        while (i + 1 < params.size) {
            if (text.isNotEmpty()) {
                text.append('&')
            }
            text.append(params[i]).append('=').append(params[i + 1])
            i += 2
        }
    }
    val digest = MessageDigest.getInstance("MD5").digest(text.toString().toByteArray(Charsets.UTF_8))
    val hex = StringBuilder()
    for (b in digest) {
        hex.append(String.format("%02x", b.toInt() and 0xff))
    }
    return hex.toString()
}
