/*
 * Lays out the session detail's bottom action row as a full-width Row with 16dp between buttons
 * and 32dp of padding below. The isVisible flag picks one of two separate sets of buttons. One set
 * has a button for each entry in the event's schedule list, and each button passes its own entry
 * to onButtonClick. The other set is the fixed cart and book pair, each with its own show flag and
 * callback. Every button is 48dp tall, shares the single isEnabled state and has an equal weight,
 * so the row's width is split evenly among the buttons actually drawn.
 */
@file:JvmName("BottomButtonsKt")
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.sessionDetail.viewmodel.BookingState
import com.albelix.v2.sessionDetail.viewmodel.SessionAction

import app.ui.button.MFAPrimaryButton
import app.ui.button.MFASecondaryButton
import app.sessions.status.isSecondaryScheduleButton

@Composable
fun BottomButtons(
    isVisible: Boolean,
    buttons: List<MFEventScheduleButtons>? = null,
    showCartButton: Boolean,
    cartButtonText: String,
    showBookButton: Boolean,
    bookButtonText: kotlin.String,
    onCartClick: () -> Unit = {},
    onBookClick: () -> Unit = {},
    onButtonClick: (MFEventScheduleButtons) -> Unit = {},
    bookable: BookingState,
    cartAction: SessionAction,
    isEnabled: Boolean = true,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        when (isVisible) {
            // The event's own schedule buttons take the place of the cart and book buttons
            true -> {
                // A null list draws nothing, just as an empty one does, which leaves an empty row
                // that still keeps its 32dp bottom padding.
                buttons.orEmpty().forEach { button ->
                    val buttonLabel = button.getResolvedActionButtonLabel()
                    // isSecondaryScheduleButton picks the style for each entry. Both branches
                    // otherwise share the same size, padding and enabled state, and both pass the
                    // entry itself to onButtonClick.
                    if (button.isSecondaryScheduleButton()) {
                        // weight(1f) on every button is what splits the width. With three schedule
                        // buttons in a 360dp row, the two 16dp gaps leave 328dp, so each button
                        // gets about 109dp.
                        MFASecondaryButton(
                            text = buttonLabel,
                            onClick = { onButtonClick(button) },
                            modifier = Modifier
                                .weight(1f, fill = true)
                                .height(48.dp),
                            enabled = isEnabled,
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
                        )
                    } else {
                        MFAPrimaryButton(
                            text = buttonLabel,
                            onClick = { onButtonClick(button) },
                            modifier = Modifier
                                .weight(1f, fill = true)
                                .height(48.dp),
                            enabled = isEnabled,
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
                        )
                    }
                }
            }

            // The two flags work independently. If both are true, the cart button (secondary
            // style) sits on the left and the book button (primary style) on the right, each
            // taking half the width less the gap. If only one is true, that button fills the row.
            // If neither is true, the row is empty.
            false -> {
                if (showCartButton) {
                    MFASecondaryButton(
                        text = cartButtonText,
                        onClick = onCartClick,
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .height(48.dp),
                        enabled = isEnabled,
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
                    )
                }
                if (showBookButton) {
                    MFAPrimaryButton(
                        text = bookButtonText,
                        onClick = onBookClick,
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .height(48.dp),
                        enabled = isEnabled,
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
                    )
                }
            }
        }

    }
}
