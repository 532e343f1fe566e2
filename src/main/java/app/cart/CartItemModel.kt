/*
 * Holds the display fields of one cart row and derives a combined date-and-time line from them.
 * The companion object inherits CartItemMapper, so rows are built by calling mapCartListItem
 * through the model's class name.
 */
package app.cart

import com.albelix.mfClass.model.MFEventScheduleButtons
import unnamed.ComposeUtils

data class CartItemModel(
    val id: String,
    val title: String,
    val location: String?,
    val timeAndDuration: String?,
    val dateWeekday: String?,
    val dateDay: String?,
    val dateDaySuffix: String?,
    val dateMonth: String?,
    val price: String,
    val priceAmount: Double?,
    val imageUrl: String?,
    val slotReference: String?,
    val detailNavigationItemId: String?,
    @JvmField
    val detailNavigationAvailable: Boolean,
    val removeAction: MFEventScheduleButtons?
) {
    val dateTime: String
        get() {
            // For example, "Mon", "5", "th" and "Jan" become "Mon 5th Jan". The suffix is appended
            // only when a day is present.
            val mainPart = StringBuilder()
            dateWeekday?.takeIf { it.isNotBlank() }?.let {
                mainPart.append(it).append(' ')
            }
            dateDay?.takeIf { it.isNotBlank() }?.let {
                mainPart.append(it)
                dateDaySuffix?.takeIf { suffix -> suffix.isNotBlank() }?.let { suffix ->
                    mainPart.append(suffix)
                }
            }
            dateMonth?.takeIf { it.isNotBlank() }?.let {
                // The space goes before the month only if something comes before it.
                if (mainPart.isNotEmpty()) mainPart.append(' ')
                mainPart.append(it)
            }
            val daySection = mainPart.toString().trim()

            // Keeps only the part before " •", which drops the duration label the mapper appended.
            val durationSection = timeAndDuration
                ?.substringBefore(" •")
                ?.trim()
                .orEmpty()

            // When both parts exist they are joined with " · ". Otherwise whichever part exists is
            // returned, possibly an empty string.
            return when {
                daySection.isNotBlank() && durationSection.isNotBlank() ->
                    ComposeUtils.concatStrings(daySection, " · ", durationSection)

                daySection.isNotBlank() -> daySection
                else -> durationSection
            }
        }

    val subtitle: String?
        get() = location

    companion object : CartItemMapper()
}
