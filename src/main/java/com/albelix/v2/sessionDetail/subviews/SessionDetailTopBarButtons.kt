/*
 * Top-bar buttons for the session detail screen: a plain icon button, a button with a count badge
 * and a cart button. All three tint their icons with primaryTextColor of the current ThemeManager
 * theme. MFAIcons names the Material icons these buttons take, and contentRes fetches strings for
 * their content descriptions. The first two buttons enlarge their touch area to minTouchTarget
 * while keeping the drawn icon at size.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeManager
import com.albelix.abbeycroftleisure.R
import designsystem.primaryTextColor

/** Icons of the session detail top bar. */
object MFAIcons {
    val Heart: ImageVector get() = Icons.Filled.Favorite
    val Share: ImageVector get() = Icons.Filled.Share
}

/** Text of a string resource, for content descriptions. */
@Composable
fun contentRes(@StringRes id: Int): String = stringResource(id)

/** Icon button of [size] inside a touch area of at least [minTouchTarget]. */
@Composable
fun MFAIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector,
    contentDescription: String?,
    size: Dp = 24.dp,
    minTouchTarget: Dp = 48.dp,
) {
    // defaultMinSize sets only a lower bound, so a caller's modifier can still make the button
    // larger; with the defaults, a 24dp icon sits in an area of at least 48 by 48.
    IconButton(onClick = onClick, modifier = modifier.defaultMinSize(minTouchTarget, minTouchTarget)) {
        Icon(icon, contentDescription = contentDescription, modifier = Modifier.size(size), tint = primaryTextColor(ThemeManager.theme))
    }
}

/** Icon button with a count badge; a count of zero shows no badge. */
@Composable
fun MFANavigationBarBadgeButton(
    onClick: () -> Unit,
    int: Int,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    minTouchTarget: Dp = 48.dp,
) {
    IconButton(onClick = onClick, modifier = modifier.defaultMinSize(minTouchTarget, minTouchTarget)) {
        // The badge is drawn only for counts above zero, so zero and negative counts show none; a
        // count of 3 shows the text 3.
        BadgedBox(badge = { if (int > 0) Badge { Text(int.toString()) } }) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(size), tint = primaryTextColor(ThemeManager.theme))
        }
    }
}

/** Cart button of the top bar with the number of items in the cart as a badge. */
@Composable
fun MFANavigationBarCartButton(onClick: () -> Unit, itemCount: Int, enabled: Boolean = true) {
    // enabled is passed to IconButton, so a disabled cart ignores taps. Unlike the two buttons
    // above, this one sets no minimum touch size.
    IconButton(onClick = onClick, enabled = enabled) {
        Box(contentAlignment = Alignment.Center) {
            // The same rule as the count badge applies: an itemCount of 0 or less draws no badge.
            BadgedBox(badge = { if (itemCount > 0) Badge { Text(itemCount.toString()) } }) {
                Icon(
                    painterResource(R.drawable.ic_v2_cart),
                    contentDescription = stringResource(R.string.v2_cart_title),
                    tint = primaryTextColor(ThemeManager.theme),
                )
            }
        }
    }
}
