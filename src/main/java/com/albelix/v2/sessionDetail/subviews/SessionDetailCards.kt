/*
 * Draws a session's status card and the waiver banner below it with Jetpack Compose, taking every
 * color from ThemeManager.theme. ExpandableStatusCard works out a price string from
 * SessionDetailsUiState, then shows the date, the status chips from StatusLabels, a dashed
 * divider, the time, the duration and the price. Tapping the card shows or hides a fading waiver
 * area through a remembered expanded flag. WaiverBanner picks SuccessBanner or WarningBanner from
 * WaiverUiState. Both banners send taps to the single callback that ExpandableStatusCard passes in
 * as onHideDetailsToggle.
 */
@file:JvmName("SessionDetailCards")

package com.albelix.v2.sessionDetail.subviews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import app.theme.ThemeManager
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailsUiState
import com.albelix.v2.sessionDetail.viewmodel.WaiverUiState
import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.ui.subviews.MFAStatusLabel
import app.sessions.status.StatusLabelStyleResolver as DefaultStatusStyleResolver
import app.sessions.status.NoStatus
import app.sessions.status.isCustomScheduleButton
import app.sessions.status.isSecondaryScheduleButton
import app.sessions.status.StatusStyleResolver
import designsystem.surfaceColor as cardBackgroundColor

import java.util.Currency

// ---------------------------------------------------------------------------
// ExpandableStatusCard
//   A tappable status card; tapping it toggles the visibility of the
//   waiver section shown below it.
// ---------------------------------------------------------------------------

/**
 * @param uiState             current [SessionDetailsUiState]
 * @param formattedTime       session time shown inside the card
 * @param duration            session duration shown inside the card
 * @param hidePriceDetails    suppresses the price line
 * @param waiverState         optional [WaiverUiState]; if non-null a [WaiverBanner] is shown
 * @param onHideDetailsToggle callback handed to the waiver section
 * @param dateLabel           composable rendered as the card's date label
 */
