/*
 * Turns a cart entry and its event details into a flat display model, or returns null when the
 * entry has no details. The mapper picks an id through a fallback chain, then formats the start
 * date's weekday, day, ordinal suffix and month in the event's time zone. It pairs the formatted
 * start time with a duration label, joined by " • ", which CartItemModel.dateTime later splits on.
 */
package app.cart

import accounts.CommonUtils
import com.albelix.mfClass.model.CartItem
import com.albelix.myfitapplib.App
import com.albelix.v2.utility.DurationFormatter
import com.albelix.v2.utility.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import unnamed.ComposeUtils

open class CartItemMapper {
    fun mapCartListItem(item: CartItem, index: Int): CartItemModel? {
        // An entry without details cannot be shown, so the whole row is dropped as null.
        val eventLine = item?.details ?: return null
        // Blank strings count as missing here. The chain tries the cart item id, then the event
        // id, then the details id, and lastly builds a value from the list index, so the id is
        // never null.
        val identifier =
            item?.cartItemId?.takeIf { it.isNotBlank() }
                ?: item?.eventId?.takeIf { it.isNotBlank() }
                ?: (eventLine?.id as String?)?.takeIf { it.isNotBlank() }
                ?: CommonUtils.concatIntString(index, "line-")
        val startDate = eventLine?.startTime as java.util.Date?
        val endDate = eventLine?.endTime as java.util.Date?
        val timeZoneId = eventLine?.timeZone as TimeZone?
        val zone = timeZoneId ?: TimeZone.getDefault()
        val locale = Locale.getDefault()
        // Zero or negative durations are treated as absent, so they never reach the duration
        // label.
        val eventDuration = (eventLine?.duration as Int?)?.takeIf { it > 0 }

        // Both formatters and the Calendar below use the same zone, so near midnight the weekday,
        // day and month all describe the same local date.
        val weekdayFormatter = SimpleDateFormat("EEE", locale).apply { this.timeZone = zone }
        val monthFormatter = SimpleDateFormat("MMM", locale).apply { this.timeZone = zone }

        val dateWeekday = startDate?.let { weekdayFormatter.format(it) }
        val dateDay =
            startDate?.let {
                val calendar = Calendar.getInstance(zone).apply { time = it }
                calendar.get(Calendar.DAY_OF_MONTH).toString()
            }
        val dateDaySuffix =
            startDate?.let {
                val calendar = Calendar.getInstance(zone).apply { time = it }
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // Only the listed days take "st", "nd" or "rd". For example, 22 gives "nd", while
                // 11, 12 and 13 fall to "th".
                when (day) {
                    1, 21, 31 -> "st"
                    2, 22 -> "nd"
                    3, 23 -> "rd"
                    else -> "th"
                }
            }
        val dateMonth = startDate?.let { monthFormatter.format(it) }
        val timeAndDuration =
            if (startDate != null) {
                val zoneForFormat = timeZoneId ?: TimeZone.getDefault()
                val formattedTime = TimeFormatter.format(App.instance, startDate, zoneForFormat)
                val endTime = endDate
                val durationMinutes =
                    endTime?.let {
                        // A start of 10:00 and an end of 11:30 give 90 minutes. An end at or
                        // before the start gives null, which falls back to the event's duration.
                        TimeUnit.MILLISECONDS.toMinutes(it.time - startDate.time)
                            .takeIf { minutes -> minutes > 0 }
                    }
                // The span between start and end wins over the event's own duration
                val minutesToShow = durationMinutes?.toInt() ?: eventDuration
                val durationLabel =
                    minutesToShow?.let { DurationFormatter.formatMinutes(App.instance, it) }
                // Without a usable label, only the formatted time is shown.
                if (!durationLabel.isNullOrBlank()) {
                    ComposeUtils.concatStrings(formattedTime, " • ", durationLabel)
                } else {
                    formattedTime
                }
            } else {
                // With no start date, this uses the event's own formatted start time, or null if
                // that is blank.
                eventLine?.formatStartTime()?.takeIf { it.isNotBlank() }
            }

        // The title falls back to "Item" and the price text to an empty string, and imageUrl is
        // always null.
        return CartItemModel(
            id = identifier,
            title = (eventLine?.title as String?)?.takeIf { it.isNotBlank() } ?: "Item",
            location = (eventLine?.location as String?)?.takeIf { it.isNotBlank() },
            timeAndDuration = timeAndDuration,
            dateWeekday = dateWeekday,
            dateDay = dateDay,
            dateDaySuffix = dateDaySuffix,
            dateMonth = dateMonth,
            price = (eventLine?.formattedPrice as String?)?.takeIf { it.isNotBlank() } ?: "",
            priceAmount = eventLine?.price as Double?,
            imageUrl = null,
            slotReference = item?.eventId?.takeIf { it.isNotBlank() },
            detailNavigationItemId = (eventLine?.id as String?)?.takeIf { it.isNotBlank() },
            detailNavigationAvailable = eventLine?.detailNavigationAvailable == true,
            removeAction = item.allowedAction
        )
    }
}
