/*
 * Helpers that sort schedule buttons by a case-insensitive type, and that choose which button a
 * session list card shows.
 */
package app.sessions.status

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.sessions.viewmodel.SessionCategory

fun MFEventScheduleButtons.isCustomScheduleButton(): Boolean =
    buttonType?.equals("custom", ignoreCase = true) == true

fun MFEventScheduleButtons.isSecondaryScheduleButton(): Boolean =
    buttonType?.equals("secondary", ignoreCase = true) == true

/**
 * Titles must match exactly; a waitlist button wins over a booking one, and a null list or no
 * match returns null.
 */
fun resolveListCardActionButton(scheduleAPIModel: List<MFEventScheduleButtons>?): MFEventScheduleButtons? =
    scheduleAPIModel?.firstOrNull { it.title == "ADD TO WAITLIST" }
        ?: scheduleAPIModel?.firstOrNull { it.title == "BOOK" }

fun MFEventScheduleButtons.toSessionListScheduleButtonStyle(): SessionCategory {
    // Any type other than secondary, including null or custom, is styled Primary.
    return if (isSecondaryScheduleButton()) {
        SessionCategory.Secondary
    } else {
        SessionCategory.Primary
    }
}
