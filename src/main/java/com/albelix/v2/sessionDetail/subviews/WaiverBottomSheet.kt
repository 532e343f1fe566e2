/*
 * Renders a modal bottom sheet where the user reviews and accepts a waiver. What the sheet shows
 * depends on waiverState.state: a spinner while loading, a fallback message on error, and on
 * success the note, a document link, an acceptance toggle and an accept button. A local accepted
 * flag starts from mode and waiverState. The toggle flips it, the button forces it true, and
 * onDismiss receives it when the sheet closes. checkIndicator draws the square tick box used in
 * the toggle row.
 */
package com.albelix.v2.sessionDetail.subviews

import android.text.Html

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessionDetail.viewmodel.ConsentState
import com.albelix.v2.sessionDetail.viewmodel.WaiverLoadState
import com.albelix.v2.sessionDetail.viewmodel.WaiverUiState

import app.theme.ThemeManager as AppTheme
import ui.UiColors

/**
 * Waiver bottom sheet.
 * Shows waiver note text, "View Waiver Document" link, and "I Accept Waiver" button.
 * [onDismiss] receives whether the waiver is currently accepted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaiverBottomSheet(
    mode: ConsentState,
    waiverState: WaiverUiState,
    onAccept: () -> Unit,
    onDismiss: (Boolean) -> Unit
) {
    val colors = AppTheme.theme
    // skipPartiallyExpanded set to true makes the sheet open fully expanded rather than stopping
    // at a half-height position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The configuration is read during composition, so the height cap is recomputed when the
    // configuration changes, for example on rotation.
    val configuration = LocalConfiguration.current
    // The sheet takes at most 70% of the screen height
    val maxHeight = (configuration.screenHeightDp * 0.7f).dp

    // The flag is keyed on mode only. It is rebuilt when mode changes, but a later change to
    // waiverState.accepted alone does not reset it, and while mode stays the same any toggling
    // survives recomposition. It starts true if either source already reports acceptance.
    var accepted by remember(mode) { mutableStateOf(mode == ConsentState.ACCEPTED || waiverState.accepted) }

    // Dismissing passes the local flag rather than waiverState.accepted. The two can differ when
    // the user toggled the row without pressing the accept button.
    ModalBottomSheet(
        onDismissRequest = { onDismiss(accepted) },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = UiColors.surface(colors),
        dragHandle = { SheetDragHandle(colors) }
    ) {
        // heightIn caps the column before verticalScroll is applied, so content taller than the
        // cap scrolls inside the sheet instead of growing it. For example, on an 800dp-tall screen
        // the cap is 560dp. The padding comes after the scroll modifier, so it sits inside the
        // scrolled content and the 32dp bottom gap scrolls with it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = maxHeight)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // Title
            Text(
                text = stringResource(R.string.spconnect_waiver_consent_title),
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Only the SUCCESS branch offers the toggle and the accept button. In LOADING and
            // ERROR the user can only dismiss, and onDismiss then receives the flag as it was
            // seeded.
            when (waiverState.state) {
                WaiverLoadState.LOADING -> {
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.height(40.dp), color = Color(colors.primary.brand()))
                    }
                }

                // On error no note is shown, and a fixed body string takes its place. The document
                // link still appears only when may_view_waiver is true.
                WaiverLoadState.ERROR -> {
                    Text(
                        text = stringResource(R.string.spconnect_waiver_consent_body),
                        lineHeight = 20.sp,
                        color = UiColors.textSecondary(colors),
                        modifier = Modifier.padding(bottom = 12.dp)
                    )
                    if (waiverState.may_view_waiver) {
                        Text(
                            text = stringResource(R.string.go_to_waiver),
                            color = UiColors.primary(colors),
                            textDecoration = TextDecoration.Underline,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .clickable { }
                        )
                    }
                }

                WaiverLoadState.SUCCESS -> {
                    // A blank or whitespace-only note is skipped entirely, so no empty 16dp gap is
                    // left above the link.
                    if (waiverState.note.isNotBlank()) {
                        // fromHtml parses the note as HTML and toString keeps only its text,
                        // dropping tags and styling. For example, "<b>Read</b> this" is shown as
                        // "Read this".
                        Text(
                            text = Html.fromHtml(waiverState.note, Html.FROM_HTML_MODE_COMPACT).toString(),
                            fontSize = 15.sp,
                            lineHeight = 22.sp,
                            color = UiColors.text(colors),
                            modifier = Modifier.padding(bottom = 16.dp)
                        )
                    }

                    if (waiverState.may_view_waiver) {
                        Text(
                            text = stringResource(R.string.go_to_waiver),
                            color = UiColors.primary(colors),
                            textDecoration = TextDecoration.Underline,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(bottom = 24.dp)
                                .clickable { }
                        )
                    }

                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // weight(1f) lets the toggle take the row's full width. clip comes
                            // before background and clickable, so both the highlight and the touch
                            // feedback follow the 12dp rounded corners. Each tap flips accepted,
                            // so a previous acceptance can also be withdrawn here before
                            // dismissing.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(if (accepted) UiColors.neutralBackground(colors) else Color.Transparent)
                                    .clickable { accepted = !accepted }
                                    .padding(horizontal = 16.dp, vertical = 14.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                checkIndicator(checked = accepted)
                                Text(
                                    text = stringResource(R.string.spconnect_waiver_consent_checkbox),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = if (accepted) UiColors.text(colors) else UiColors.textSecondary(colors),
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                        // A Spacer with 32dp top padding acts as a 32dp vertical gap between the
                        // toggle and the button.
                        Spacer(Modifier.padding(top = 32.dp))
                    }

                    // The click sets accepted to true before calling onAccept, so a dismissal
                    // right afterwards reports acceptance even if the toggle was off. Tying
                    // enabled to waiverState.posting blocks repeat taps while a submission is in
                    // progress.
                    Button(
                        onClick = {
                            accepted = true
                            onAccept()
                        },
                        enabled = !waiverState.posting,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = UiColors.primary(colors),
                            contentColor = UiColors.onPrimary(colors),
                            disabledContainerColor = UiColors.neutralBackground(colors),
                            disabledContentColor = UiColors.disabledContent(colors)
                        )
                    ) {
                        // While posting, a small spinner and an 8dp spacer sit before the label
                        // inside the disabled button, which uses the neutral disabled colours.
                        if (waiverState.posting) {
                            CircularProgressIndicator(modifier = Modifier.height(20.dp), color = UiColors.onPrimary(colors))
                            Spacer(Modifier.width(8.dp))
                        }
                        Text(
                            stringResource(R.string.spconnect_waiver_consent_accept),
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a 20dp square tick box. When checked, it is filled with the brand colour and shows a 12dp
 * check icon tinted with the surface colour. When unchecked, it is an empty box with a 1dp border
 * in the theme's outline colour. The caller's modifier is applied first, followed by the size and
 * then the fill or border.
 */
@Composable
internal fun checkIndicator(checked: Boolean, modifier: Modifier = Modifier) {
    val colors = AppTheme.theme
    Box(
        modifier = modifier
            .size(20.dp)
            .then(
                if (checked)
                    Modifier.background(Color(colors.primary.brand()), RoundedCornerShape(4.dp))
                else
                    Modifier.border(1.dp, Color(colors.tintAndShade.outlineColor()), RoundedCornerShape(4.dp))
            ),
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            Icon(
                Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = UiColors.surface(colors)
            )
        }
    }
}
