package app.screens2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.albelix.v2.fitness.challengeDetail.ChallengeDetailScreen
import com.albelix.v2.fitness.explore.ExploreScreen

// Kind 0 shows the explore tab, kind 1 the detail of the challenge in the "id" argument.
internal class RouteContentLambda {
    private val kind: Int
    private val userId: String
    private val navController: NavHostController;
    private val bradaLorId: String

    /**
     * Parameter order userId, navController, bradaLorId picks kind 1; the two constructors differ
     * only in this order.
     */
    constructor(userId: String, navController: NavHostController, bradaLorId: String){
        kind = 1
        this.userId = userId
        this.navController = navController
        this.bradaLorId = bradaLorId
    }

    /**
     * Parameter order userId, bradaLorId, navController picks kind 0.
     */
    constructor(userId: String, bradaLorId: String, navController: NavHostController){
        this.kind = 0
        this.userId = userId
        this.bradaLorId = bradaLorId
        this.navController = navController
    }

    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        when (kind){
            0 -> {
                ExploreScreen(
                    userId,
                    bradaLorId,
                    navController
                )
            }
            else -> {
                // A missing "id" argument yields an empty session id rather than an error.
                val iSessionId = backStackEntry.arguments?.getString("id") ?: ""

                ChallengeDetailScreen(
                    userId,
                    iSessionId,
                    { navController.popBackStack() },
                    bradaLorId
                )
            }
        }
    }
}
