/*
 * Draws one dot per page, and the selected page's dot grows into a wider, bordered pill that is
 * half filled. WormPageIndicator emits one DotsIndicator per page. Each DotsIndicator animates
 * three widths from its selected flag and passes the inner two, still wrapped as State, to
 * PillBackgroundDrawer, which paints behind a Box.
 */
@file:JvmName("PageIndicators")
package app.indicator

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@JvmName("DotsIndicator_2D0uZ_s")
@Composable
fun DotsIndicator(
    selected: Boolean,
    inactiveSize: Dp,
    activeSize: Dp,
    color: Color,
    borderWidth: Dp = 1.dp
) {

    // All three widths below follow this one transition, so they animate together over the same
    // 280 ms ease-in-out tween whenever selected flips.
    val state = updateTransition(
        targetState = selected, label = "pill"
    )
    val duration = tween<Dp>(
        durationMillis = 280, easing = EaseInOut
    )

    val width by state.animateDp(
        transitionSpec = { duration },
        label = "outerW"
    ) { if (it) activeSize else inactiveSize }

    // Kept as State, not delegated, so the drawer reads the current value at draw time. With the
    // defaults, selected gives 22.dp and unselected 4.dp; the 2.dp cut equals the default 1.dp
    // border on both sides.
    val width2 = state.animateDp(
        transitionSpec = { duration },
        label = "innerW"
    ) { if (it) activeSize - 2.dp else inactiveSize - 2.dp }

    // Selected fills half the pill (24.dp gives 12.dp), while unselected fills the whole 6.dp dot,
    // so an inactive dot looks solid.
    val width3 = state.animateDp(
        transitionSpec = { duration },
        label = "foreW"
    ) { if (it) activeSize / 2 else inactiveSize }

    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .height(inactiveSize)
            .width(width)
            .drawBehind(
                remember(density, borderWidth, color, width2, width3) {
                    PillBackgroundDrawer(
                        density, color, borderWidth, width2, width3
                    )
                }
            )
    )
}

@JvmName("WormPageIndicator_HlhKbyM")
@Composable
fun WormPageIndicator(
    count: Int,
    selected: Int,
    modifier: Modifier = Modifier,
    inactiveSize: Dp = 6.dp,
    activeSize: Dp = 24.dp,
    spacing: Dp = 6.dp,
    color: Color = Color(0xFF1F2937),
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top
    ) {

        // A count of zero or less draws nothing, and a selected index outside 0 until count leaves
        // every dot inactive.
        for (i in 0 until count) {
            DotsIndicator(
                selected = (i == selected),
                inactiveSize = inactiveSize,
                activeSize = activeSize,
                color = color
            )
        }

    }
}