@Composable
fun ExpandableStatusCard(
    uiState: SessionDetailsUiState,
    formattedTime: String,
    duration: String,
    hidePriceDetails: Boolean = false,
    waiverState: WaiverUiState? = null,
    onHideDetailsToggle: () -> Unit = {},
    dateLabel: @Composable () -> Unit
) {
    val theme = ThemeManager.theme
    val session = uiState.session
    // A new resolver is made on every recomposition rather than remembered, and StatusLabels is
    // its only user here.
    val styleResolver = DefaultStatusStyleResolver()

    // Price (or price range) built from the fetched prices; empty until a fetch has been attempted.
    val computedPriceText = remember(uiState.prices, uiState.hasTriedFetchingPrice) {
        // The remember keys mean this runs again only when the price list or the fetch-attempt
        // flag changes. Before any fetch attempt the result is empty, so no price line shows
        // unless the session has its own price text.
        if (!uiState.hasTriedFetchingPrice) return@remember ""
        val prices = uiState.prices
        if (prices.isNullOrEmpty()) return@remember ""
        // Only the first and last entries are read, so the range follows the list's order, and the
        // first entry's currency prefixes both ends.
        val first = prices.first()
        val last = prices.last()
        val currencyCode = first.currency
        // Currency.getInstance throws on a code it does not know, such as "XYZ", and then the raw
        // code "XYZ" becomes the prefix. The symbol for a known code depends on the default
        // locale.
        val symbol = try {
            Currency.getInstance(currencyCode).symbol
        } catch (e: Exception) {
            currencyCode
        }
        // Equal ends give one value: 12.5 and 12.5 with "USD" in a US locale give "$12.50".
        // Different ends give "$10.00 – $25.00" with an en dash. format uses the default locale,
        // so the decimal separator can be a comma.
        if (first.price == last.price) "$symbol%.2f".format(first.price)
        else "$symbol%.2f \u2013 $symbol%.2f".format(first.price, last.price)
    }
    // The session's own price text wins unless it is blank.
    val priceText = session.priceText?.takeIf { it.isNotBlank() } ?: computedPriceText

    // Starts true, so the waiver area is open on first display. Plain remember keeps the flag only
    // while this composable stays in composition.
    var expanded by remember { mutableStateOf(true) }

    Column(modifier = Modifier.fillMaxWidth()) {
        // zIndex(1f) draws the card, with its 4dp elevation shadow, above the waiver area that
        // follows it in the Column. The clickable covers the whole card, so any tap on it flips
        // expanded.
        Card(
            modifier = Modifier.zIndex(1f).fillMaxWidth().clickable { expanded = !expanded },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = cardBackgroundColor(theme)),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            border = BorderStroke(1.dp, Color(theme.tintAndShade.baseColor).copy(alpha = 0.3f))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    dateLabel()
                    // The weighted spacer takes the free width, pushing the status chips to the
                    // row's end whatever the date label's width.
                    Spacer(Modifier.weight(1f))
                    StatusLabels(presentable = session, styleResolver = styleResolver)
                }

                // The 5f lengths are pixels, not dp, so the dashes look shorter on denser screens.
                DashedDivider(
                    color = Color(theme.tintAndShade.baseColor).copy(alpha = 0.3f),
                    dashLength = 5f,
                    gapLength = 5f
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = formattedTime,
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        text = duration,
                        style = MaterialTheme.typography.labelSmall
                    )
                }

                // Hidden when the caller asks, or when both the session text and the computed text
                // came out blank, for example an empty price list.
                if (!hidePriceDetails && priceText.isNotBlank()) {
                    Text(
                        text = priceText,
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }

        // When waiverState is null the animated block has no content, so tapping the card changes
        // nothing visible.
        AnimatedVisibility(
            visible = expanded,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            if (waiverState != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    // The banner's tap goes to the caller's callback. It does not touch expanded,
                    // which only the card's own tap changes.
                    WaiverBanner(
                        waiverState = waiverState,
                        onCtaClick = onHideDetailsToggle
                    )
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// WaiverBanner
//   accepted → success banner, otherwise → warning banner wired to the
//   restriction action.
// ---------------------------------------------------------------------------

/**
 * @param waiverState  The [WaiverUiState] driving the section visuals.
 * @param onCtaClick   Invoked when the banner's call to action is used.
 */
@Composable
fun WaiverBanner(
    waiverState: WaiverUiState,
    onCtaClick: () -> Unit
) {
    // An accepted waiver always shows the success chip, whatever infoText or restriction action
    // the state also holds.
    when {
        // ── success: waiver already accepted ─────────────────────────────────
        waiverState.accepted -> SuccessBanner(onClick = onCtaClick)

        // ── info banner wired to restriction action ───────────────────────────
        else -> WarningBanner(
            infoText = waiverState.infoText.orEmpty(),
            buttonLabel = waiverState.restrictionAction?.buttonName,
            isSecondaryButton = waiverState.restrictionAction
                ?.isSecondaryScheduleButton() == true,
            isCustomAction = waiverState.restrictionAction
                ?.isCustomScheduleButton() == true,
            onClick = onCtaClick
        )
    }
}

// ---------------------------------------------------------------------------
// StatusDot
//   A small filled circle
// ---------------------------------------------------------------------------
@Composable
@JvmName("StatusDot")
fun StatusDot(color: Color) {
    // A 4dp box with a zero-elevation shadow, so the dot casts no visible shadow.
    Box(
        modifier = Modifier
            .size(4.dp)
            .shadow(0.dp)
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // With no radius or center given, drawCircle fills the canvas: a 2dp radius centered
            // in the 4dp box.
            drawCircle(color = color)
        }
    }
}

// ---------------------------------------------------------------------------
// DashedDivider
//   1 dp high horizontal dashed line
// ---------------------------------------------------------------------------
/**
 * @param color       color of the dash line
 * @param dashLength  length of each dash segment in pixels
 * @param gapLength   length of gaps between dashes in pixels
 */
@Composable
@JvmName("DashedDivider")
fun DashedDivider(
    color: Color,
    dashLength: Float,
    gapLength: Float
) {
    // The intervals repeat on, off, on, off, and phase 0 makes the line begin with a full dash.
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(dashLength, gapLength),
        phase = 0f
    )
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // The line is drawn at y = 0 across the full canvas width, so it sits on the top edge of
        // the 1dp-high area.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            pathEffect = pathEffect
        )
    }
}

// ---------------------------------------------------------------------------
// StatusLabels
//   Status chip alone, or status and session-status chips stacked and
//   aligned to the end when a session status is present.
// ---------------------------------------------------------------------------

