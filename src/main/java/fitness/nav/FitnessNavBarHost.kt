/*
 * Draws the bottom navigation bar. It observes the controller's back stack so that the current
 * destination decides which tab is highlighted. It then hands that destination, the hosting
 * activity, the context and the achievements module to NavBarContent, which builds one item per
 * tab.
 */
package fitness.nav

import android.app.Activity
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.albelix.module.AchievementsModule

@Composable
fun FitnessBottomNavigationBar(
    navController: NavHostController,
    items:         List<BottomNavItem>,
    achievementModule: AchievementsModule
) {


    // This is read as Compose state, so each navigation recomposes the bar and moves the
    // highlight.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val destination       = navBackStackEntry?.destination
    // The safe cast yields null when the context is not an Activity.
    val activity          = androidx.compose.ui.platform.LocalContext.current as? Activity
    val context           = LocalContext.current

    NavigationBar {
        NavBarContent(items,destination,activity,context,achievementModule,navController)
    }


}
