/*
 * A composable extension run inside the membership activity that passes its membershipViewModel
 * straight to MembershipScreen and keeps no state of its own.
 */
package app.saveable

import androidx.compose.runtime.Composable
import com.albelix.v2.memberShip.ui.MFAMembershipActivity
import com.albelix.v2.memberShip.ui.MembershipScreen

/**
 * Content of the membership card activity: the membership screen bound to the activity's view
 * model.
 */
@Composable
fun MFAMembershipActivity.ActivityContent() {
    MembershipScreen(membershipViewModel)
}
