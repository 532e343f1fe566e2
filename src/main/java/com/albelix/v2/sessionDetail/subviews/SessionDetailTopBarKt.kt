/*
 * Builds the session detail screen's top bar on top of MFANavigationBar. It has a transparent
 * background, a left-arrow back icon and two action rows on the right. The first row holds
 * caller-supplied content followed by an optional cart button. The second row holds a favorite
 * button that is always present, then optional calendar and share buttons. Boolean flags decide
 * which optional buttons appear, and each click is forwarded unchanged to the matching callback.
 */
@file:JvmName("SessionDetailTopBarKt")
package com.albelix.v2.sessionDetail.subviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.albelix.abbeycroftleisure.R
import app.compose.navbar.MFANavigationBar

/**
 * Custom top navigation for the session detail screen.
 */

@Composable
fun SessionDetailTopBar(
    isVisible: Boolean,
    // Left
    onBack: () -> Unit,
    // Right - Row 1
    onCart: () -> Unit,
    // Right - Row 2
    onFavorite: () -> Unit,
    onShare: () -> Unit,
    onAddToCalendar: () -> Unit,
    // State
    showCalendar: Boolean = false,
    cartCount: Int = 0,
    showShare: Boolean = false,
    isFavorite: Boolean = false,
    isCartVisible: Boolean = false,
    content: @Composable () -> Unit = {}
) {
    // The bar is padded 10dp from the top and shifted 6dp left. isVisible is passed without a
    // name, so Kotlin binds it to whichever parameter is third in MFANavigationBar's signature.
    MFANavigationBar(
        onBackClick = onBack,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .offset(x = (-6).dp),
        isVisible,
        backgroundColor = Color.Transparent,
        backIcon = {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.arrow_left_20),
                contentDescription = null,
            )
        },
        actions = {
            // Row 1: Price + Cart
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Caller content is composed before the cart. Because the row is arranged to End,
                // that content sits directly left of the cart, against the right edge.
                content()

                // The cart appears only when isCartVisible is true, which is false by default.
                // When shown it is always enabled, and its count is cartCount, which defaults to
                // 0.
                if (isCartVisible) {
                    // A square box of DSSpacing.lg centers the cart button, so the cart takes the
                    // same footprint as the other action icons.
                    Box(
                        modifier = Modifier.size(DSSpacing.lg.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        MFANavigationBarCartButton(
                            onClick = onCart,
                            itemCount = cartCount,
                            enabled = true,
                        )
                    }
                }
            }

            // Row 2: Actions
            Row(
                horizontalArrangement = Arrangement.spacedBy(DSSpacing.lg.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This button is drawn on every call, whatever the flags. In the second row,
                // buttons are separated by DSSpacing.lg and also carry their own dsSpacing
                // padding.
                MFANavigationBarBadgeButton(
                    onClick = onFavorite,
                    int = 0,
                    icon = MFAIcons.Heart,
                    modifier = Modifier.dsSpacing(vertical = DSSpacing.lg, horizontal = DSSpacing.sm),
                    size = DSSpacing.lg.dp,
                    minTouchTarget = DSSpacing.lg.dp,
                )

                // showCalendar defaults to false. So with the default arguments, the second row
                // holds only the favorite button.
                if (showCalendar) {
                    MFAIconButton(
                        onClick = onAddToCalendar,
                        modifier = Modifier.dsSpacing(vertical = DSSpacing.lg, horizontal = DSSpacing.sm),
                        icon = Icons.Filled.DateRange,
                        contentDescription = contentRes(R.string.session_detail_add_to_calendar),
                        size = DSSpacing.lg.dp,
                        minTouchTarget = DSSpacing.lg.dp,
                    )
                }

                // The share button also appears only on request. Its accessibility description
                // comes from the share string resource, resolved through contentRes.
                if (showShare) {
                    MFAIconButton(
                        onClick = onShare,
                        modifier = Modifier.dsSpacing(vertical = DSSpacing.lg, horizontal = DSSpacing.sm),
                        icon = MFAIcons.Share,
                        contentDescription = contentRes(R.string.share),
                        size = DSSpacing.lg.dp,
                        minTouchTarget = DSSpacing.lg.dp,
                    )
                }
            }
        },
    )
}
