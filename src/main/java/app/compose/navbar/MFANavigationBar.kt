/*
 * Draws the app's top navigation bar. The general form lays out a back button, a title slot that
 * takes the spare width and a right-aligned actions column, in a row at least 56 dp tall. The
 * text-title form wraps it: it paints its own fill, clipped to an optional shape, and forces the
 * inner bar transparent so the fill is drawn only once. It then puts an icon strip in the actions
 * slot and can add a divider underneath. Every fill and tint comes from the current theme. The
 * last function forwards composer-level arguments to the matching entry in MFANavigationBarCalls.
 */
package app.compose.navbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import designsystem.dividerColor
import designsystem.getTheme
import designsystem.primaryTextColor
import designsystem.surfaceColor

/**
 * Top bar with a back button on the left, [title] beside it and [actions] on the right. A
 * transparent bar lets a header image show through; otherwise it is filled with
 * [backgroundColor], or the theme surface when that is unspecified.
 */
@Composable
fun MFANavigationBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    isTransparent: Boolean = false,
    backgroundColor: Color = Color.Unspecified,
    title: @Composable () -> Unit = {},
    actions: @Composable () -> Unit = {},
    backIcon: (@Composable () -> Unit)? = null,
) {
    val theme = getTheme()
    // Transparency wins over a given colour, so isTransparent = true with backgroundColor =
    // Color.Red still gives a transparent bar.
    val fill = when {
        isTransparent -> Color.Transparent
        backgroundColor == Color.Unspecified -> surfaceColor(theme)
        else -> backgroundColor
    }
    // The caller's modifier comes first and padding comes last, so the fill also covers the 4 dp
    // horizontal inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(fill)
            .heightIn(min = 56.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back button is always present; backIcon only replaces what it shows, and a click
        // still goes to onBackClick.
        IconButton(onClick = onBackClick) {
            if (backIcon != null) {
                backIcon()
            } else {
                Icon(
                    painter = painterResource(R.drawable.arrow_left_20),
                    contentDescription = stringResource(R.string.back),
                    tint = primaryTextColor(theme),
                )
            }
        }
        // weight(1f) gives the title all the width the button and actions leave over, which pushes
        // the actions to the right edge and bounds a long title.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            title()
        }
        // Several composables emitted by actions stack vertically here, each aligned to the end.
        Column(horizontalAlignment = Alignment.End) {
            actions()
        }
    }
}

/**
 * Top bar with a text title: the back button, [title], and optionally a strip of icon [items]
 * where the one at [selectedIndex] is drawn selected. [shape] clips the filled background, e.g.
 * for rounded bottom corners.
 */
@JvmName("MFANavigationBar_cE_mTA8")
@Composable
fun MFANavigationBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    isTransparent: Boolean = false,
    showDivider: Boolean = false,
    shape: Shape? = null,
    items: List<MFANavigationBarIconItem>? = null,
    selectedIndex: Int = -1,
) {
    val theme = getTheme()
    // The caller's modifier sizes the outer Column, so it also spans the optional divider below
    // the bar.
    Column(modifier = modifier.fillMaxWidth()) {
        // The shaped surface is drawn through the modifier, and the inner bar gets isTransparent =
        // true so its own fill adds nothing on top; with isTransparent here the shaped fill itself
        // is Color.Transparent.
        MFANavigationBar(
            onBackClick = onBackClick,
            modifier = Modifier.background(
                if (isTransparent) Color.Transparent else surfaceColor(theme),
                shape ?: RectangleShape,
            ),
            isTransparent = true,
            title = { MFANavigationBarDefaultTitle(title) },
            actions = {
                if (!items.isNullOrEmpty()) {
                    // An empty or null list leaves the actions slot empty, so nothing is drawn on
                    // the right.
                    MFANavigationBarIconStrip(items, selectedIndex = selectedIndex)
                }
            },
        )
        // The divider sits under the bar, outside the shaped background.
        if (showDivider) {
            HorizontalDivider(color = dividerColor(theme))
        }
    }
}

/** The bar's title text: one line, bold, ellipsised when too long. */
@Composable
fun MFANavigationBarDefaultTitle(text: String, modifier: Modifier = Modifier) {
    // The heading semantics let screen readers treat the title as a heading.
    Text(
        text = text,
        modifier = modifier.semantics { heading() },
        color = primaryTextColor(getTheme()),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** A row of round icon buttons, [spacing] apart; the item at [selectedIndex] shows as selected. */
@Composable
fun MFANavigationBarIconStrip(
    items: List<MFANavigationBarIconItem>,
    spacing: Dp = 8.dp,
    selectedIndex: Int = -1,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the item whose index equals selectedIndex gets enabled = true; with the default of
        // -1, or any index past the list, none does.
        items.forEachIndexed { index, item ->
            MFANavigationBarButton(
                onClick = item.onClick,
                painter = painterResource(item.iconResId),
                contentDescription = item.contentDescription,
                enabled = index == selectedIndex,
            )
        }
        // spacedBy also puts spacing before this spacer, so the last icon ends 8 + 4 = 12 dp from
        // the strip's edge, or 16 dp from the bar's edge once the bar's padding is counted.
        Spacer(Modifier.width(4.dp).height(1.dp))
    }
}

/**
 * The lowered MFANavigationBar(onBackClick, modifier, isTransparent, background, title, actions)
 * in the form its restart lambda calls, with the bar's [shape] where the background goes; handed
 * on to [MFANavigationBarCalls.MFANavigationBar__trzp_w].
 */
@JvmName("MFANavigationBar__trzp_w")
fun mfaNavigationBarShapeCall(
    onBackClick: () -> Unit,
    modifier: Modifier?,
    isTransparent: Boolean,
    shape: Shape?,
    title: Function2<*, *, *>?,
    actions: Function2<*, *, *>?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // The shape travels in the backgroundColor slot. There it is neither a Color nor a Long, so it
    // resolves to Color.Unspecified and the bar uses the theme surface unless it is transparent.
    MFANavigationBarCalls.MFANavigationBar__trzp_w(onBackClick, modifier, isTransparent, shape, title, actions, composer, changed, default)
}
