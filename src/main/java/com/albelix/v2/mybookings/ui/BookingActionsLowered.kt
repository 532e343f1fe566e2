/*
 * Shows a booking's actions as a right-aligned row of text buttons. The row is also exposed under
 * the MyBookingsScreenKt name as a static call that takes an explicit Composer. That wrapper
 * builds the composable body and runs it with the given composer, so callers that pass a composer
 * reach the same row.
 */
@file:Suppress("UNCHECKED_CAST")

package com.albelix.v2.mybookings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The compiled (composer-passing) name under which transcribed Kotlin callers reach the
 * MyBookingsScreenKt composables (Java callers reach the file facade of MyBookingsScreenKt.kt).
 */
typealias MyBookingsScreenKt = MyBookingsScreenCalls

object MyBookingsScreenCalls {
    @JvmStatic
    fun BookingActionsRow(item: BookingDisplayItem, onAction: Function1<Any?, Unit>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { BookingActionsRow(item, onAction) }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** One text button per action offered on the booking; tapping one hands its label to [onAction]. */
@Composable
fun BookingActionsRow(item: BookingDisplayItem, onAction: (Any?) -> Unit) {
    // With no actions nothing is emitted, not even an empty Row, so the row takes no space.
    if (item.actions.isEmpty()) return
    // Buttons sit 8 dp apart and pack toward the end of the row.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)) {
        // One button per label, in list order; duplicate labels give separate buttons that report
        // the same label.
        item.actions.forEach { label ->
            TextButton(onClick = { onAction(label) }) {
                Text(label)
            }
        }
    }
}
