/*
 * Builds the fitness navigation graph as a function object, and its kind chooses which level it
 * builds. Kind 0 registers two nested graphs. The landing graph is built by a new instance of this
 * class with kind 1, and the see-all graph is built by SessionsCallbacks. The kind 1 instance
 * registers the tab and detail destinations, and it hands their screen content to
 * RouteContentLambda and ChallengeRouteLambda. userId, bradaLorId and navController are passed
 * down unchanged.
 */
package app.screens2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import fitness.nav.BottomNavItem
import com.albelix.v2.sessions.ui.SessionsCallbacks
import app.challenge3.ChallengeRoute
import routes.FitnessGraph

// Kind 0 builds the top-level graphs, any other kind the routes of the landing graph.
class ChallengeNavGraphLambda(
    private val userId: String,
    private val bradaLorId: String,
    private val navController: NavHostController,
    private val kind: Int
): (NavGraphBuilder) -> Unit {
    override fun invoke(graphBuilder: NavGraphBuilder) {
        when(kind){
            0 ->{
                // The landing graph opens on the explore tab.
                graphBuilder.navigation(
                    startDestination = BottomNavItem.EXPLORE.route,
                    route = FitnessGraph.LANDING.key,
                    builder = ChallengeNavGraphLambda(userId, bradaLorId, navController, 1)
                );
                // Navigation requires the start destination "see_all_list" to be a route that the
                // SessionsCallbacks builder registers inside this graph.
                graphBuilder.navigation(
                    startDestination = "see_all_list",
                    route = FitnessGraph.SEE_ALL.key,
                    builder = SessionsCallbacks(14, userId, navController)
                );
            }
            else ->{
                // Home and profile have empty content, so selecting them shows a blank area.
                graphBuilder.composable(route = BottomNavItem.HOME.route) {}
                // Passing the arguments in the order userId, bradaLorId, navController selects
                // RouteContentLambda's explore content.
                graphBuilder.composable(
                    route = BottomNavItem.EXPLORE.route,
                    content = RouteContentLambda(userId, bradaLorId, navController).content
                )
                // The declared string argument "id" is what the detail content reads. The swapped
                // order userId, navController, bradaLorId selects the detail content.
                graphBuilder.composable(
                    route = ChallengeRoute.CHALLENGE_DETAIL.key,
                    arguments = listOf(
                        navArgument("id") {
                            type = NavType.StringType
                        }
                    ),
                    content = RouteContentLambda(userId, navController, bradaLorId).content
                )
                // Kind 1 shows the challenges tab.
                graphBuilder.composable(
                    route = BottomNavItem.CHALLENGE.route,
                    content = ChallengeRouteLambda(userId, navController, 1).content
                )
                graphBuilder.composable(route = BottomNavItem.PROFILE.route) {}
            }
        }
    }
}
