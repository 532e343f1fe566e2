/*
 * Carries one submitted score with an optional comment and an anonymity flag.
 */
package com.albelix.v2.nps.data

data class NPSRequest(
    val score: Int,
    val comment: String?,
    val isAnonymous: Boolean
)
