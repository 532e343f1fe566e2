/*
 * Renders one session row, plus the helpers around it. One extension picks badge colours for an
 * item's status, and the SessionListActions extensions send every row button to the same
 * list-button handler. The row takes its colours from ThemeManager's current theme and navigates
 * to the detail route itself on tap. Each button's action is left to the caller through four
 * callbacks.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.sessions.status.Available
import app.sessions.status.Full
import app.sessions.status.OnAlertList
import app.sessions.status.StatusStyleResolver
import app.sessions.status.message
import app.theme.ThemeManager
import app.ui.button.MFAPrimaryButton
import app.ui.button.MFASecondaryButton
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.v2.sessions.model.MFAStatusLabelStyle
import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.viewmodel.SessionListActions
import java.net.URLEncoder

/** A row of the session list holds the presentable itself. */
typealias SessionListItem = SessionListItemPresentable

/** The session a list row stands for. */
val SessionListItemPresentable.session: SessionListItemPresentable get() = this

/** Badge colours of the item's status (its own style first), with the theme's defaults. */
fun StatusStyleResolver.statusStyle(item: SessionListItemPresentable, module: Module): MFAStatusLabelStyle {
    // The theme is read on every call, so the fallback text colour follows whichever theme is
    // current at that moment.
    val theme = ThemeManager.getTheme()
    // sessionStatus takes precedence over status, the same order the row uses, so the badge colour
    // and the label agree.
    val status = item.sessionStatus ?: item.status
    return if (status != null) {
        resolve(status, theme, item.sessionStatusStyle ?: item.statusStyle)
    } else {
        // Without a status, the item's own style is used as is. Only when both styles are null
        // does it fall back to a transparent background with the theme's text colour.
        item.sessionStatusStyle ?: item.statusStyle
            ?: MFAStatusLabelStyle(Color.Transparent, Color(theme.tintAndShade.textColor()))
    }
}

/** Text colour of a status badge. */
val MFAStatusLabelStyle.color: Color get() = foreground

// The row's buttons all go through the list button of the item; its status decides the action.
fun SessionListActions.handleBookNow(item: SessionListItemPresentable) = onListButtonClicked(item)

fun SessionListActions.handleAddToWaitList(item: SessionListItemPresentable) = onListButtonClicked(item)

fun SessionListActions.handleRemoveFromWaitList(item: SessionListItemPresentable) = onListButtonClicked(item)

/**
 * All four names end in the same call, so changing what one of them does means changing
 * onListButtonClicked for every button.
 */
fun SessionListActions.handleWaiverClick(item: SessionListItemPresentable) = onListButtonClicked(item)

/**
 * One session of the list: time, title, location and status in [statusColor]; a tap opens the
 * session's detail. The button follows the status: book when places are free, join the wait list
 * when full, leave it when on it; a session with a waiver message leads to the waiver.
 */
@Composable
fun SessionListRow(
    session: SessionListItemPresentable,
    module: Module,
    navController: NavHostController,
    statusColor: Color,
    onBookNow: () -> Unit,
    onAddToWaitList: () -> Unit,
    onRemoveFromWaitList: () -> Unit,
    onClickWaiver: () -> Unit,
) {
    // The row reads the theme itself; only the status label uses the caller's statusColor.
    val theme = ThemeManager.getTheme()
    val textColor = Color(theme.tintAndShade.textColor())
    val metaColor = Color(theme.tintAndShade.mutedGray())
    // clip comes before background and clickable, so both the fill and the tap ripple keep the 10
    // dp corners. The id is URL-encoded as UTF-8, so a slash in it stays inside one route segment.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color(theme.tintAndShade.baseColor()))
            .clickable { navController.navigate("sessionDetail/${URLEncoder.encode(session.id, "UTF-8")}") }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(text = "${session.startTime} - ${session.endTime}", color = metaColor, fontSize = 14.sp)
        // The title is cut at two lines with an ellipsis; the location below it is cut at one.
        Text(
            text = session.title,
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Text(text = session.location, color = metaColor, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A null status leaves the label empty and matches no branch below, so no button is
            // shown.
            val status = session.sessionStatus ?: session.status
            // weight(1f) gives the label whatever width the button leaves, so the button keeps its
            // size.
            Text(
                text = status?.message ?: "",
                color = statusColor,
                fontSize = 14.sp,
                modifier = Modifier.weight(1f),
            )
            // Every button shares a 36 dp height and a width of at least 88 dp, so short and long
            // labels keep the row steady.
            val buttonModifier = Modifier.height(36.dp).widthIn(min = 88.dp)
            val padding = PaddingValues(horizontal = 10.dp, vertical = 8.dp)
            // Branch order matters. The waiver check runs first, so a Full session with a waiver
            // message shows the waiver button, not the wait-list one. An Available session always
            // books, whether or not it has a message.
            when {
                !session.message.isNullOrBlank() && status !is Available ->
                    MFASecondaryButton(stringResource(R.string.go_to_waiver), onClickWaiver, buttonModifier, contentPadding = padding)
                status is Available ->
                    MFAPrimaryButton(stringResource(R.string.book), onBookNow, buttonModifier, contentPadding = padding)
                // Full and OnAlertList show the status's own label rather than a string resource.
                status is Full ->
                    MFASecondaryButton(status.label, onAddToWaitList, buttonModifier, contentPadding = padding)
                status is OnAlertList ->
                    MFASecondaryButton(status.label, onRemoveFromWaitList, buttonModifier, contentPadding = padding)
            }
        }
    }
}
