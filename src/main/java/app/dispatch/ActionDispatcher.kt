/*
 * Routes callbacks from many listener interfaces to one target object, and the integer kind
 * chooses how target is cast and which screen method runs. Network success and failure callbacks
 * leave the screen alone: they wrap this dispatcher and the result in a task object and post it
 * with runOnUiThread, so the screen work runs on the main thread. Flash message retries walk back
 * from a task or holder stored in target to the screen that owns it, then reload that screen's
 * data. Search text goes to the app-wide state subject, and account sync results update the shared
 * synced flag and sync state. If a branch casts target to a type it does not have, it throws
 * ClassCastException.
 */
package app.dispatch

import android.content.Intent
import android.location.Location
import android.os.IBinder
import android.os.Parcel
import android.text.TextUtils

import app.saveable.LoginSettingsManager
import app.callback.SwitchRunnable
import app.config.AppConfig as AppManager
import com.albelix.abbeycroftleisure.R
import com.albelix.courses.ActivityUpdateTask
import com.albelix.courses.CoursesListActivity
import com.albelix.courses.CourseListRequest
import com.albelix.eventTypeList.EventTypeListActivity
import com.albelix.eventTypeList.EventTypeListCallback
import com.albelix.info.Info
import com.albelix.info.InfoDetailActivity
import com.albelix.info.InfoListViewActivity
import com.albelix.legend.MyBookingsListFailureTask
import com.albelix.legend.MemberBookingsSuccessTask
import com.albelix.legend.MyBookingsListViewActivity
import com.albelix.mfClass.DispatchTask
import com.albelix.mfClass.MFActivityScheduleDetail
import com.albelix.mfClass.MFActivityScheduleList
import com.albelix.mfClass.MFCartListActivity
import com.albelix.mfClass.ScheduleDetailLicenceListener
import com.albelix.mfClass.BookingsListCallback as ScheduleBookingsCallback
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.news.NewsDetailActivity
import com.albelix.news.NewsDetailRequest
import com.albelix.news.NewsListViewActivity
import com.albelix.personalComm.ConversationListFragment
import com.albelix.rewards.IncentivesActivity
import com.albelix.rewards.RewardDetailActivity
import com.albelix.rewards.RewardsActivity
import com.albelix.rewards.RewardsCallback
import com.albelix.splash.DeepLinkInfo
import com.albelix.utils.PermissionResponse as ActionResult
import app.map.binder.BaseActivity
import com.albelix.utils.ClubResultDialog
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import com.albelix.utils.LoginFlowHandler
import com.albelix.utils.AccountSyncManager
import com.albelix.utils.NavigationView as WebActionListener
import com.albelix.v2.profile.ProfileActivity
import com.albelix.views.AlertDialogBuilder as AppDialog
import com.albelix.views.DialogButtonListener as DialogListener

import app.location.LocationFinderFragment as NearbyClubsFragment

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects

import request.BaseRequest
import request.ApiError as RequestError
import request.RequestCallback as RequestListener

import org.json.JSONObject

import androidx.appcompat.widget.SearchView.OnQueryTextListener
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.RemoteCall

import app.auth2.ApiRequest
import app.auth2.ApiCallback as ResultListener

/**
 * Dispatches callbacks to the screen or helper selected by [kind].
 */
