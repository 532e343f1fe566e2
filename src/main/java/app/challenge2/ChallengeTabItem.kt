/*
 * Draws one clickable tab label whose whole look is chosen by selected.
 */
package app.challenge2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One tab of the challenge tab bar: the selected tab is a white pill with bold dark text, the
 * others are plain grey text on the bar's background.
 */
@Composable
fun ChallengeTabItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // clip comes before background and clickable, so both the white fill and the click ripple take
    // the rounded shape. padding comes last, inside the clickable area, which makes the touch
    // target larger than the text.
    Text(
        text = label,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) Color.White else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (selected) Color(0xFF111827) else Color(0xFF6B7280),
        fontSize = 14.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
    )
}
