/*
 * Builds one 64 dp row from a profile switch item: a circular initials avatar, the name filling
 * the remaining width, and a radio button for enabled members only. member.isEnabled drives every
 * state: it picks the text and avatar colours, allows the highlight, and turns the row's click on
 * or off. The row and the radio button share onClick, so both report the same tap.
 */
@file:JvmName("MemberRowKt")
package members

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.profile.MFAProfileSwitchItem
import app.theme.ThemeManager
import designsystem.primaryTextColor
import designsystem.surfaceColor

/**
 * One member of a profile list: the initials avatar, the name with [meLabel] after the current
 * user's name, and a selection mark. A disabled member is greyed out and cannot be tapped.
 */
@Composable
fun MemberRow(
    member: MFAProfileSwitchItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    meLabel: String,
) {
    val theme = ThemeManager.theme
    val textGray = Color(theme.tintAndShade.mutedGray())
    // Disabled members use the theme's muted gray for text, and the avatar below reuses it as its
    // fill.
    val textColor = if (member.isEnabled) primaryTextColor(theme) else textGray
    // The light tint highlight needs both isSelected and isEnabled, so a selected but disabled
    // member shows no tint.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(if (isSelected && member.isEnabled) Color(theme.tintAndShade.lightTint()) else Color.Unspecified)
            .clickable(enabled = member.isEnabled, onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(if (member.isEnabled) member.avatarBackgroundColor else textGray),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = member.initials, fontSize = 14.sp, color = surfaceColor(theme))
        }
        // weight(1f) gives the name all the width the avatar and radio button leave, and a long
        // name ends in an ellipsis on one line. meLabel follows after a single space.
        Text(
            text = if (member.isCurrentUser) "${member.name} $meLabel" else member.name,
            modifier = Modifier.weight(1f),
            fontSize = 14.sp,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // With no radio button, a disabled row has no clickable element at all.
        if (member.isEnabled) {
            RadioButton(selected = isSelected, onClick = onClick)
        }
    }
}
