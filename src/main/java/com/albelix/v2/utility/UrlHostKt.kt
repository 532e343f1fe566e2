@file:JvmName("UrlHostKt")
package com.albelix.v2.utility

import java.net.URI

/** Extracts the hostname from a URL string. Accepts raw hostnames as well.
 *  Falls back to the trimmed input for malformed, opaque ("mailto:x"), or
 *  scheme-only ("http://") strings — never throws. */
fun String.host(): String {
    val trimmed = this.trim()
    if (trimmed.isEmpty()) return trimmed
    // Adding a scheme makes a bare hostname parse as an authority, so "example.com/x" gives
    // "example.com".
    val normalized = if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
        trimmed
    } else {
        "https://$trimmed"
    }
    return try {
        // URI.host is null when the authority is not a valid hostname, so the trimmed input is
        // returned.
        URI(normalized).host ?: trimmed
    } catch (_: Exception) {
        trimmed
    }
}

/** Extracts the hostname and port (if present) from a URL string.
 *  The scheme may be omitted.
 *
 *  Examples:
 *    "test.club.example"             → "test.club.example"
 *    "test.club.example:80"          → "test.club.example:80"
 *    "https://test.club.example:80"  → "test.club.example:80"
 */
fun String.hostWithPort(): String {
    val trimmed = this.trim()
    if (trimmed.isEmpty()) return trimmed
    val normalized = if (trimmed.startsWith("http")) trimmed else "https://$trimmed"
    return try {
        val uri = URI(normalized)
        val host = uri.host ?: trimmed
        // A port of -1 means none was given, so only the host is returned.
        if (uri.port != -1) "$host:${uri.port}" else host
    } catch (_: Exception) {
        trimmed
    }
}
