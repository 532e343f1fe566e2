/*
 * Holds the composable body that the navigation graph calls with the current back stack entry. The
 * kind chosen at construction decides which challenge screen it shows. Both screens get a callback
 * that navigates to whatever route they pass in.
 */
package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.albelix.v2.fitness.challenges.ChallengesScreen
import com.albelix.v2.fitness.see_all.ChallengeSeeAllScreen

// Kind 0 shows the "see all" list, any other kind the challenges tab.
internal class ChallengeRouteLambda(
    private val userId: String,
    private val navController: NavHostController,
    private val kind: Int
) {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        when(kind){
            0 ->{
                // Missing title or widgetId arguments become empty strings instead of failing.
                val title = backStack.arguments?.getString("title") ?: ""
                val widgetId = backStack.arguments?.getString("widgetId") ?: ""

                ChallengeSeeAllScreen(
                    title,
                    userId,
                    widgetId,
                    navController
                ) { route -> navController.navigate(route) }
            }
            else ->{
                ChallengesScreen(
                    userId,
                    navController = navController
                ) { route -> navController.navigate(route) }
            }
        }
    }
}
