/*
 * Hosts the appointment navigation graph with a navigation controller that survives recomposition.
 */
package app.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.albelix.v2.appointments.AppointmentActivity
import com.albelix.v2.appointments.ui.AppointmentNavGraph

/**
 * Content of AppointmentActivity: the appointment nav graph for the activity's module; leaving
 * the graph finishes the activity.
 */
@Composable
fun AppointmentContent(activity: AppointmentActivity) {
    val navController = rememberNavController()
    // Keyed on the activity, so the same finish lambda is reused until the activity changes.
    val onFinish = remember(activity) { { activity.finish() } }
    // getModule() must not return null here; the !! throws if it does.
    AppointmentNavGraph(navController, activity.getModule()!!, onFinish)
}
