/*
 * Holds the prompt text, which Gson maps from the JSON key "default".
 */
package com.albelix.v2.nps.data

import com.google.gson.annotations.SerializedName

data class NPSSurveyPrompt(
    @SerializedName("default") val defaultText: String? = null
)
