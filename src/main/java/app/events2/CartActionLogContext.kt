/*
 * Bundles the nullable event name, cart id and schedule item, plus a flag, that CartActionLogger
 * reads when it builds action log entries.
 */
package app.events2

import com.albelix.mfClass.model.MFScheduleItem

data class CartActionLogContext(
    val eventName: String?,
    val cartId: String?,
    val scheduleItem: MFScheduleItem?,
    @JvmField val isFromEventType: Boolean
)
