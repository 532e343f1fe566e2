/*
 * Handles a tab tap according to its route. Home finishes the hosting activity. Badges starts the
 * achievements activity with the module wrapped by Parceler as an extra. Every other route
 * navigates inside the graph.
 */
package fitness.nav

import android.app.Activity
import android.content.Intent
import androidx.navigation.NavHostController
import com.albelix.achievements.presentation.AchievementsActivity
import com.albelix.module.AchievementsModule
import org.parceler.Parcels
import app.challenge3.Tab

class NavItemClick(
    private val item: BottomNavItem,
    private val activity: Activity?,
    private val context: android.content.Context,
    private val module: AchievementsModule,
    private val navController: NavHostController
): () -> Unit {

    override fun invoke(){
        when (item.route) {
            Tab.HOME.key -> {
                // Nothing happens when the context was not an Activity.
                activity?.finish()
            }
            Tab.BADGES.key -> {
                val intent = Intent(context, AchievementsActivity::class.java)
                intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(module))
                context.startActivity(intent)
            }
            else -> {
                // These are the same options as NavActions kind 0: pop to the start destination
                // saving state, with single-top, so switching tabs keeps at most one copy of each
                // tab.
                navController.navigate(item.route) {
                    popUpTo(navController.graph.startDestinationId) { saveState = true }
                    launchSingleTop = true
                }
            }
        }
    }

}
