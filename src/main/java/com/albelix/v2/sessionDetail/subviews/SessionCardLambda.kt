/*
 * Renders the session detail status card by running this class twice. A kind 0 instance draws the
 * outer Card, and inside its content lambda it builds a new kind 1 instance with the same session,
 * waiver, theme and click callback. It then invokes that instance with the card's column scope.
 * The kind 1 instance lays out a padded column with an optional status line and an optional waiver
 * banner. The only state is the constructor values, so every recomposition rebuilds the inner
 * instance.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessionDetail.viewmodel.WaiverUiState
import com.albelix.v2.sessions.model.SessionListItemPresentable
import app.alert.style.ThemeColors
import designsystem.primaryTextColor
import app.sessions.status.AvailableStatus
import app.sessions.status.BookedStatus
import app.sessions.status.FullStatus
import app.sessions.status.InCartStatus
import app.sessions.status.OnAlertListStatus
import designsystem.surfaceColor
import app.theme.ColorScheme

/**
 * Session status card in two forms. Kind 0 draws a rounded, bordered card shifted up by 10 dp
 * whose content is kind 1: the localised label for the session's status (or the session's
 * message for any other status) followed by the waiver banner when a waiver state is present.
 */
class SessionCardLambda private constructor(
    private val kind: Int,        // 0=card 1=content
    private  val session: SessionListItemPresentable,
    private val waiver: WaiverUiState?,
    private val theme: ColorScheme,
    private val onWaiverClick: () -> Unit

    ) {

    /**
     * Session-first argument order selects kind 1, the bare content body. The two public
     * constructors differ only in argument order, so swapping theme and session at a call site
     * silently switches between the content body and the wrapping card.
     */
    constructor(session: SessionListItemPresentable, waiver: WaiverUiState?, theme: ColorScheme, onWaiverClick: () -> Unit) : this(
        1,         //card kind for content
        session, waiver, theme, onWaiverClick

    ) {}
    /**
     * Theme-first argument order selects kind 0, the wrapping card, which builds its own content
     * through the session-first constructor.
     */
    constructor(theme: ColorScheme, session: SessionListItemPresentable, waiver: WaiverUiState?, onWaiverClick: () -> Unit) : this(
        0,         //card kind for wrapping card
        session, waiver, theme, onWaiverClick

    ) {}

    /**
     * The scope is typed Any, so it offers no layout-scoped modifiers. Kind 0 ignores it, and kind
     * 1 only wraps its column in it.
     */
    @Composable
    fun invoke(scope: Any) {

        if (kind == 0) {
            // The offset changes only where the card is drawn, not the space it takes in layout.
            // The 10 dp upward shift can therefore overlap content above the card and leaves a 10
            // dp gap below it.
            Card(
                modifier = Modifier.offset(y = (-10).dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = surfaceColor(theme),

                    ),
                border = BorderStroke(1.dp, Color(theme.tintAndShade.outlineColor())),
                content = {
                    SessionCardLambda(session, waiver, theme, onWaiverClick).invoke(this)
                }
            )
        } else {// content body

            with(scope) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 12.dp, end = 12.dp, top = 24.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Known status types map to fixed localised strings, and any other status
                    // falls back to the session's own message. For example, an AvailableStatus
                    // always shows the available label even if a message is set, while an unlisted
                    // status with message "Cancelled" shows that text.
                    val statusLabel: String? = when (session.status) {
                        is AvailableStatus -> stringResource(R.string.v2_session_status_available)
                        is BookedStatus -> stringResource(R.string.v2_session_status_booked)
                        is FullStatus -> stringResource(R.string.v2_session_status_full)
                        is OnAlertListStatus -> stringResource(R.string.v2_session_status_on_alert_list)
                        is InCartStatus -> stringResource(R.string.v2_session_status_in_cart)
                        else -> {
                            // A null, empty or whitespace-only message yields null, so the label
                            // Text below is skipped rather than drawn blank.
                            session.message?.takeIf { it.isNotBlank() }
                        }
                    }
                    if (statusLabel != null) {
                        Text(
                            text = statusLabel,
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(horizontal = 4.dp),
                            color = primaryTextColor(theme),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            lineHeight = 18.sp
                        )
                    }
                    // When both are shown, the banner follows the label with 12 dp spacing. With
                    // neither shown, the column is only its padding.
                    if (waiver != null) {
                        WaiverBanner(waiver, onWaiverClick)
                    }
                }
            }
        }
    }
}