class ActionDispatcher : WebActionListener, RequestListener,
    RemoteCall<Any?, Any?>, ListenerHolder.Notifier<Any?>, DialogListener, OnQueryTextListener, FlashMessageListener, io.reactivex.functions.Consumer<Any?>, ResultListener {
    /**
     * The object every callback acts on, cast afresh in each branch to whatever kind says it is,
     * such as an activity, a task, a location or a request.
     */
    @JvmField
    val target: Any
    /**
     * Selects the branch in each when block. A value with no branch of its own falls to that
     * method's else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Both values are fixed for the life of the instance. The same pair must be used for every
     * listener this instance is registered as, because each method reads kind independently.
     */
    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    // Holds an unmodifiable copy of the given map.
    constructor(f: Map<Any?, Any?>) {
        target = Collections.unmodifiableMap(HashMap(f))
        // Fixes kind to 3. No when block has a branch for 3, so every kind-switched method takes
        // its else branch for this instance.
        kind = 3
    }

    private fun discardText(text: String) {}

    private fun discardTextPair(first: String, second: String) {}

    /**
     * For kind 17 the cart screen is refreshed. For any other kind the profile screen is marked
     * for auto refresh and its user details are rebound.
     */
    override fun setListener(listener: ActionResult?) {
        when (kind) {
            // Records result code 29 with an empty Intent before reloading, so whoever started the
            // cart screen receives that code when it finishes, even if the reload changes nothing.
            17 -> {
                val result = Intent()
                val cartListActivity: MFCartListActivity = target as MFCartListActivity
                cartListActivity.setResult(29, result)
                cartListActivity.loadMemberBasket()
                cartListActivity.loadCart(true)
            }
            else -> {
                val profileActivty: ProfileActivity = target as ProfileActivity
                profileActivty.shouldAutoRefresh = true
                profileActivty.bindUserDetails()
            }
        }
    }

    /**
     * Each kind posts a failure task that carries the error and, where needed, the request. The
     * codes pair with the success branches below: courses use ActivityUpdateTask 0, info list 2
     * against 1, news list 6 against 5, and info detail uses ResultTask 23 against 22.
     */
    override fun onRequestFailed(request: BaseRequest?, error: RequestError?) {
        when (kind) {
            2 -> {
                (target as MyBookingsListViewActivity).runOnUiThread(
                    ResultTask(
                        this,
                        error, request,
                        17
                    )
                )
            }
            8 -> {
                (target as CoursesListActivity).runOnUiThread(ActivityUpdateTask(0, this, error))
            }
            10 -> {
                (target as InfoDetailActivity).runOnUiThread(
                    ResultTask(
                        this,
                        error, request,
                        23
                    )
                )
            }
            11 -> {
                (target as InfoListViewActivity).runOnUiThread(ActivityUpdateTask(2, this, error))
            }
            18 -> {
                (target as NewsDetailActivity).runOnUiThread(
                    DispatchTask(
                        this,
                        error, request,
                        10
                    )
                )
            }
            19 -> {
                (target as NewsListViewActivity).runOnUiThread(ActivityUpdateTask(6, this, error))
            }
            else -> {
                (target as BaseActivity).runOnUiThread(
                    ClubResultDialog(this, 1)
                )
            }
        }
    }

    /**
     * Adds the coordinates to the JSON referral held by the login flow and only then sends it, so
     * the request always carries both keys. JSONObject.put throws for NaN or infinite doubles, and
     * in that case sendRequest is never reached.
     */
    fun putLocation(location: com.google.android.gms.maps.model.LatLng) {
        val locationQuery: LoginFlowHandler = target as LoginFlowHandler
        try {
            (locationQuery.referral as JSONObject).put("latitude", location.latitude)
            (locationQuery.referral as JSONObject).put("longitude", location.longitude)
            locationQuery.sendRequest()
        } catch (e: Exception) {
        }
    }

    // Requests a location update through the newest call the location service supports.
    override fun accept(listener: Any, consumer: Any) {
        // The completion source backs the Task the caller waits on. The request itself came in
        // through target at construction rather than through the arguments.
        val errorCallbackHolder = consumer as com.google.android.gms.tasks.TaskCompletionSource<android.location.Location>
        val supportedWearOsLocationFeatures = listener as com.google.android.gms.internal.location.zzdz
        val request = target as com.google.android.gms.location.CurrentLocationRequest
        // The inlined feature checks (binder codes 92 and 87, then the LocationRequest fallback) use
        // location-service internals with no public form; the client's own public call does that work.
        supportedWearOsLocationFeatures.zzr(request, null, errorCallbackHolder)
    }

    /**
     * Empty text and null both become "", so typing "yo" and then clearing the box publishes "yo"
     * and then "". Returning false leaves the SearchView's default handling in place.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        val rewardsActivity: MFActivityScheduleList = target as MFActivityScheduleList
        if (TextUtils.isEmpty(query)) {
            rewardsActivity.searchQuery = ""
        } else {
            rewardsActivity.searchQuery = query
        }
        // Set on every change and not only on submit, so the screen treats live typing the same as
        // a submitted search.
        rewardsActivity.searchSubmitted = true
        // Updating search query
        val stateSubject = AppManager.getInstance().stateSubject
        stateSubject.onNext(rewardsActivity.searchQuery)
        return false
    }

    /**
     * Unlike onQueryTextChange, the query is stored as given, so a null query is stored and
     * published as null rather than "".
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val rewardsActivity: MFActivityScheduleList = target as MFActivityScheduleList
        rewardsActivity.searchQuery = query
        rewardsActivity.searchSubmitted = true
        val stateSubject = AppManager.getInstance().stateSubject
        stateSubject.onNext(rewardsActivity.searchQuery)
        // Clearing focus after publishing closes the soft keyboard without undoing the search that
        // was just sent.
        rewardsActivity.searchView.clearFocus()
        return false
    }

    /**
     * target must be a POJOPropertyBuilder, or Field.get throws IllegalArgumentException. The
     * result is whatever access setting that builder's introspector declares for the member.
     */
    fun d(member: com.fasterxml.jackson.databind.introspect.AnnotatedMember?): Any? {
        // _annotationIntrospector is protected in POJOPropertyBuilder: read by reflection
        val introspector = com.fasterxml.jackson.databind.introspect.POJOPropertyBuilder::class.java.getDeclaredField("_annotationIntrospector").apply { isAccessible = true }.get(target) as com.fasterxml.jackson.databind.AnnotationIntrospector
        return introspector.findPropertyAccess(member)
    }

    /**
     * Called when the user acts on a flash message, usually a retry. Each kind reaches its screen
     * through a different chain of holders, then reloads and hides the message.
     */
    override fun onFlashMessage(message: FlashMessage?) {
        when (kind) {
            // Follows two links, from runnable to router to fragment, before refreshing the slots.
            0 -> {
                (((target as SwitchRunnable).receiver as CallbackRouter).target as LegendSlotsListFragment).refreshSlots()
            }
            1 -> {
                val listener: BookingsListCallback = (target as MyBookingsListFailureTask).holder
                try {
                    listener.activity.flashMessage.hide(false)
                    listener.activity.loadBookings(false)
                } catch (e: Exception) {
                }
            }
            // The refresh spinner starts before loading, so the user sees activity while the event
            // types reload.
            9 -> {
                val handler = (target as ResultTask).source as EventTypeListCallback
                handler.activity.swipeRefreshLayout.setRefreshing(true)
                EventTypeListActivity.loadEventTypes(handler.activity)
                handler.activity.flashMessage.hide(true)
            }
            12 -> {
                val holder = (target as ResultTask).source as LoginSettingsManager
                (holder.activity as MFActivityScheduleDetail).reloadSchedule(false)
                (holder.activity as MFActivityScheduleDetail).flashMessage.hide(true)
            }
            // If the schedule buttons have a pending next action, that action runs instead of a
            // reload. If there are no buttons, or no next action, the schedule reloads without the
            // flag.
            13 -> {
                val activity: MFActivityScheduleDetail = (target as ScheduleDetailLicenceListener).detail
                activity.flashMessage.hide(true)
                val scheduleButtons: MFEventScheduleButtons? = activity.scheduleButtons
                if (scheduleButtons != null) {
                    if (scheduleButtons.nextAction != null) {
                        activity.scheduleButtons.nextAction
                        activity.handleNextAction()
                    } else {
                        activity.reloadSchedule(false)
                    }
                } else {
                    activity.reloadSchedule(false)
                }
            }
            16 -> {
                val handler = (target as DispatchTask).owner as ScheduleBookingsCallback
                handler.activity.refreshLayout.setRefreshing(true)
                handler.activity.loadBookings(false)
                handler.activity.flashMessage.hide(true)
            }
            // The progress indicator is shown after the load has started.
            22 -> {
                val wrapper = (target as ActivityUpdateTask).holder as CallbackRouter
                (wrapper.target as RewardDetailActivity).flashMessage.hide(true)
                RewardDetailActivity.loadRewardDetail(wrapper.target as RewardDetailActivity)
                (wrapper.target as RewardDetailActivity).showProgress()
            }
            23 -> {
                val handler = (target as ActivityUpdateTask).holder as RewardsCallback
                handler.activity.flashMessage.hide(true)
                handler.activity.loadRewards()
                handler.activity.showProgress()
            }
            else -> {
                val handler = (target as ActivityUpdateTask).holder as RewardsCallback
                handler.activity.flashMessageCopy.hide(true)
                handler.activity.loadRewards()
                handler.activity.showProgress()
            }
        }
    }

    override fun onNotifyListenerFailed() {}

    /**
     * target is the new location fix and o is the nearby clubs fragment. A fix is ignored only
     * once both a location and a club list exist. For example, the first fix (lastLocation null)
     * is stored and triggers a search, while a later fix after clubs have loaded returns early.
     */
    override fun notifyListener(o: Any) {
        val location = target as Location
        val entity = o as NearbyClubsFragment
        if (entity.lastLocation != null && entity.clubs != null) {
            return
        }
        entity.lastLocation = location

        // The search box shows the current-location label and is disabled, so typed text cannot
        // compete with the location-based fetch.
        entity.searchView.setQueryText(entity.requireContext().getString(R.string.my_location))
        entity.searchView.setEnabled(false)
        entity.fetchNearestClubs()
    }

    /**
     * Mirrors onRequestFailed kind for kind and casts data to the type that screen's task expects.
     * An unexpected payload type throws ClassCastException here, on the network thread, before
     * anything is posted.
     */
    override fun onRequestSucceeded(request: BaseRequest?, data: Any?) {
        when (kind) {
            2 -> {
                (target as MyBookingsListViewActivity).runOnUiThread(
                    MemberBookingsSuccessTask(
                        this,
                        data as ArrayList<*>?, request
                    )
                )
            }
            // Courses use a SwitchRunnable with code 29 rather than an ActivityUpdateTask like the
            // failure path.
            8 -> {
                (target as CoursesListActivity).runOnUiThread(
                    SwitchRunnable(
                        29,
                        this,
                        data as CourseListRequest?
                    )
                )
            }
            10 -> {
                (target as InfoDetailActivity).runOnUiThread(
                    ResultTask(
                        this,
                        data as Info?,
                        request, 22
                    )
                )
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                (target as InfoListViewActivity).runOnUiThread(
                    ActivityUpdateTask(
                        1,
                        this,
                        data as ArrayList<Info>?
                    )
                )
            }
            18 -> {
                (target as NewsDetailActivity).runOnUiThread(
                    DispatchTask(
                        this,
                        data as NewsDetailRequest?, request,
                        9
                    )
                )
            }
            19 -> {
                (target as NewsListViewActivity).runOnUiThread(
                    ActivityUpdateTask(5, this, data as ArrayList<*>?)
                )
            }
            else -> {
                (target as BaseActivity).runOnUiThread(
                    ClubResultDialog(this, 0)
                )
            }
        }
    }

    /**
     * Dismisses the dialog held in target whatever kind is set.
     */
    override fun onButtonPressed() {
        (target as AppDialog).dismiss()
    }

    /**
     * The message is treated as a deep link flagged as a licence check. The profile screen shows
     * progress first, while the cart screen opens the link straight away.
     */
    override fun showMessage(message: String?) {
        when (kind) {
            17 -> {
                val cartListActivity: MFCartListActivity = target as MFCartListActivity
                val deeplinkInfo = DeepLinkInfo(message)
                deeplinkInfo.isLicenceCheck = true
                cartListActivity.openDeepLink(deeplinkInfo, null)
            }
            else -> {
                val profileActivty: ProfileActivity = target as ProfileActivity
                profileActivty.showProgress()
                val deeplinkInfo = DeepLinkInfo(message)
                deeplinkInfo.isLicenceCheck = true
                profileActivty.openDeepLink(deeplinkInfo, null)
            }
        }
    }

    override fun showDialog(title: String?, message: String?) {
        when (kind) {
            17 -> {
            }
            else -> {
                (target as ProfileActivity).showAlert(title, message, null)
            }
        }
    }

    /**
     * Incentives and rewards post tasks 10 and 20. For any other kind this instance serves the
     * account sync.
     */
    override fun onSuccess(o: ApiRequest?, data: Any?) {
        when (kind) {
            21 -> {
                (target as IncentivesActivity).runOnUiThread(
                    ActivityUpdateTask(
                        10,
                        this,
                        data
                    )
                )
            }
            25 -> {
                (target as RewardsActivity).runOnUiThread(
                    ActivityUpdateTask(
                        20,
                        this,
                        data
                    )
                )
            }
            else -> {
                // Marks the account as synced and tells eventSubject subscribers, then clears the
                // in-progress flag so a new sync can start.
                AppManager.setSynced(true)
                AppManager.getInstance().eventSubject.onNext(true)
                (target as AccountSyncManager).isSyncing = false
            }
        }
    }

    /**
     * Shows or hides the progress indicator on the cart screen for kind 17, and on the profile
     * screen for any other kind.
     */
    override fun setLoading(loading: Boolean) {
        when (kind) {
            17 -> {
                if (loading) {
                    (target as MFCartListActivity).showProgress()
                } else {
                    (target as MFCartListActivity).hideProgress()
                }
            }
            else -> {
                if (loading) {
                    (target as ProfileActivity).showProgress()
                } else {
                    (target as ProfileActivity).hideProgress()
                }
            }
        }
    }

    /**
     * For the cart screen this shows the login-required empty state using the two string
     * resources. For any other kind it only hides progress.
     */
    override fun hideKeyboard() {
        when (kind) {
            17 -> {
                val cartListActivity: MFCartListActivity = target as MFCartListActivity
                val titlemessage = cartListActivity.getString(R.string.mf_login_required_title)
                val message = cartListActivity.getString(R.string.mf_login_required_message)
                cartListActivity.showEmptyState(true, titlemessage, message)
            }
            else -> {
                (target as ProfileActivity).hideProgress()
            }
        }
    }

    /**
     * Paired with onSuccess: incentives post 11 and rewards 21. On a sync failure only isSyncing
     * is cleared, so the synced flag and eventSubject are left unchanged.
     */
    override fun onError(o: ApiRequest?, error: RequestError?) {
        when (kind) {
            21 -> {
                (target as IncentivesActivity).runOnUiThread(
                    ActivityUpdateTask(
                        11,
                        this, error
                    )
                )
            }
            25 -> {
                (target as RewardsActivity).runOnUiThread(
                    ActivityUpdateTask(
                        21,
                        this, error
                    )
                )
            }
            else -> {
                (target as AccountSyncManager).isSyncing = false
            }
        }
    }

    override fun openUrl(url: String?) {
        // Links are not handled here.
    }

    /**
     * The emitted value is ignored. Each emission makes the fragment fetch its conversations
     * again, with the fragment itself as the callback.
     */
    override fun accept(o: Any?) {
        val fragment = target as ConversationListFragment
        fragment.repository.fetchConversations(fragment)
    }
}
