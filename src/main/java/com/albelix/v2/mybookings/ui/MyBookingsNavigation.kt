/*
 * Supplies the navigation arguments for the bookings destination and a helper that restarts
 * MainActivity. The file name exposes both to Java as MyBookingsNavigation.
 */
@file:JvmName("MyBookingsNavigation")
package com.albelix.v2.mybookings.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.albelix.home.MainActivity

// NavArgument
fun myBookingsNavArguments(): List<NamedNavArgument> = listOf(
    navArgument("fromCartAfterPaymentSuccess") { type = NavType.BoolType; defaultValue = false }
)

// Navigate to MainActivity helper
fun navigateToMainActivity(context: Context) {
    val intent = Intent(context, MainActivity::class.java).apply {
        // NEW_TASK plus CLEAR_TASK empties the existing task, so MainActivity starts as its only
        // activity.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
    (context as? Activity)?.finish()
}
