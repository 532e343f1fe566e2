/*
 * Draws the profile switcher's trigger: a clickable, pill-clipped row holding the member's
 * initials badge and a caret that flips with the expanded state. The button passes its circle
 * colour and White to InitialsBadge, which centres the text on a clipped 32 dp circle.
 * initialsBadgeCall takes the two colours as raw Long bits and an explicit Composer, rebuilds the
 * Color values from them and runs InitialsBadge with that composer.
 */
package app.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import designsystem.getTheme
import designsystem.primaryTextColor

/**
 * Opens the profile switcher: the active member's initials in a circle of [backgroundColor],
 * followed by a caret that points up while the menu is [expanded].
 */
@JvmName("MFAProfileSwitchButton_jM_yU8I")
@Composable
fun MFAProfileSwitchButton(
    initials: String,
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Gray,
    expanded: Boolean = false,
) {
    // Clipping comes before clickable, so the press ripple stays inside the clipped shape. With a
    // 24 dp caret the row is 4 + 32 + 2 + 24 + 4 = 66 dp wide and 40 dp tall, so CircleShape
    // rounds it into a pill.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onClick)
            .semantics { this.contentDescription = contentDescription }
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The initials are always white, whatever the theme or the circle colour.
        InitialsBadge(initials, backgroundColor, Color.White)
        Spacer(Modifier.width(2.dp))
        // The caret carries no description of its own, so the row's contentDescription is its only
        // label.
        Icon(
            imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            tint = primaryTextColor(getTheme()),
        )
    }
}

/** The member's initials, in [textColor], centred on a 32 dp circle of [circleColor]. */
@Composable
fun InitialsBadge(text: String, circleColor: Color, textColor: Color) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(circleColor),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = textColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** The compiled form of [InitialsBadge] in the argument order its restart lambda passes. */
@JvmName("InitialsBadge")
fun initialsBadgeCall(changed: Int, circleColor: Long, textColor: Long, composer: Composer, text: String) {
    // toULong keeps all 64 bits, so each Color gets back exactly the packed value the caller
    // passed, even when the Long is negative.
    val body: @Composable () -> Unit = {
        InitialsBadge(text, Color(circleColor.toULong()), Color(textColor.toULong()))
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}
