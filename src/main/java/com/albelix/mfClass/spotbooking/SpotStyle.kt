/*
 * Holds cell sizes as strings; fontSize defaults to "20".
 */
package com.albelix.mfClass.spotbooking

data class SpotStyle(
    val padding: String? = null,
    val height: String,
    val width: String,
    val fontSize: String? = "20"
)
