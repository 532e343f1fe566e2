/*
 * Draws a large top app bar that shrinks as content scrolls and stays transparent whether expanded
 * or collapsed. It shows a white title, an optional black subtitle and a white back arrow that
 * calls onBack. statusBarHeight reads the status-bar inset in dp as a bare Float, and
 * CollapsibleToolBar negates it to offset the bar. Both functions read composition locals, so they
 * can only run inside a composition.
 */
@file:JvmName("CollapsibleToolBarKt")
package app.booking.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R

/**
 * The bar's height runs from scrollHeight when expanded down to 60% of it when collapsed, driven
 * by scrollBehavior. For example, a scrollHeight of 200.dp collapses to 120.dp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("CollapsibleToolBar__jt2gSs")
@Composable
fun CollapsibleToolBar(
    title: String?,
    subtitle: String?,
    scrollBehavior: TopAppBarScrollBehavior,
    scrollHeight: Dp,
    onBack: () -> Unit,
) {

    // Top window insets are set to zero so the bar adds no status-bar padding of its own. Its
    // vertical position therefore comes only from the negative offset below.
    LargeTopAppBar(
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent,
        ),
        // Shifted up by the status bar height so the bar draws behind it
        modifier = Modifier
            .background(Color.Transparent)
            .offset(y = (-statusBarHeight()).dp),
        title = {

            Column(
                modifier = Modifier.padding(16.dp)
            ) {

                // orEmpty keeps this Text in the layout even when title is null, so a null title
                // renders as an empty line instead of removing the row.
                Text(
                    text = title.orEmpty(),
                    fontFamily = FontFamily(
                        Font(R.font.play_r)
                    ),
                    color = Color(0xFFFFFFFF),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W700,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = -0.44.sp,
                    lineHeight = 18.05.sp,
                )

                // Both null and "" skip the subtitle. The smart cast from isNullOrEmpty lets
                // subtitle be passed to Text as a non-null String.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle,
                        fontFamily = FontFamily(
                            Font(R.font.play_r)
                        ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W700,
                        fontStyle = FontStyle.Normal,
                        letterSpacing = -0.28.sp,
                        lineHeight = 14.35.sp,
                        color = Color(0xFF000000),

                        )
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = Color.White)
            }
        },
        windowInsets = WindowInsets(top = 0.dp),
        scrollBehavior = scrollBehavior,
        collapsedHeight = scrollHeight * .6f,
        expandedHeight = scrollHeight,
    )
}

/**
 * Returns the status-bar top inset in dp as a plain number. For example, 72 px at density 3 yields
 * 24f, which the toolbar turns into an offset of -24.dp. It yields 0 where no status-bar inset is
 * reported.
 */
@Composable
fun statusBarHeight(): Float =
    with(LocalDensity.current) {
        // getTop gives whole pixels. toDp divides them by the current density, and value drops the
        // Dp wrapper.
        WindowInsets.statusBars.getTop(this).toDp().value
    }
