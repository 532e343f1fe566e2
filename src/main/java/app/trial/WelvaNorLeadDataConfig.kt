/*
 * Per-field policies for the optional lead data, each defaulting to INACTIVE. toCreateLeadRequest
 * drops any field whose policy is INACTIVE, and a null config drops none.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorLeadDataConfig(
    @SerializedName("genderMode") val genderMode: SlotPolicy = SlotPolicy.INACTIVE,
    @SerializedName("dateOfBirthMode") val dateOfBirthMode: SlotPolicy = SlotPolicy.INACTIVE,
    @SerializedName("telephoneMode") val telephoneMode: SlotPolicy = SlotPolicy.INACTIVE,
    @SerializedName("addressMode") val addressMode: SlotPolicy = SlotPolicy.INACTIVE,
)
