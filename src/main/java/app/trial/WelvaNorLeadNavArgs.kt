/*
 * Navigation arguments identifying the slot, service, config and service type, serialized by Gson
 * under these keys.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorLeadNavArgs(
    @SerializedName("slotId") val slotId: String,
    @SerializedName("serviceId") val serviceId: String,
    @SerializedName("configId") val configId: String,
    @SerializedName("serviceType") val serviceType: String,
)
