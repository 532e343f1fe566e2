/*
 * Draws the body of a bottom sheet from a WaiverUiState inside the caller's Column, as a fixed
 * header, a scrollable terms area and a fixed footer. The caller owns the acceptance state in the
 * checked MutableState. The tap box flips that state, the close button reports it through onClose,
 * and the footer button receives it on every recomposition. modalAction decides which button
 * variant appears, and tapping that button calls onAction. Null or blank text fields are left out
 * rather than drawn as empty text.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessionDetail.viewmodel.WaiverUiState

import app.ui.button.MFAPrimaryButton
import app.ui.button.MFASecondaryButton
import app.sessions.status.isSecondaryScheduleButton
import app.theme.ColorScheme
import designsystem.dividerColor
import designsystem.primaryTextColor

// Content of the ModalBottomSheet: header, scrollable terms, acceptance checkbox and action button.
@Composable
fun ColumnScope.SessionActionSheet(
    sheetPadding: Dp,
    colors: ColorScheme,
    item: WaiverUiState,
    onClose: (Boolean) -> Unit,
    checked: MutableState<Boolean>,
    onAction: () -> Unit
) {
    // The value passed as sheetPadding is used here as the maximum height of the whole sheet body.
    // That bound is what lets the weighted terms column below shrink and scroll instead of growing
    // without limit.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = sheetPadding)
    ) {
        // Header: title (or a spacer) and the close button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null, empty or whitespace-only name falls through to a weighted Spacer. The Spacer
            // takes the free width, so the close button stays at the right edge with or without a
            // title.
            item.name?.takeIf(String::isNotBlank)?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = primaryTextColor(colors),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                    lineHeight = 24.sp
                )
            } ?: Spacer(Modifier.weight(1f))
            // Closing passes the current acceptance value, so the caller can tell whether the user
            // had ticked the box before dismissing.
            IconButton(
                onClick = { onClose(checked.value) },
                modifier = Modifier.size(32.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = primaryTextColor(colors)
                )
            }
        }

        // weight(1f, fill = false) lets this column take only the height its text needs, up to the
        // space left after the header and footer. Short terms leave no empty gap, while long terms
        // scroll and keep the header and footer on screen.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
        ) {
            // Blank or null terms draw no text, but the column's bottom padding still applies.
            item.terms?.takeIf(String::isNotBlank)?.let { terms ->
                Text(
                    text = terms,
                    color = primaryTextColor(colors),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                    lineHeight = 20.sp
                )
            }
        }
        // The divider marks the boundary between the scrolling terms and the fixed footer.
        HorizontalDivider(thickness = 1.dp, color = dividerColor(colors))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // remember keeps the same interaction source across recompositions. It is paired
                // with indication = null below, so tapping the box shows no ripple.
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                // Tapping the box toggles the acceptance state
                Box(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { checked.value = !checked.value }
                        )
                        .padding(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The current checked value is read here, so each toggle recomposes this
                    // content with the new state.
                    rememberSessionActionSheetInternalLinkAction(
                        isChecked = checked.value,
                        modifier = null
                    )
                }
                // When the label is blank, the tap box sits alone in the row, and only the box
                // itself toggles acceptance.
                item.checkboxLabel?.takeIf(String::isNotBlank)?.let { label ->
                    Text(
                        text = label,
                        modifier = Modifier.weight(1f),
                        color = primaryTextColor(colors),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        lineHeight = 18.sp
                    )
                }
            }
            // One size and one padding value are shared by both button variants, so switching
            // between them does not change the footer layout.
            val buttonModifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
            val paddingValues = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
            val modalAction = item.modalAction
            // A missing modalAction yields an empty button label instead of null.
            val buttonName = modalAction?.buttonName ?: ""
            // The secondary variant needs a non-null modalAction that passes
            // isSecondaryScheduleButton. Any other case, including a null modalAction, falls to
            // the primary button.
            if (modalAction != null && modalAction.isSecondaryScheduleButton()) {
                // The same checked.value is passed positionally to either variant, so the button
                // follows the acceptance checkbox.
                MFASecondaryButton(
                    buttonName,
                    onAction,
                    buttonModifier,
                    checked.value,
                    contentPadding = paddingValues
                )
            } else {
                // The arguments are identical to the secondary branch, so only the button's look
                // differs between the two cases.
                MFAPrimaryButton(
                    buttonName,
                    onAction,
                    buttonModifier,
                    checked.value,
                    contentPadding = paddingValues
                )
            }
        }
    }
}
