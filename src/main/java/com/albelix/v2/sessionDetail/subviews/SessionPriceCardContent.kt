/*
 * Lays out the body of the session detail price card inside a caller's column. A header row pairs
 * a weighted left column with the status labels, which are built from the session and the resolver
 * and sit on the right. The left column holds the title, an accent-coloured dot, the subtitle and
 * the caller's content. A dashed divider separates the header from the price section. The price
 * section's contents depend on whether a fetch was attempted, whether a price string is present
 * and whether the session is included in membership.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailsUiState
import com.albelix.v2.sessions.model.SessionListItemPresentable
import app.alert.style.ThemeColors
import designsystem.primaryTextColor
import designsystem.secondaryTextColor
import app.sessions.status.StatusLabelStyleResolver
import app.theme.ColorScheme

/**
 * Card contents for the session detail: a header with the title, subtitle, caller-supplied
 * content and status labels, then a dashed divider and the price section.
 */
class SessionPriceCardContent(
    private val theme: ColorScheme,
    private val uiState: SessionDetailsUiState,
    private val price: String,
    private val includedInMembership: Boolean,
    private val session: SessionListItemPresentable,
    private val actions: StatusLabelStyleResolver,
    private val content: @Composable () -> Unit,
    private val title: String,
    private val subtitle: String
) {
    /**
     * Must be called from a ColumnScope, because the card contents are emitted into that column
     * through a nested padded Column.
     */
    @Composable
    fun invoke(scope: ColumnScope) {

        with(scope) {
            Column(modifier = Modifier.padding(vertical = 24.dp, horizontal = 24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                // ── Header row ─────────────────────────────────────────────────────────
                Row(modifier = Modifier.fillMaxWidth(1f)) {
                    // Weight 1f gives this column all the row width left after StatusLabels is
                    // measured. Long titles therefore wrap or squeeze here instead of pushing the
                    // labels off the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = title,
                                color = primaryTextColor(theme),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold_file))
                            )
                            Spacer(Modifier.width(6.dp))
                            // The accent-coloured dot sits between the title and the subtitle,
                            // with 6 dp of space on each side.
                            StatusDot(Color(theme.primary.accentColor()))
                            Spacer(Modifier.width(6.dp))
                            Text(
                                text = subtitle,
                                color = primaryTextColor(theme),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold_file))
                            )
                        }

                        // Caller content goes below the title row and shares the weighted column's
                        // width.
                        content()
                    }

                    StatusLabels(session, actions)
                }

                Spacer(Modifier.height(14.dp))
                // The divider uses the outline colour and has 14 dp of space above and below it.
                DashedDivider(Color(theme.tintAndShade.outlineColor()), 6f, 8f)
                Spacer(Modifier.height(14.dp))

                // ── Price section ──────────────────────────────────────────────────────
                if (uiState.hasTriedFetchingPrice) {
                    // Nothing in the price section is drawn until hasTriedFetchingPrice is true,
                    // so no membership text appears while a fetch is pending. After that, a
                    // non-blank price wins even when includedInMembership is true. Only a blank
                    // price with includedInMembership true shows the membership text. For example,
                    // price "" with true gives that text, and price "" with false gives nothing.
                    if (price.isNotBlank()) {
                        Column {
                            // Small secondary caption above the price value. Both share the same
                            // left edge because the outer column uses Start alignment.
                            Text(
                                text = stringResource(R.string.v2_session_detail_price_title),
                                color = secondaryTextColor(theme),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                                lineHeight = 16.sp
                            )
                            Text(
                                text = price,
                                color = primaryTextColor(theme),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                                lineHeight = 20.sp
                            )
                        }
                    } else if (!includedInMembership) {
                        // No price and not included in membership: nothing to show
                    } else {
                        // This is the only fallback text in this section. It sets no font family,
                        // so unlike the other texts here it uses the Text default.
                        Text(
                            text = stringResource(R.string.v2_session_detail_included_in_membership),
                            color = secondaryTextColor(theme),
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}
