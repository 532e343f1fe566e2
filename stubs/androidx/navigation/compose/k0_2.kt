// Stand-in for the R8-renamed class k0_2 (androidx.navigation.compose.NavHostKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

object k0_2 {
    /**
     * Lowered NavHost(navController, startDestination, modifier, contentAlignment, route, enterTransition,
     * exitTransition, popEnterTransition, popExitTransition, sizeTransform, builder); bit n of defaults marks
     * parameter n as left out (the library default is used).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun NavHost(
        navController: NavHostController,
        startDestination: String,
        modifier: Modifier?,
        contentAlignment: Alignment?,
        route: String?,
        enterTransition: Any?,
        exitTransition: Any?,
        popEnterTransition: Any?,
        popExitTransition: Any?,
        sizeTransform: Any?,
        builder: kotlin.jvm.functions.Function1<Any?, Any?>,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // given(n) is true when bit n of defaults is clear; bits 0, 1 and 10 (navController,
        // startDestination, builder) are never read, since those parameters have no default.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // A null modifier, contentAlignment or transition is taken as left out here even when its
        // bit is clear, unlike the library, whose parameters for these are non-null; route and
        // sizeTransform, nullable in the library too, pass through as given.
        val body: @Composable () -> Unit = {
            val enter = if (given(5) && enterTransition != null) {
                enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
            } else {
                { fadeIn(animationSpec = tween(700)) }
            }
            val exit = if (given(6) && exitTransition != null) {
                exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
            } else {
                { fadeOut(animationSpec = tween(700)) }
            }
            NavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = if (!given(2) || modifier == null) Modifier else modifier,
                contentAlignment = if (!given(3) || contentAlignment == null) Alignment.TopStart else contentAlignment,
                route = if (given(4)) route else null,
                enterTransition = enter,
                exitTransition = exit,
                popEnterTransition = if (given(7) && popEnterTransition != null) {
                    popEnterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
                } else enter,
                popExitTransition = if (given(8) && popExitTransition != null) {
                    popExitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
                } else exit,
                sizeTransform = if (given(9)) sizeTransform as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform?)? else null,
                builder = builder as NavGraphBuilder.() -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
