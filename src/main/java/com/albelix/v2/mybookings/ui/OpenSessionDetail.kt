/*
 * Puts the bookings screen inside an activity that was started for a module, so that back finishes
 * that activity.
 */
package com.albelix.v2.mybookings.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.albelix.module.Module
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModel

/**
 * Content of My Bookings launched for a module: the view model was built for that module and the
 * event of the launching intent, so the bookings screen shows that module's bookings; back closes
 * the activity.
 */
@Composable
fun openSessionDetail(module: Module, vm: MyBookingsViewModel) {
    // The safe cast gives null when the context is not an Activity, and back then does nothing.
    val activity = LocalContext.current as? Activity
    MyBookingsScreen(
        onBackClick = { activity?.finish() },
        vm = vm,
        enableBackHandler = true
    )
}
