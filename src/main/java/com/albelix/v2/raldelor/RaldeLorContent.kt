/*
 * Runs the trial offer nav graph with a remembered controller and a finish callback kept per
 * activity instance.
 */
package com.albelix.v2.raldelor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.albelix.v2.raldelor.ui.RaldeLorNavGraph

/**
 * Content of RaldeLorActivity: the trial offers nav graph for the activity's module; leaving the
 * graph finishes the activity.
 */
@Composable
fun RaldeLorContent(activity: RaldeLorActivity) {
    val navController = rememberNavController()
    val onFinish = remember(activity) { { activity.finish() } }
    // A null module throws here, before any screen is drawn.
    RaldeLorNavGraph(navController, activity.getModule()!!, onFinish)
}
