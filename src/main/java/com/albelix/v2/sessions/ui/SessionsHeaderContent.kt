/*
 * Composes the sessions top bar row from view model queries and caller-owned state. The search
 * icon calls toggleSearch, the cart icon navigates to the cart, and the profile button only sets
 * isProfileMenuOpen to true, leaving profile selection to the menu. isCartEmpty and
 * isSearchVisible are plain calls read on each recomposition.
 */
package com.albelix.v2.sessions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessions.viewmodel.SessionListActions
import app.compose.navbar.MFANavigationBarIconStrip
import app.compose.navbar.MFANavigationBarIconItem as MfaNavigationBarIconItem
import app.compose.profile.MFAProfileSwitchButton
import app.compose.profile.MFAProfileSwitchItem

/** MFANavBar content for sessions — search icon, cart (if applicable), member switch button. */
@Composable
internal fun SessionsHeaderContent(
    viewModel: SessionListActions,
    navController: NavHostController,
    activeMember: MFAProfileSwitchItem?,
    hideProfileSwitch: Boolean,
    cartCount: State<Int>,
    isProfileMenuOpen: MutableState<Boolean>
) {
    // Negative spacing makes neighbouring children overlap by 4 dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy((-4).dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        // Keying remember on viewModel keeps one click lambda across recompositions and rebuilds
        // it only for a different view model.
        MFANavigationBarIconStrip(
            items = listOf(
                MfaNavigationBarIconItem(
                    contentDescription = stringResource(R.string.search),
                    onClick = remember(viewModel) {
                        { viewModel.toggleSearch() }
                    },
                    iconResId = R.drawable.ic_v2_search
                ),
            ),
            spacing = 0.dp
        )
        // The cart badge is shown only while isCartEmpty is false; the count comes from cartCount,
        // not from this flag.
        if (!viewModel.isCartEmpty()) {
            // Reading cartCount.value here ties recomposition of the badge to that State.
            CartToolbarBadgeIcon(
                count = cartCount.value,
                onClick = remember(navController) {
                    { navController.navigateToCart() }
                },
                cartPainter = painterResource(id = R.drawable.ic_v2_cart),
                iconSize = 24,
                useIconButton = true
            )
        }
        val profile = activeMember
        // For example, with search hidden the button is absent even when a member is active and
        // not hidden.
        if (viewModel.isSearchVisible() && profile != null && !hideProfileSwitch) {
            // The unkeyed remember keeps the lambda from the first composition, so it writes to
            // the first isProfileMenuOpen passed in.
            MFAProfileSwitchButton(
                initials = profile.initials,
                onClick = remember { { isProfileMenuOpen.value = true } },
                contentDescription = stringResource(R.string.gs_switch_profile_text),
                backgroundColor = profile.avatarBackgroundColor
            )
        }
    }
}
