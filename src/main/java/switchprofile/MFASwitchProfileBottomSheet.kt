/*
 * Shows a modal sheet of profiles to switch between and reports the tapped profile's id through
 * onSelect. The sheet never changes selectedId itself, so the caller must recompose it with the
 * new value to move the bold highlight. Colours come from ThemeManager's current theme on each
 * composition. Both the close button and a dismiss gesture go to onDismiss, and closing the sheet
 * after a pick is up to the caller.
 */
package switchprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.profile.MFAProfileSwitchButton
import app.compose.profile.MFAProfileSwitchItem
import app.theme.ThemeManager

/**
 * Sheet listing the members the user may act for; tapping one passes its id to [onSelect]. The
 * selected member's name is bold, and the user's own row carries [meLabel].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MFASwitchProfileBottomSheet(
    title: String,
    subtitle: String,
    items: List<MFAProfileSwitchItem>,
    selectedId: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    closeIcon: Painter,
    dismissText: String,
    meLabel: String,
) {
    val theme = ThemeManager.getTheme()
    val textColor = Color(theme.tintAndShade.textColor())
    val metaColor = Color(theme.tintAndShade.mutedGray())
    // onDismissRequest fires on a swipe down or a tap outside the sheet; the close button below
    // calls the same callback, so both paths end the same way.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the width the icon does not need, which pushes
                // the close button to the right edge.
                Text(text = title, color = textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                IconButton(onClick = onDismiss) {
                    Image(painter = closeIcon, contentDescription = dismissText, modifier = Modifier.size(24.dp))
                }
            }
            Text(text = subtitle, color = metaColor, fontSize = 14.sp)
            Spacer(modifier = Modifier.size(12.dp))
            // Rows keep the order of items, and an empty list shows only the header and the bottom
            // space. A disabled item is still drawn, but its row ignores taps.
            items.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = item.isEnabled) { onSelect(item.id) }
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The avatar button handles its own taps, so it repeats the isEnabled check
                    // instead of relying on the row's disabled clickable.
                    MFAProfileSwitchButton(
                        initials = item.initials,
                        onClick = { if (item.isEnabled) onSelect(item.id) },
                        contentDescription = item.name,
                        backgroundColor = item.avatarBackgroundColor,
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        // For example, the name "Sam" with meLabel "You" gives "Sam (You)". A null
                        // selectedId matches no item, so no name is bold.
                        Text(
                            text = if (item.isCurrentUser) "${item.name} ($meLabel)" else item.name,
                            color = textColor,
                            fontSize = 16.sp,
                            fontWeight = if (item.id == selectedId) FontWeight.Bold else FontWeight.Normal,
                        )
                        // A blank relationship label adds no empty line under the name.
                        if (item.relationshipLabel.isNotBlank()) {
                            Text(text = item.relationshipLabel, color = metaColor, fontSize = 14.sp)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}
