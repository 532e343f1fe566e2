/*
 * Shows a modal bottom sheet where the user picks one member from a list.
 * MFASwitchProfileBottomSheet sizes the sheet from the screen height and hosts
 * MfaSwitchProfileSheetContent, which stacks a top bar, a subtitle and a scrolling list of
 * MemberRow entries. Each row derives its colours from the member's enabled and selected state and
 * reports taps through onMemberSelected with the member id. SelectionIndicator draws the check or
 * the empty ring at the row's end. No selection state is held here: the caller passes
 * selectedMemberId and must update it from the callback, and every composable reads its colours
 * from ThemeManager.theme.
 */
@file:JvmName("MfaSwitchProfileKt")
package mfa.profile

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import app.compose.profile.MFAProfileSwitchItem
import accounts.CommonUtils
import app.theme.ThemeManager
import app.alert.style.ThemeColorsCompose as ThemeColors

/**
 * MFA Switch Profile bottom sheet — member picker.
 * All colours from [ThemeManager.theme] (sh palette).
 * Scrollable list, max ~60% screen height.
 */

// region Sheet
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun MFASwitchProfileBottomSheet(
    title: String,
    subtitle: String,
    members: List<MFAProfileSwitchItem>,
    selectedMemberId: String,
    onMemberSelected: (String) -> Unit,
    onDismiss: () -> Unit,
    closeIcon: Painter,
    closeContentDescription: String,
    meLabel: String,
    modifier: Modifier = Modifier,
) {
    val theme = ThemeManager.theme
    // skipPartiallyExpanded = true makes the sheet open straight to its full height, with no
    // half-expanded stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val configuration = LocalConfiguration.current
    // screenHeightDp is already in dp, so the cap is 60% of the screen height. For example, 800 dp
    // gives a 480 dp cap.
    val maxSheetHeight = (configuration.screenHeightDp * 0.6f).dp

    // The same onDismiss handles a swipe-down or outside tap here and the close button in the
    // content. Either way, the caller decides when to stop composing the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = CommonUtils.surfaceColor(theme),
        dragHandle = {
            BottomSheetDefaults.DragHandle(color = Color(theme.tintAndShade.mutedGray()))
        },
    ) {
        // The height cap is applied by the content column and not by the sheet, so the sheet wraps
        // shorter lists.
        MfaSwitchProfileSheetContent(
            title = title,
            subtitle = subtitle,
            members = members,
            selectedMemberId = selectedMemberId,
            onMemberSelected = onMemberSelected,
            onDismiss = onDismiss,
            closeIcon = closeIcon,
            closeContentDescription = closeContentDescription,
            meLabel = meLabel,
            maxSheetHeight = maxSheetHeight,
        )
    }
}
// endregion

// region Sheet content
@Composable
private fun MfaSwitchProfileSheetContent(
    title: String,
    subtitle: String,
    members: List<MFAProfileSwitchItem>,
    selectedMemberId: String,
    onMemberSelected: (String) -> Unit,
    onDismiss: () -> Unit,
    closeIcon: Painter,
    closeContentDescription: String,
    meLabel: String,
    maxSheetHeight: Dp,
) {
    val theme = ThemeManager.theme
    // The max height covers the top bar, the subtitle and the list together. The LazyColumn is
    // measured last and gets only the height that is left, so long member lists scroll inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = maxSheetHeight)
            .padding(bottom = 24.dp),
    ) {
        TopBar(
            title = title,
            closeIcon = closeIcon,
            closeContentDescription = closeContentDescription,
            onClose = onDismiss,
        )
        Text(
            text = subtitle,
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.poppins_semibold_file)),
                fontSize = 14.sp,
                color = Color(theme.tintAndShade.mutedGray()),
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Rows are keyed by position only. If the members list is reordered, remembered row
            // state such as the interaction source stays with the index, not with the member.
            items(members.size) { idx ->
                val member = members[idx]
                // A member counts as selected only if it is also enabled, so a disabled member
                // whose id matches selectedMemberId gets no highlight or check. The click guard
                // repeats the clickable's enabled flag, so disabled rows never call back.
                MemberRow(
                    member = member,
                    isSelected = member.id == selectedMemberId && member.isEnabled,
                    onClick = { if (member.isEnabled) onMemberSelected(member.id) },
                    meLabel = meLabel,
                )
            }
        }
    }
}
// endregion

// region Member row
@Composable
private fun MemberRow(
    member: MFAProfileSwitchItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    meLabel: String,
) {
    val theme = ThemeManager.theme
    // The source is remembered so it survives recomposition. With indication = null, presses show
    // no ripple, and the only visual state is the selected background.
    val interactionSource = remember { MutableInteractionSource() }
    val primary = CommonUtils.surfaceColor(theme)
    val pressedColor = Color(theme.tintAndShade.lightTint())
    val textNormal = ThemeColors.textColor(theme)
    val textGray = Color(theme.tintAndShade.mutedGray())
    // Disabled members have their name and avatar circle greyed with the same muted tone.
    val textColor = if (member.isEnabled) textNormal else textGray
    val circleBg = if (member.isEnabled) member.avatarBackgroundColor else textGray
    // The background comes before clickable and padding, so the highlight fills the whole 64 dp
    // row, including the 16 dp side padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(
                if (isSelected && member.isEnabled) pressedColor else Color.Unspecified,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = member.isEnabled,
                onClick = onClick,
            )
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(circleBg),
            contentAlignment = Alignment.Center,
        ) {
            // The initials are drawn in the surface colour on top of the avatar fill, so their
            // contrast depends on avatarBackgroundColor, or on the muted grey when the member is
            // disabled.
            Text(
                text = member.initials,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                    color = primary,
                ),
            )
        }
        // weight(1f) gives this inner row all the width between the avatar and the indicator.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            // weight(1f, fill = false) lets a long name shrink and end with an ellipsis so the
            // label after it stays visible. A short name keeps its natural width, so the label
            // sits right after it instead of at the far edge.
            Text(
                text = member.name,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                    color = textColor,
                ),
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            if (member.isCurrentUser) {
                // The leading space separates the label from the name, because the inner row has
                // no spacing of its own.
                Text(
                    text = " $meLabel",
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                        color = textGray,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // Disabled rows get no indicator at all, not even the empty ring, so their name area keeps
        // the extra width.
        if (member.isEnabled) {
            SelectionIndicator(isSelected = isSelected)
        }
    }
}
// endregion

// region Selection indicator
@Composable
private fun SelectionIndicator(isSelected: Boolean) {
    val theme = ThemeManager.theme
    val highlightColor = ThemeColors.highlightColor(theme)
    val grayColor = Color(theme.tintAndShade.mutedGray())
    val iconTint = CommonUtils.surfaceColor(theme)
    // Both branches are 24 dp circles, so switching selection changes only the drawing and never
    // the row layout. The selected circle is filled with the highlight colour and holds a 14 dp
    // check in the surface colour. The unselected circle is a 2 dp muted-grey ring.
    if (isSelected) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(highlightColor),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = iconTint,
            )
        }
    } else {
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .border(2.dp, grayColor, CircleShape),
        )
    }
}
// endregion
