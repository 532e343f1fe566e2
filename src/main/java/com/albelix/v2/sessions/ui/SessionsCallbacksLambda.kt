/*
 * A single function object whose kind, fixed at construction, decides what invoke does with its
 * argument. Each public constructor supplies what one kind needs: the service constructor serves
 * kind 1 and the user-id constructor serves kind 14, because each branch asserts its value is
 * non-null. Any other kind does nothing.
 */
package com.albelix.v2.sessions.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.challenge3.ChallengeRoute
import app.screens2.ChallengeRouteLambda
import app.trial.WelvaNorServiceItem
import app.trial.WelvaNorSlotItem

/**
 * Callback of the sessions and challenge screens; kind picks the work. Kind 1 opens the detail of
 * a selected slot of [service]; kind 14 builds the "see all" challenge graph of [userId].
 */
class SessionsCallbacks private constructor(
    private val kind: Int,
    private val userId: String?,
    private val navController: NavHostController,
    private val service: WelvaNorServiceItem?
) : (Any?) -> Unit {

    constructor(kind: Int, userId: String, navController: NavHostController) : this(kind, userId, navController, null)

    constructor(kind: Int, navController: NavHostController, service: WelvaNorServiceItem) : this(kind, null, navController, service)

    override fun invoke(arg: Any?) {
        when (kind) {
            // The argument must be a WelvaNorSlotItem, and the click handler is built from the
            // stored controller and service on every call.
            1 -> onSessionClick(navController, service!!).invoke(arg as WelvaNorSlotItem)
            14 -> {
                // The list opens from the explore screen as "see_all_challenge/<title>/<widgetId>";
                // "see_all_list" is the graph's start and shows the list without arguments.
                val builder = arg as NavGraphBuilder
                // Both routes use ChallengeRouteLambda content built with the same user id,
                // controller and mode 0; they differ only in the route and its two string
                // arguments.
                builder.composable(
                    route = "see_all_list",
                    content = ChallengeRouteLambda(userId!!, navController, 0).content
                )
                builder.composable(
                    route = ChallengeRoute.SEE_ALL_CHALLENGE.key + "/{title}/{widgetId}",
                    arguments = listOf(
                        navArgument("title") { type = NavType.StringType },
                        navArgument("widgetId") { type = NavType.StringType }
                    ),
                    content = ChallengeRouteLambda(userId, navController, 0).content
                )
            }
        }
    }
}
