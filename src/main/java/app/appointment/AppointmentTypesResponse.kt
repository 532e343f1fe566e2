/*
 * Gson wrapper for appointment types: metadata plus an optional type list.
 */
package app.appointment

import com.google.gson.annotations.SerializedName

data class AppointmentTypesResponse(
    @SerializedName("meta") val meta: AppointmentTypesMeta? = null,
    @SerializedName("types") val types: List<AppointmentTypeItem>? = null,
) {
    /**
     * Null types yield an empty list.
     */
    fun typesOrEmpty(): List<AppointmentTypeItem> = types.orEmpty()
}
