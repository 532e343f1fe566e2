/*
 * Draws one session as a scrolling detail page and chooses which of its schedule buttons back the
 * two action buttons. The basket button is the first whose title matches the add-to-cart action.
 * The book button is resolved from all the buttons, falling back to the basket button and then to
 * the first button. Both taps only call the passed callbacks, so the caller decides what either
 * button actually runs.
 */
package com.albelix.v2.sessions.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sessions.status.resolveListCardActionButton
import app.ui.button.MFAPrimaryButton
import app.ui.button.MFASecondaryButton
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.sessions.model.SessionListItemPresentable

/**
 * One session on its own: time, title, place, trainer and details, with its book button
 * ([onBookNowClick]) and, when the session offers one, its add-to-basket button
 * ([onAddToBasketClick]). Back, on screen or by the system, goes to [onBackPressed].
 */
@Composable
fun SessionListItemScreen(
    session: SessionListItemPresentable,
    onAddToBasketClick: () -> Unit,
    onBookNowClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Registered at the top so that system back and the on-screen back button both reach the same
    // callback while this screen is composed.
    BackHandler(onBack = onBackPressed)
    val buttons = session.scheduleButtons
    val basketButton = buttons?.firstOrNull { it.title == MFEventScheduleButtons.ButtonAction.ADDTOCART.value }
    // the button the book tap runs (SessionSingleItemAdapter): wait list or book first, else the
    // basket's, else the first the session offers, such as cancelling a booking
    val bookButton = resolveListCardActionButton(buttons) ?: basketButton ?: buttons?.firstOrNull()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TextButton(onClick = onBackPressed) { Text(stringResource(R.string.back)) }
        Text(text = session.title, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        session.secondaryName?.takeIf { it.isNotBlank() }?.let { Text(text = it, fontSize = 16.sp) }
        Text(text = "${session.startTime} - ${session.endTime}", fontSize = 14.sp)
        // Location and site are joined with a comma, and null or blank parts are dropped; if both
        // are missing, the line is drawn with empty text.
        Text(text = listOfNotNull(session.location, session.site).filter { it.isNotBlank() }.joinToString(", "), fontSize = 14.sp)
        session.trainer?.takeIf { it.isNotBlank() }?.let { Text(text = it, fontSize = 14.sp) }
        session.level?.takeIf { it.isNotBlank() }?.let { Text(text = it, fontSize = 14.sp) }
        session.priceText?.takeIf { it.isNotBlank() }?.let { Text(text = it, fontSize = 14.sp) }
        session.details?.takeIf { it.isNotBlank() }?.let { Text(text = it, fontSize = 14.sp) }
        if (bookButton != null) {
            // The label falls back to the book string when the button has no name. The primary
            // button is left out only when the session has no schedule buttons at all, because any
            // non-empty list yields at least its first button.
            MFAPrimaryButton(
                bookButton.buttonName?.takeIf { it.isNotBlank() } ?: stringResource(R.string.book),
                onBookNowClick,
                Modifier.fillMaxWidth(),
            )
        }
        // This is an identity check. When the book button fell back to the basket button, the
        // basket action already sits on the primary button, so no second button is drawn. For
        // example, with only an add-to-cart button and nothing found by
        // resolveListCardActionButton, bookButton and basketButton are the same object and only
        // the primary button shows.
        if (basketButton != null && basketButton !== bookButton) {
            MFASecondaryButton(
                basketButton.buttonName?.takeIf { it.isNotBlank() } ?: basketButton.title.orEmpty(),
                onAddToBasketClick,
                Modifier.fillMaxWidth(),
            )
        }
    }
}
