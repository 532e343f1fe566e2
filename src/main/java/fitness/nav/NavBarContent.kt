/*
 * Lays out one NavigationBarItem per tab. It highlights a tab when the tab's route equals the
 * current destination's route, or never when there is no destination. Each item gets a remembered
 * NavItemClick as its handler and NavItemContent for its icon and label slots.
 */
package fitness.nav

import android.app.Activity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.challenge3.Tab
import com.albelix.module.AchievementsModule

@Composable
fun RowScope.NavBarContent(
    items:        List<BottomNavItem>,
    destination:  androidx.navigation.NavDestination?,
    activity:     Activity?,
    context:      android.content.Context,
    module:       AchievementsModule,
    navController: NavHostController
) {
    for (item in items) {
        var selected = destination?.route == item.route
        // Tapping the badges tab starts a separate activity instead of a route, so that tab is
        // never shown as selected.
        if (item.route == Tab.BADGES.key) {
            selected = false
        }

        NavigationBarItem(
            selected       = selected,
            onClick        = remember(item, activity, context, module, navController) {
                NavItemClick(item, activity, context, module, navController)
            },
            icon           = { NavItemContent(item, selected, 0) },
            label          = { NavItemContent(item, selected, 1) }
        )
    }
}
