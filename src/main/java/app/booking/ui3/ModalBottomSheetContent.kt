/*
 * Bundles every argument for a participant bottom sheet and, when invoked from a ColumnScope,
 * composes one of two views. An expanded sheet gets the full list content with filters and texts,
 * and otherwise a smaller panel is shown.
 */
package app.booking.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.challenge4.UserCategoryFilters

/**
 * All fields are fixed at construction, so a new instance is needed for the sheet to show
 * different data.
 */
internal class ModalBottomSheetContent(
    private val isExpanded: Boolean,
    private val participants: List<app.challenge4.Participant>,
    private val type: Long?,
    private val max: Int?,
    private val callback: () -> Unit,
    private val closed: Boolean,
    private val title: String?,
    private val subtitle: String?,
    private val onSettings: UserCategoryFilters,
    private val displayText: String?,
    private val active: String?,
    private val collapsed: Boolean,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        if (isExpanded) {
            ParticipantListContent(
                participants,
                type,
                max,
                callback,
                closed,
                title,
                subtitle,
                onSettings,
                displayText,
                active,
            )
        } else {
            // The panel takes collapsed and a shorter argument list, so max, subtitle, onSettings,
            // displayText and active have no effect in this branch.
            ParticipantListPanel(
                participants,
                type,
                collapsed,
                callback,
                title,
                closed,
            )
        }
    }
}
