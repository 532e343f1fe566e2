/*
 * A single function object that configures one navigation argument, or nothing, depending on the
 * kind fixed at construction. Kinds not listed in the when fall through and leave the receiver
 * untouched.
 */
package com.albelix.v2.mybookings.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * One block shared by several call sites; [kind] picks which body runs.
 * Navigation argument builders: 8 sessionId, 10 bookingUserId and 11 bookingUserInitials (the last two
 * default to ""), 9 hideToolbarCartIcon and 12 fromMyBookings (booleans, default false), and
 * 0, 22, 23, 26, 27, 28 (the navArgs, email, profilesJson, service and leadArgs strings).
 * Kinds 1, 13, 14 and 15 are semantics blocks whose callers show no properties, so they set none.
 */
class BookingsUiLambda(private val kind: Int) : (Any?) -> Unit {
    /**
     * The receiver is cast only inside matching branches, so an unlisted kind accepts any
     * receiver, null included.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            0, 8, 22, 23, 26, 27, 28 -> (receiver as NavArgumentBuilder).type = NavType.StringType
            // The false default makes these arguments optional for the route.
            9, 12 -> {
                val builder = receiver as NavArgumentBuilder
                builder.type = NavType.BoolType
                builder.defaultValue = false
            }
            // The empty-string default makes these optional as well.
            10, 11 -> {
                val builder = receiver as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
        }
    }
}
