/*
 * Uppercases the first character and lowercases the rest using the root locale, so "hELLO" becomes
 * "Hello". Empty strings come back unchanged.
 */
@file:JvmName("StringCaseKt")
package com.albelix.v2.utility

import java.util.Locale

fun String.toCapitalized(): String {
    return if (this.isNotEmpty()) {
        buildString {
            append(this@toCapitalized[0].uppercaseChar())
            append(this@toCapitalized.substring(1).lowercase(Locale.ROOT))
        }.toString()
    } else {
        this
    }
}
