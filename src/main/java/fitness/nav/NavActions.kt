/*
 * Acts as a navigation callback whose behaviour is chosen by an integer kind, and it takes one
 * untyped argument. Depending on the kind, that argument is a route, a NavOptionsBuilder, an item
 * to serialize or a list of profiles. Most kinds navigate at once, but kinds 0 and 4 only
 * configure the options builder they receive, so they fit as the builder lambda of a navigate
 * call. Items and profile lists travel as encoded JSON inside the route path.
 */
package fitness.nav

import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.appointment.AppointmentTypeItem as AppointmentType
import app.challenge3.ChallengeRoute
import app.trial.WelvaNorServiceItem
import com.google.gson.Gson
import profile.ProfileDetail
import java.net.URLEncoder

// Navigation callbacks selected by kind; each branch expects its own argument type.
class NavActions(
    private val navController: NavHostController,
    private val kind: Int,
) : (Any?) -> Unit {

    /** Navigates to the route string it is invoked with. */
    constructor(navController: NavHostController) : this(navController, -1)


    /**
     * Each branch casts the argument to the type it expects, and an argument of another type, or
     * null, fails at that cast.
     */
    override fun invoke(builder: Any?) {
        when(kind){
            -1->{
                navController.navigate(builder as String)
            }
            0->{
                val options = builder as NavOptionsBuilder
                // Pops back to the start destination while saving the popped entries' state so
                // that it can be restored later, and single-top keeps a second copy of the target
                // off the stack.
                options.popUpTo(navController.graph.startDestinationId) { saveState = true }
                options.launchSingleTop = true
            }
            1->{
                // URLEncoder turns spaces into '+', while the other branches use Uri.encode, which
                // percent-encodes them.
                val navJson =
                    URLEncoder.encode(Gson().toJson(builder as AppointmentType), "UTF-8")
                navController.navigate("appointment_slots/$navJson")
            }
            2->{
                val routeStr = "otp_verification/{email}".replace("{email}", Uri.encode(builder as String))
                navController.navigate(routeStr)
            }
            3->{
                val profiles = builder as List<ProfileDetail>
                // With zero or one profile nothing happens; only two or more profiles open the
                // selection screen.
                if (profiles.count() > 1){
                    val navJson =
                        Uri.encode(ProfileDetail.toJsonArray(profiles).toString())
                    val routeStr = "profile_selection/{profilesJson}".replace("{profilesJson}", navJson)
                    navController.navigate(routeStr)
                }
            }
            4->{
                val options = builder as NavOptionsBuilder
                // An inclusive pop of the whole graph leaves the target as the only entry on the
                // back stack.
                options.popUpTo(navController.graph.id) { inclusive = true }
                options.launchSingleTop = true
            }
            5->{
                val navJson =
                    Uri.encode(Gson().toJson(builder as WelvaNorServiceItem))
                navController.navigate("trial_offer_slots/$navJson")
            }
            6->{
                val navJson =
                    Uri.encode(Gson().toJson(builder as WelvaNorServiceItem))
                navController.navigate("trial_offer_slots/$navJson") {
                    // Unlike kind 5, entries above the bookings route are popped first, and the
                    // bookings entry itself stays.
                    popUpTo(Destination.WelvaNorMyBookigs.route)
                }
            }
            7->{
                val profiles = builder as List<ProfileDetail>
                if (profiles.count() > 1){
                    val navJson =
                        Uri.encode(ProfileDetail.toJsonArray(profiles).toString())
                    val routeStr = "trial_offer_profile_selection/$navJson"
                    navController.navigate(routeStr)
                }
            }
            8->{
                val challengeId = builder as String
                navController.navigate(ChallengeRoute.CHALLENGE_DETAIL.withArgs(challengeId))
            }
            else->{
                val challengeId = builder as String
                navController.navigate(ChallengeRoute.CHALLENGE_DETAIL.withArgs(challengeId))
            }

        }

    }


}
