/*
 * Turns one schedule item into the display model of a booking card: date parts in the site's time
 * zone, location lines, a rounded-up duration label and a coloured status badge. toCard builds a
 * bare card when the item has no start time and a full one otherwise. It then stamps the booking
 * type on the card and hands appointment cards to BookingCardMapper for further mapping. Badge
 * colours come from the current theme on each call, and parseHexColor lets hex colours sent with
 * the item override them.
 */
package com.albelix.v2.mybookings.data

import android.content.Context
import android.graphics.Color

import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb

import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.model.MFBookingStatus
import com.albelix.mfClass.model.BookingStatus as EventStatus
import com.albelix.mfClass.model.MFScheduleItem
import com.albelix.v2.utility.DurationFormatter
import com.albelix.v2.utility.TimeFormatter

import app.booking.BookedStatus
import app.booking.BookingCardModel
import app.booking.BookingType
import app.booking.CancelledStatus
import app.booking.OtherStatus
import app.booking.ParticipatedStatus
import app.booking.WaitlistStatus
import app.theme.ThemeManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object BookingCardFactory {

    /**
     * Example: " #AABBCC " is trimmed and stripped to "AABBCC" and then parsed as "#AABBCC". A
     * lone "#" becomes empty and returns null before parseColor is tried.
     */
    @JvmStatic
    fun parseHexColor(hex: String?): Int? {
        // Accepts colours with or without a leading "#"; null, blank or unparsable input gives
        // null so callers can fall back to theme colours.
        val clean = hex?.trim()?.removePrefix("#") ?: ""
        if (clean.isEmpty()) return null
        // parseColor throws IllegalArgumentException on bad input; it is mapped to null instead of
        // failing the whole card.
        return try { Color.parseColor("#$clean") } catch (_: IllegalArgumentException) { null }
    }

    /**
     * Every nullable text field of the item falls back to an empty string or a resource label, so
     * a sparse item still yields a complete card. Only the theme and string resources are read
     * besides the item.
     */
    fun toCard(context: Context, item: MFScheduleItem): BookingCardModel {
        // Resolved before either branch runs; it is used only at the end, both on the card and to
        // decide whether BookingCardMapper gets the card.
        val bookingType = BookingType.Companion.from(item.bookingType)
        // Held in a local so the null check below smart-casts it to non-null for the formatters
        // and the calendar.
        val itemStartTime = item.startTime

        // Without a start time no date, time, location or duration can be shown, so those fields
        // are empty and the status is always a neutral badge built from the item's short name.
        val base = if (itemStartTime == null) {
            // The theme is read again on every call, so a theme change shows on the next card
            // built.
            val brand = ThemeManager.getTheme()
            // Background and border share the same tint, as in unknownBadgeStyle on the dated
            // path, so the badge has no contrasting border.
            val fallbackBgColor = ComposeColor(brand.tintAndShade.tint01()).toArgb()
            val fallbackTextColor = ComposeColor(brand.primary.brand()).toArgb()
            val fallbackBorderColor = ComposeColor(brand.tintAndShade.tint01()).toArgb()

            val cardTitle = item.title ?: ""
            // Here the short name falls back only when null and is not trimmed, so a blank but
            // non-null name becomes the label; the dated path trims and also falls back on blank.
            val statusText = item.bookingStatusDisplayShortName
                ?: context.getString(R.string.mf_status_displayname_unknown)
            val status = OtherStatus(statusText, fallbackBgColor, fallbackTextColor, fallbackBorderColor)

            // A blank or missing eventId falls back to the trimmed id; detail navigation is only
            // enabled when this is non-empty and the item does not explicitly disable it (null
            // counts as allowed).
            val resolvedEventId = item.eventId?.trim().orEmpty().ifEmpty { item.id?.trim().orEmpty() }
            // id prefers the untrimmed item.id, while sessionEventId prefers the trimmed eventId.
            // Example: id "A" and eventId " " give id "A", sessionEventId "A" and navigation
            // enabled. A null isLoggedInUser counts as a self booking.
            BookingCardModel(
                id = item.id ?: item.eventId ?: "",
                sessionEventId = resolvedEventId,
                detailNavigationAvailable = (item.detailNavigationAvailable != false) && resolvedEventId.isNotEmpty(),
                title = cardTitle,
                location = "",
                subLocation = "",
                startTime = "",
                durationLabel = "",
                weekday = "",
                dayOfMonth = "",
                daySuffix = "",
                month = "",
                status = status,
                appointmentTypeId = item.activityId?.trim().orEmpty(),
                bookingUserId = item.bookingUserId?.trim().orEmpty(),
                bookingUserInitials = item.bookingUserInitials?.trim().orEmpty(),
                isSelfBooking = (item.isLoggedInUser != false)
            )
        } else {
            // All date parts (day of week, day of month, month, start time) use the site's time
            // zone, so the card shows the session's local date even when the device is elsewhere;
            // without a site the device zone is used.
            val timeZone: TimeZone = item.site?.timeZone ?: TimeZone.getDefault()
            // Formats only the abbreviated weekday name, in the device locale but the site's zone.
            val dayOfWeekFormatter = SimpleDateFormat("EEE", Locale.getDefault()).apply {
                this.timeZone = timeZone
            }

            // The calendar must carry the same zone as the formatters, or dayOfMonth could
            // disagree with the weekday and month near midnight.
            val calendar = Calendar.getInstance(timeZone).apply { time = itemStartTime }
            // Calendar.DATE is the day of the month, 1 to 31; it feeds both the number and the
            // suffix below.
            val dayOfMonth = calendar.get(Calendar.DATE)

            val subSite = item.subSite?.name?.trim() ?: ""
            val site = item.site?.name?.trim() ?: ""
            // The more specific name comes first. With both names set, location is the sub-site
            // and subLocation the site; with one set, that one is the location and subLocation
            // stays empty. Trimmed blanks count as missing.
            val (detailLocation, locationName) = when {
                subSite.isNotEmpty() && site.isNotEmpty() -> subSite to site
                subSite.isNotEmpty() -> subSite to ""
                site.isNotEmpty() -> site to ""
                else -> "" to ""
            }

            // Example: a span of 45 minutes 30 seconds is 2,730,000 ms; adding 59,999 and dividing
            // by 60,000 gives 46 minutes.
            val duration = run {
                val start = item.startTime
                val end = item.endTime
                if (start == null || end == null) return@run ""
                val millis = end.time - start.time
                // An end at or before the start yields an empty duration rather than a zero or
                // negative one.
                if (millis <= 0L) return@run ""
                // Partial minutes are rounded up
                val minutes = ((millis + 59999L) / 60000L).toInt()
                // Guards the Int conversion: a span long enough to overflow toInt can come out
                // non-positive, and that also gives an empty duration.
                if (minutes <= 0) return@run ""
                // DurationFormatter builds the localized label from the minute count; this code
                // only decides the count and when the label stays empty.
                DurationFormatter.formatMinutes(context, minutes)
            }

            // Uses the same zone as the date parts, so the shown time and date agree.
            val startTime = TimeFormatter.format(context, itemStartTime, timeZone)

            // The 11..13 check must come before the last-digit checks so 11, 12 and 13 get "th"
            // rather than "st", "nd" and "rd"; for example 21 gives "st" and 12 gives "th".
            val daySuffix = when {
                dayOfMonth % 100 in 11..13 -> "th"
                dayOfMonth % 10 == 1 -> "st"
                dayOfMonth % 10 == 2 -> "nd"
                dayOfMonth % 10 == 3 -> "rd"
                else -> "th"
            }

            // Abbreviated month name, in the same locale and zone as the weekday.
            val monthFormatter = SimpleDateFormat("MMM", Locale.getDefault()).apply {
                this.timeZone = timeZone
            }

            // Each style pairs background, text and border colours as ARGB ints converted through
            // Compose Color. In every style the border repeats the background.
            val brand = ThemeManager.getTheme()
            val warningBadgeStyle = BadgeFallbackStyle(
                ComposeColor(brand.status.warning.background).toArgb(),
                ComposeColor(brand.status.warning.foreground).toArgb(),
                ComposeColor(brand.status.warning.background).toArgb(),
            )

            val successBadgeStyle = BadgeFallbackStyle(
                ComposeColor(brand.secondary.successTint01()).toArgb(),
                ComposeColor(brand.status.success.foreground).toArgb(),
                ComposeColor(brand.secondary.successTint01()).toArgb(),
            )

            val errorBadgeStyle = BadgeFallbackStyle(
                ComposeColor(brand.secondary.alertTint01()).toArgb(),
                ComposeColor(brand.status.alert.foreground).toArgb(),
                ComposeColor(brand.secondary.alertTint01()).toArgb(),
            )

            val unknownBadgeStyle = BadgeFallbackStyle(
                ComposeColor(brand.tintAndShade.tint01()).toArgb(),
                ComposeColor(brand.primary.brand()).toArgb(),
                ComposeColor(brand.tintAndShade.tint01()).toArgb(),
            )

            // Used only when the style info lacks colours and the booking status has no specific
            // style.
            val badgeFallback = unknownBadgeStyle

            val reservation = item.reservation
            // Status sources are checked in a fixed order and the first match wins: a non-blank
            // new session label, then attendance, then a cancelled event, then the booking status.
            // Example: an attended item with a cancelled event and no new label becomes
            // ParticipatedStatus.
            val bookingStatus = when {
                // A non-blank sessionStatusNew label takes precedence over every other status
                // source, including attended and a cancelled event; a missing reservation, status
                // or label counts as blank and falls through.
                !(reservation?.sessionStatusNew?.label?.trim()?.isEmpty() ?: true) -> {
                    val sessionStatusNew = reservation?.sessionStatusNew
                    // The condition above guarantees this trimmed label is non-empty.
                    val label = sessionStatusNew?.label?.trim().orEmpty()

                    val styleInfo = sessionStatusNew?.newStyleInfo
                    // Colours from the style info win; these are used where it has none
                    val fallback = when {
                        // Attendance picks the success style here as well, in the same order as
                        // the outer branches.
                        reservation?.attended == true -> successBadgeStyle
                        else -> when (item.bookingStatus) {
                            MFBookingStatus.CANCELLED -> errorBadgeStyle
                            MFBookingStatus.WAIT_LIST -> warningBadgeStyle
                            MFBookingStatus.CONFIRMED -> successBadgeStyle
                            else -> badgeFallback
                        }
                    }

                    // Each colour falls back on its own, so a style info with a valid textColor
                    // but an unparsable bgColor mixes its own text colour with a theme background.
                    val bgColor = parseHexColor(styleInfo?.bgColor)
                        ?: fallback.backgroundColor
                    val textColor = parseHexColor(styleInfo?.textColor)
                        ?: fallback.textColor
                    // Border falls back to the resolved background, not the fallback style's
                    // border, so a style info that sets only bgColor gets a matching border.
                    val borderColor = parseHexColor(styleInfo?.borderColor)
                        ?: bgColor

                    OtherStatus(
                        label,
                        bgColor,
                        textColor,
                        borderColor
                    )
                }

                // The label comes only from resources; the item's short name is not used for
                // attendance.
                reservation?.attended == true -> ParticipatedStatus(
                    context.getString(R.string.mf_event_attended),
                    successBadgeStyle.backgroundColor,
                    successBadgeStyle.textColor,
                successBadgeStyle.borderColor
                )

                // A cancelled event is shown as cancelled regardless of the booking status, but
                // after attended, so attendance still wins.
                item.eventStatus == EventStatus.CANCELLED -> {
                    val cancelledText = item.bookingStatusDisplayShortName?.trim().orEmpty()
                    CancelledStatus(
                        label = cancelledText.ifEmpty { context.getString(R.string.mf_status_display_cancelled) },
                        errorBadgeStyle.backgroundColor,
                        errorBadgeStyle.textColor,
                        errorBadgeStyle.borderColor
                    )
                }

                else -> when (item.bookingStatus) {
                    // Reached only when the event itself is not cancelled; it uses the same label
                    // rule and error style as a cancelled event.
                    MFBookingStatus.CANCELLED -> CancelledStatus(
                        label = item.bookingStatusDisplayShortName?.trim().orEmpty()
                            .ifEmpty { context.getString(R.string.mf_status_display_cancelled) },
                        errorBadgeStyle.backgroundColor,
                        errorBadgeStyle.textColor,
                        errorBadgeStyle.borderColor
                    )

                    // The waitlist label always comes from resources; the item's short name is
                    // ignored here, unlike the cancelled and confirmed branches.
                    MFBookingStatus.WAIT_LIST -> WaitlistStatus(
                        context.getString(R.string.bl_status_listdisplayname_booked_on_waiting_list),
                        warningBadgeStyle.backgroundColor,
                        warningBadgeStyle.textColor,
                        warningBadgeStyle.borderColor
                    )

                    MFBookingStatus.CONFIRMED -> {
                        // A blank or missing short name falls back to the booking success title.
                        val resolvedConfirmText = item.bookingStatusDisplayShortName?.trim().orEmpty()
                            .ifEmpty { context.getString(R.string.mf_booking_success_title) }
                        BookedStatus(
                            label = resolvedConfirmText,
                            successBadgeStyle.backgroundColor,
                            successBadgeStyle.textColor,
                            successBadgeStyle.borderColor
                        )
                    }

                    // These statuses share the neutral style, and a blank short name falls back to
                    // the unbooked label.
                    MFBookingStatus.BOOKABLE,
                    MFBookingStatus.WAIT_LIST_AVAILABLE,
                    MFBookingStatus.NOT_OPEN_FOR_BOOKING,
                    MFBookingStatus.FULL_BOOKING,
                    MFBookingStatus.NO_BOOKING_REQUIRED,
                    MFBookingStatus.BOOKING_CLOSED -> {
                        val text = item.bookingStatusDisplayShortName?.trim().orEmpty()
                            .ifEmpty { context.getString(R.string.mf_status_displayname_unbooked) }
                        OtherStatus(
                            text,
                            unknownBadgeStyle.backgroundColor,
                            unknownBadgeStyle.textColor,
                            unknownBadgeStyle.borderColor
                        )
                    }

                    // These statuses share the neutral style with the unbookable group and differ
                    // only in the default label.
                    MFBookingStatus.INVALID,
                    MFBookingStatus.CHECKIN_UNAVAILABLE,
                    // Statuses of the shared enum that this card has no style of its own for.
                    MFBookingStatus.BOOKED, MFBookingStatus.BOOKED_WAITLIST, MFBookingStatus.NOTIFIED,
                    MFBookingStatus.NONE, MFBookingStatus.CHANGED, MFBookingStatus.RESERVED,
                    MFBookingStatus.AVAILABLE, MFBookingStatus.OVERLAP, MFBookingStatus.UNBOOKED, MFBookingStatus.ACTIVE,
                    MFBookingStatus.UNKNOWN, MFBookingStatus.ATTENDED, MFBookingStatus.TENTATIVE,
                    MFBookingStatus.CHECKED_IN, MFBookingStatus.BOOKED_NO_SHOW_UP, MFBookingStatus.CANCELLED_BY_CENTER,
                    MFBookingStatus.CANCELLED_BY_USER_TOO_LATE, MFBookingStatus.CANCELLED_NO_PRIVILEGE,
                    MFBookingStatus.MISSED -> {
                        // A blank or missing short name falls back to the unknown label.
                        val text = item.bookingStatusDisplayShortName?.trim().orEmpty()
                            .ifEmpty { context.getString(R.string.mf_status_displayname_unknown) }
                        OtherStatus(
                            text,
                            unknownBadgeStyle.backgroundColor,
                            unknownBadgeStyle.textColor,
                            unknownBadgeStyle.borderColor
                        )
                    }
                }
            }

            // The run block keeps resolvedEventId local to this path; the id, navigation and
            // self-booking rules match the undated card.
            run {
                val resolvedEventId = item.eventId?.trim().orEmpty().ifEmpty { item.id?.trim().orEmpty() }
                BookingCardModel(
                    id = item.id ?: item.eventId ?: "",
                    sessionEventId = resolvedEventId,
                    detailNavigationAvailable = (item.detailNavigationAvailable != false) && resolvedEventId.isNotEmpty(),
                    title = item.title ?: "",
                    location = detailLocation,
                    subLocation = locationName,
                    startTime = startTime,
                    durationLabel = duration,
                    weekday = dayOfWeekFormatter.format(itemStartTime),
                    dayOfMonth = dayOfMonth.toString(),
                    daySuffix = daySuffix,
                    month = monthFormatter.format(itemStartTime),
                    status = bookingStatus,
                    appointmentTypeId = item.activityId?.trim().orEmpty(),
                    bookingUserId = item.bookingUserId?.trim().orEmpty(),
                    bookingUserInitials = item.bookingUserInitials?.trim().orEmpty(),
                    isSelfBooking = (item.isLoggedInUser != false)
                )
            }
        }

        // The booking type is applied after either branch so both the dated and undated cards
        // carry it.
        val withType = base.copy(bookingType = bookingType)
        // Appointments are passed on with the already built card for further mapping; other types
        // are returned as they are.
        return if (bookingType == BookingType.APPOINTMENT) {
            BookingCardMapper.toCard(item, withType)
        } else {
            withType
        }
    }
}
