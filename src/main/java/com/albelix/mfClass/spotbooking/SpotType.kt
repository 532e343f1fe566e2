/*
 * Describes how a kind of spot looks and whether it can be chosen; every field is optional,
 * selectable is false by default, and border and cornerRadius arrive as strings parsed later.
 */
package com.albelix.mfClass.spotbooking

import com.google.gson.annotations.SerializedName

data class SpotType(
    @SerializedName("borderColor") val borderColor: String? = null,
    @SerializedName("backgroundColor") val bgColor: String? = null,
    val border: String? = null,
    val icon: String? = null,
    @SerializedName("foregroundColor") val foregroundColor: String? = null,
    @SerializedName("cornerRadius") val cornerRadius: String? = null,
    val selectable: Boolean = false,
    val margin: String? = null
)
