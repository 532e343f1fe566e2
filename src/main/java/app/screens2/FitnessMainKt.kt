/*
 * Sets up the fitness section. It creates a navigation controller, hosts the graph built by
 * ChallengeNavGraphLambda with kind 0 starting at the landing graph, and shows a four-tab bottom
 * bar. The current back stack entry is observed as state, so the bar's visibility is recomputed
 * after each navigation.
 */
package app.screens2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import fitness.nav.BottomNavItem
import com.albelix.module.AchievementsModule
import app.challenge3.ChallengeRoute
import routes.FitnessGraph

@Composable
internal fun FitnessMainScreen(
    userId: String,
    bradaLorId: String,
    achievementModule: AchievementsModule
) {
    // Remembered so that the same controller and back stack survive recomposition.
    val navController = rememberNavController()

    val currentEntry by navController.currentBackStackEntryAsState()

    // The tabs are handed to the bar in this order.
    val navItems = listOf(
        BottomNavItem.HOME,
        BottomNavItem.EXPLORE,
        BottomNavItem.CHALLENGE,
        BottomNavItem.PROFILE,
    )

    // The bottom bar is hidden on the "see all" and challenge detail screens.
    val shouldShowBottomBar = currentEntry?.destination?.hierarchy?.none { destination ->
        destination.route == FitnessGraph.SEE_ALL.key || destination.route == ChallengeRoute.CHALLENGE_DETAIL.key
    } ?: false


    // hierarchy covers the destination and all its parent graphs, so any screen inside the see-all
    // graph hides the bar. Before the NavHost sets its first entry, currentEntry is null and the
    // bar stays hidden.
    Scaffold(
        bottomBar = {
            if (shouldShowBottomBar)
            {
                fitness.nav.FitnessBottomNavigationBar(navController, navItems, achievementModule)
            }
        },
        containerColor = Color.White,
        content = { innerPadding ->


           NavHost(
               navController = navController,
               startDestination = FitnessGraph.LANDING.key,
               modifier = Modifier.padding(innerPadding),
               builder = ChallengeNavGraphLambda(userId, bradaLorId, navController, 0)
           )

        }
    )
}
