/*
 * Draws one of four small pieces of session-detail chrome chosen by an integer slot: a 16 dp
 * drawable close icon, a 36 by 4 dp drag handle, a 20 dp vector close icon with a spoken label,
 * or, for any other value, a 40 by 4 dp handle. Every tint comes from the palette, so the same
 * slot looks different under each theme. The slot is fixed when the instance is built, and the
 * instance is called like a function from composition.
 */
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import colors.handleColor
import colors.iconTint
import com.albelix.abbeycroftleisure.R
import app.theme.ColorScheme as AppTheme

/**
 * Small content slots used by the session detail views: close icons and sheet drag handles,
 * picked by [slot].
 */
internal class SubviewSlotContent(
    private val palette: AppTheme,
    private val slot: Int
) {
    /**
     * Must be called from composition because it emits composables directly.
     */
    @Composable
    operator fun invoke() {
        when (slot) {
            // The null content description leaves this icon unannounced by screen readers.
            0 -> {
                Icon(
                    painter = painterResource(R.drawable.ic_v2_close),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = palette.iconTint
                )
            }
            // The outer box fills the width and centres the bar, with 12 dp above and 4 dp below.
            1 -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The rounded corners come from the background's shape, not from clipping.
                    Box(
                        Modifier
                            .width(36.dp)
                            .height(4.dp)
                            .background(palette.handleColor, RoundedCornerShape(2.dp))
                    )
                }
            }
            // Unlike slot 0, this icon carries a localized description, so screen readers announce
            // it.
            2 -> {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(R.string.v2_waiver_close_content_description),
                    modifier = Modifier.size(20.dp),
                    tint = palette.iconTint
                )
            }
            else -> {
                // Any slot other than 0, 1 or 2, negatives included, lands here. It uses less top
                // padding than slot 1.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The rounded corners come from clipping, and the colour comes from the
                    // palette's base colour passed through Color().
                    Box(
                        Modifier
                            .width(40.dp)
                            .height(4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(Color(palette.tintAndShade.baseColor))
                    )
                }
            }
        }
    }
}