@Composable
fun StatusLabels(
    presentable: SessionListItemPresentable,
    styleResolver: StatusStyleResolver
) {
    // primary is the session status and secondary the general status. In the stacked layout
    // secondary is drawn above primary.
    val primary = presentable.sessionStatus
    val secondary = presentable.status

    // Null and NoStatus count as absent alike. With no session status, at most the plain status
    // chip shows, with no Column; with neither status, nothing shows.
    if (primary == null || primary is NoStatus) {
        if (secondary != null && secondary !is NoStatus) {
            MFAStatusLabel(secondary, presentable.statusStyle, styleResolver)
        }
        return
    }

    // End alignment lines up chips of different widths on the right, matching their place at the
    // end of the card's top row.
    Column(
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        if (secondary != null && secondary !is NoStatus) {
            MFAStatusLabel(secondary, presentable.statusStyle, styleResolver)
        }
        // Reaching this line means a real session status exists, so its chip always shows, last,
        // with its own style.
        MFAStatusLabel(primary, presentable.sessionStatusStyle, styleResolver)
    }
}

// ---------------------------------------------------------------------------
// SuccessBanner — "Completed" chip in the waiver slot
// ---------------------------------------------------------------------------
@Composable
fun SuccessBanner(
    onClick: () -> Unit
) {
    val theme = ThemeManager.theme
    // The success main color tints both the check icon and the label, while the card itself uses
    // the primary background and outline colors.
    val successColor = Color(theme.status.success.main)

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(theme.primary.background())
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, Color(theme.tintAndShade.outlineColor()))
    ) {
        // Only this padded row is clickable, not the full-width card, so taps on the card's empty
        // space to the right do nothing.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Outlined.Check,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = successColor
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = "Completed",
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.SemiBold,
                color = successColor
            )
        }
    }
}

// ---------------------------------------------------------------------------
// WarningBanner — warning-colored info chip in the waiver slot
//   • with a button label → action button (style picked by the flags)
//   • without one         → tappable infoText row
// ---------------------------------------------------------------------------
@Composable
fun WarningBanner(
    infoText: String,
    buttonLabel: String?,
    isSecondaryButton: Boolean,
    isCustomAction: Boolean,
    onClick: () -> Unit
) {
    val theme = ThemeManager.theme
    // The warning main color is used for the text, the icon and the buttons, set against the
    // warning background color of the card.
    val warningColor = Color(theme.status.warning.main)

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(theme.status.warning.background)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            modifier = Modifier.padding(start = 12.dp, end = 16.dp, top = 4.dp, bottom = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The branch turns only on whether a label exists, so an empty but non-null label
            // still gets a button, with no visible text.
            if (buttonLabel != null) {
                // Blank info text is left out, and the button then stands alone in the card.
                if (infoText.isNotBlank()) {
                    Text(
                        text = infoText,
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.SemiBold,
                        color = warningColor
                    )
                }
                when {
                    // Custom is checked before secondary, so when both flags are true a TextButton
                    // wins.
                    isCustomAction -> TextButton(onClick = onClick) {
                        Text(text = buttonLabel, color = warningColor)
                    }
                    isSecondaryButton -> OutlinedButton(onClick = onClick) {
                        Text(text = buttonLabel, color = warningColor)
                    }
                    else -> Button(
                        onClick = onClick,
                        colors = ButtonDefaults.buttonColors(containerColor = warningColor)
                    ) {
                        // The text takes the filled button's default content color, since only the
                        // container is set to the warning color.
                        Text(text = buttonLabel)
                    }
                }
            } else {
                // plain infoText — no action button
                if (infoText.isNotBlank()) {
                    // If infoText is also blank nothing is drawn inside the padding, and the
                    // banner has no tappable part.
                    Row(
                        modifier = Modifier.clickable(onClick = onClick),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight and the one-line ellipsis cut long text short, so the chevron
                        // always keeps its place at the row's end.
                        Text(
                            text = infoText,
                            style = MaterialTheme.typography.labelSmall,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            color = warningColor
                        )
                        Spacer(Modifier.width(10.dp))
                        Icon(
                            imageVector = Icons.Outlined.ChevronRight,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = warningColor
                        )
                    }
                }
            }
        }
    }
}
