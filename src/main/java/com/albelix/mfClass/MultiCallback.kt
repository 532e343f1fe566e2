/*
 * Bundles many screen and repository callbacks into one object whose integer kind, set at
 * construction, picks the branch each interface method runs, while owner and payload are untyped
 * and cast in every branch to whatever that kind expects: a screen, a view model, a repository, a
 * dialog, a continuation or a map. Network results arrive through onSuccess/onError or
 * onRequestSucceeded/onRequestFailed and either resume a suspended CancellableContinuation once or
 * hand the result to the UI thread through ActivityUpdateTask or DispatchTask. The NavigationView
 * methods share the branches 0, 4, 21 and a default, toggling progress or a view model's loading
 * flag. An instance whose owner or payload does not match its kind fails with ClassCastException
 * on the first cast.
 */
package com.albelix.mfClass

import app.user.AppUserModel
import app.saveable.LoginSettingsManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.compose.material3.v6_2
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import prilelio.AppointmentEventLogger
import app.appointment.AppointmentTypesResponse
import billing.IapCallback
import billing.IapRequest
import talririx.BookingsLogger
import com.albelix.videoPlayer.StreamCallback as FlashListener
import app.dispatch.ResultTask
import com.albelix.mfClass.DispatchTask as MarkerFactory
import app.events2.CartActionLogger
import app.cart.CartItemModel
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.albelix.IAP.IapWebviewController
import com.albelix.abbeycroftleisure.R
import com.albelix.appUser.repository.AppUserRepository
import com.albelix.courses.ActivityUpdateTask
import com.albelix.mfClass.model.ButtonState as AppStatus
import com.albelix.mfClass.model.CartItem as CartListItem
import com.albelix.mfClass.model.MFScheduleItem
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.module.Module
import com.albelix.myfitapplib.App
import com.albelix.notifications.data.repository.PushSettingsRepository
import com.albelix.personalComm.MessageListActivity
import com.albelix.personalComm.PCMessage
import com.albelix.rewards.RewardsActivity
import com.albelix.splash.DeepLinkInfo
import com.albelix.trainer.model.Trainer
import com.albelix.utils.AccountSyncManager
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import com.albelix.utils.AppUtils
import app.map.binder.BaseActivity
import com.albelix.utils.NavigationView
import com.albelix.utils.OnResultCallback
import com.albelix.utils.PermissionResponse
import com.albelix.utils.PushRegistrationRequest
import com.albelix.utils.UtilityHelper
import com.albelix.v2.appointments.repository.AppointmentRepository
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentScheduleApiError
import com.albelix.v2.appointments.viewmodel.validateUrlCoroutine
import com.albelix.v2.cart.repository.CartLoadResult
import com.albelix.v2.cart.repository.CartRepositoryImpl
import com.albelix.v2.cart.repository.CartRequestException
import com.albelix.v2.mybookings.data.MyBookingsException
import com.albelix.v2.sessions.model.SessionModel
import com.albelix.v2.sessions.repository.SessionRepositoryImpl
import com.albelix.v2.raldelor.repository.WelvaNorRepository
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel
import com.albelix.videoPlayer.PlayerUiCallback
import com.albelix.videoPlayer.VideoPlayerActivity
import com.albelix.views.AlertDialogBuilder
import com.albelix.views.DialogButtonListener
import app.config.AppConfig
import app.events.ValueConsumer
import actions.ActionHandler
import imagelifecycle.LifecycleTarget
import com.bumptech.glide.util.Util
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import app.inbox.PCMessagesPaginationApiResponse as MessagesPaginationResponse
import app.network.AbstractApiRequest
import app.network.EventsRequest
import app.network.UserOrdersRequest
import org.json.JSONObject
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import service.FragmentNode
import sessionlogs.ScheduleEventLogger
import accounts.CommonUtils
import welvanor.events.WelvaNorEventLogger
import app.trial.WelvaNorServicesResponse
import repository.UserRepository
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Shared callback for several screens and repositories; [kind] selects which behaviour applies.
 */
class MultiCallback(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : NavigationView, DialogButtonListener, ApiCallback, RequestCallback, ValueConsumer, NestedScrollView.OnScrollChangeListener,
    PlayerUiCallback, IapCallback {

    // Same fields as the primary constructor, but with the two objects given in the opposite order.
    constructor(kind: Int, payload: Any?, owner: Any?, swapped: Boolean) : this(kind, owner, payload)

    // The trial-offer view model's form: no kind is given, so the default kind's bodies apply.
    constructor(payload: Any?, owner: Any?, swapped: Boolean) : this(25, payload, owner, swapped)

    /**
     * Builds the request-manager cache form: kind 29, the UtilityHelper as owner and a new empty
     * map keyed by Lifecycle as payload, so each instance keeps its own cache that
     * getRequestManager fills.
     */
    constructor(factory: UtilityHelper) : this(29, factory, HashMap<Lifecycle?, RequestManager?>())

    /**
     * Empty body; calling it has no effect.
     */
    private fun clearPending(tag: String) {
    }

    /**
     * Empty body; calling it has no effect.
     */
    private fun setPending(tag: String) {
    }

    /**
     * Ends a pending action for the NavigationView kinds; the listener argument is not read by any
     * branch, and every branch first clears the progress or loading state before continuing.
     */
    override fun setListener(listener: PermissionResponse?) {
        when (kind) {
            // Kind 0: payload is the ButtonState to enable again and owner is the schedule detail
            // screen; progress is hidden before handleNextAction runs, so any progress that action
            // shows again stays visible.
            0 -> {
                (payload as AppStatus).enabled = true
                val activity = owner as MFActivityScheduleDetail
                activity.hideProgress()
                activity.handleNextAction()
            }
            // Kind 4 mirrors kind 0 for the cart list screen, continuing with performNextAction.
            4 -> {
                (payload as AppStatus).enabled = true
                val activity = owner as MFCartListActivity
                activity.hideProgress()
                activity.performNextAction()
            }
            // Kind 21 and the default: payload is the view model whose loading flag is cleared,
            // and owner is a no-argument function run afterwards.
            21 -> {
                (AppointmentDetailViewModel.getMutableLoadState(payload as AppointmentDetailViewModel))
                    .value = false
                (owner as Function0<Unit>).invoke()
            }
            else -> {
                (WelvaNorViewModel.getMutableLoadState(payload as WelvaNorViewModel))
                    .value = false
                (owner as Function0<Unit>).invoke()
            }
        }
    }

    /**
     * Handles a failed RequestCallback request; kinds 9, 13 and 14 return early, and every other
     * kind runs the account-sync failure path at the end.
     */
    override fun onRequestFailed(request: BaseRequest?, error: ApiError?) {
        // Kind 9: payload is the continuation suspended on a push-settings update and owner is the
        // repository, whose weak context reference supplies the localized failure text.
        if (kind == 9) {
            val cont = payload as CancellableContinuation<Any?>
            // If the context reference was cleared, message stays null and the exception is thrown
            // without text.
            val context = PushSettingsRepository.getContextReference(owner as PushSettingsRepository).get() as Context?
            val message = context?.getString(R.string.failed_to_update_settings)
            // A second resume of a continuation throws, so an already completed or cancelled
            // continuation is left alone.
            if (cont.isActive) {
                cont.resumeWithException(RuntimeException(message))
            }
            return
        }
        // Kind 13 passes the error to the UI thread inside ActivityUpdateTask with selector 23.
        if (kind == 13) {
            (owner as BaseActivity).runOnUiThread(ActivityUpdateTask(23, this as Any, error))
            return
        }
        // Kind 14 passes both the request and the error to the UI thread inside a DispatchTask
        // with selector 14.
        if (kind == 14) {
            (owner as BaseActivity).runOnUiThread(
                MarkerFactory(
                    this as Any,
                    request,
                    error,
                    14
                )
            )
            return
        }
        // Default kinds record a GS_LOGIN_FAILURE analytics event and then clear the owner
        // AccountSyncManager's syncing flag, so another sync can start.
        AnalyticsEventRecorder().apply {
            v6_2.v(AnalyticsEvent.GS_LOGIN_FAILURE, this, "eventType", "sourceId", null)
            // Keeps only the part before the first "?", so a request URL such as
            // "/api/login?token=abc" is recorded as "/api/login"; a URL without "?" is kept whole.
            // A null request throws here.
            putResponseParam(request!!.url.split("\\?".toRegex()).toTypedArray()[0], "url")
            putErrorParams(error)
            putResponseParam(null, "body")
            putResponseParam(null, "params")
            sendEvent()
            submitRecordsAsync()
        }
        (owner as AccountSyncManager).isSyncing = false
    }

    /**
     * Returns one RequestManager per Lifecycle, creating and caching it in the payload map on the
     * first request for that lifecycle.
     */
    fun getRequestManager(
        context: Context?,
        factory: Glide?,
        lifecycle: Lifecycle?,
        requestManagerTreeNode: FragmentManager?,
        isApplicationLevel: Boolean
    ): RequestManager {
        // Throws unless called on the main thread, which also keeps every access to the
        // unsynchronized payload map on a single thread.
        Util.assertMainThread()
        Util.assertMainThread()
        // HashMap accepts a null key, so a null lifecycle gets its own cached manager like any
        // other.
        val requestManager = (payload as HashMap<Lifecycle?, RequestManager?>)[lifecycle]
        // Cache miss: a Glide lifecycle adapter, a tree node and the manager are built, stored,
        // then wired to the lifecycle.
        if (requestManager == null) {
            // Glide's lifecycle adapter is package-private, so it is built by reflection.
            val lifecycleTarget: com.bumptech.glide.manager.Lifecycle = Class.forName("com.bumptech.glide.manager.LifecycleLifecycle")
                .getDeclaredConstructor(Lifecycle::class.java).apply { isAccessible = true }.newInstance(lifecycle) as com.bumptech.glide.manager.Lifecycle
            // Only checks the owner's type; the cast value is not used further.
            owner as UtilityHelper
            // Wraps this callback and the given fragment manager as the node the new manager uses
            // to find related managers.
            val callback = FragmentNode(this, requestManagerTreeNode)
            // factory and context must be non-null on this path; the !! operators throw otherwise.
            val newRequestManager = RequestManager(factory!!, lifecycleTarget, callback, context!!)
            (payload as HashMap<Lifecycle?, RequestManager?>)[lifecycle] = newRequestManager
            // Registers a LifecycleTarget holding this callback and the Android lifecycle with the
            // Glide adapter.
            lifecycleTarget.addListener(LifecycleTarget(this, lifecycle))
            // Only an application-level manager is started here; later calls for the same
            // lifecycle return the cached one without starting it again.
            if (isApplicationLevel) {
                newRequestManager.onStart()
            }
            return newRequestManager
        }
        return requestManager
    }

    /**
     * Runs for every kind: the value must be a PCMessage, which is posted to the message list
     * screen's UI thread inside ActivityUpdateTask with selector 9.
     */
    override fun accept(value: Any?) {
        (owner as MessageListActivity).runOnUiThread(
            ActivityUpdateTask(
                9,
                this as Any,
                value as PCMessage
            )
        )
    }

    /**
     * Handles a successful RequestCallback request; kinds 9, 13 and 14 return early, and the
     * remaining kinds merge the returned user into the stored one.
     */
    override fun onRequestSucceeded(request: BaseRequest?, value: Any?) {
        // Kind 9 resumes the push-settings continuation with Unit; the cast of value only checks
        // that it is a PushRegistrationRequest.
        if (kind == 9) {
            val pushRegistrationRequest = value as PushRegistrationRequest
            val cont = (payload as CancellableContinuation<Any?>)
            if (cont.isActive) {
                cont.resume(Unit)
            }
            return
        }
        // Kind 13 sends the returned Module and the request to the UI thread inside a DispatchTask
        // with selector 12.
        if (kind == 13) {
            val module = value as Module
            (owner as BaseActivity).runOnUiThread(
                MarkerFactory(
                    this as Any,
                    module,
                    request,
                    12
                )
            )
            return
        }
        // Kind 14 sends the request and the returned DeepLinkInfo to the UI thread inside a
        // DispatchTask with selector 13.
        if (kind == 14) {
            val deepLinkInfo = value as DeepLinkInfo
            (owner as BaseActivity).runOnUiThread(
                MarkerFactory(
                    this as Any,
                    request,
                    deepLinkInfo,
                    13
                )
            )
            return
        }
        // Default kinds: value is the user the server returned and payload the user that started
        // the sync, used only for its providerId.
        val responseUser = value as AppUserModel
        val currentUser: AppUserModel? = UserRepository.getUserByProviderId((payload as AppUserModel).providerId)
        var syncedUser: AppUserModel? = null
        // With no stored user for that providerId nothing is saved, but analytics and the syncing
        // flag still run.
        if (currentUser != null) {
            try {
                // Copies the stored user with the server's memberId and accessToken and the
                // provider type "gs", keeping its other fields.
                syncedUser = currentUser.withMemberId(responseUser.memberId)
                    .withAccessToken(responseUser.accessToken)
                    .withProviderType("gs")
                val future = AppUserRepository.getInstance().saveModelAsync(syncedUser!!)
                // Blocks the calling thread for up to 10000 ms waiting for the save; interruption,
                // a failed save and a timeout are all swallowed, so the code below still runs.
                future.get(10000L, TimeUnit.MILLISECONDS)
            } catch (_: InterruptedException) {
            } catch (_: ExecutionException) {
            } catch (_: TimeoutException) {
            }
        }
        // Builds a GS_LOGIN_SUCCESS analytics record with success true and HTTP status 200.
        AnalyticsEventRecorder().apply {
            v6_2.v(AnalyticsEvent.GS_LOGIN_SUCCESS, this, "eventType", "sourceId", null)
            putResponseParam(true, "success")
            putResponseParam(HttpURLConnection.HTTP_OK, "httpStatus")
            putResponseParam(null, "body")
            putResponseParam(null, "params")
            // Stores the request URL without its query string, the same "?" split as the failure
            // path; a null request throws here.
            CommonUtils.configureString(this, "url", request!!.url.split("\\?".toRegex()).toTypedArray()[0])
        }
        (owner as AccountSyncManager).isSyncing = false
    }

    /**
     * Handles the Ok press of an alert dialog; each kind reaches the screen to refresh through a
     * different owner chain.
     */
    override fun onButtonPressed() {
        when (kind) {
            // Kind 1: owner is a ResultTask whose source ActionHandler hosts the schedule detail
            // screen; progress is shown before the reload and the dialog in payload is dismissed
            // afterwards.
            1 -> {
                (((owner as ResultTask).source as ActionHandler).host as MFActivityScheduleDetail).showProgress()
                (((owner as ResultTask).source as ActionHandler).host as MFActivityScheduleDetail).reloadSchedule(false)
                (payload as AlertDialogBuilder).dismiss()
            }
            // Kind 2 does the same with the schedule detail screen as the direct owner.
            2 -> {
                (owner as MFActivityScheduleDetail).showProgress()
                (owner as MFActivityScheduleDetail).reloadSchedule(false)
                (payload as AlertDialogBuilder).dismiss()
            }
            // Kind 3 is the button built in showDialog for kind 4: owner is that kind-4
            // MultiCallback, whose own owner is the cart list screen.
            3 -> {
                (payload as AlertDialogBuilder).dismiss()
                ((owner as MultiCallback).owner as MFCartListActivity).hideProgress()
            }
            // Kind 5 dismisses the dialog, then continues the cart flow through the
            // PaymentSuccessRunnable state's host.
            5 -> {
                (payload as AlertDialogBuilder).dismiss()
                ((owner as PaymentSuccessRunnable).state.host as MFCartListActivity).performNextAction()
            }
            // Kind 6 reaches the cart list screen through a DispatchTask's ActionHandler and
            // reloads the cart with progress shown.
            6 -> {
                (((owner as MarkerFactory).owner as ActionHandler).host as MFCartListActivity).showProgress()
                (payload as AlertDialogBuilder).dismiss()
                (((owner as MarkerFactory).owner as ActionHandler).host as MFCartListActivity)
                    .loadCart(true)
            }
            // Kind 7 dismisses the dialog, then reloads the schedule list fragment.
            7 -> {
                (payload as AlertDialogBuilder).dismiss()
                (owner as ScheduleListFragment).loadSchedule(false)
            }
            else -> {
                // Default kinds: payload is the screen and owner the dialog, the reverse of the
                // kinds above; an activity of another type is not refreshed, but the dialog is
                // still dismissed.
                when (val activity = payload as Activity) {
                    is MFActivityScheduleDetail -> activity.reloadSchedule(false)
                    is MFActivityScheduleList -> activity.setupPager()
                    is MFBookingsListViewActivity -> activity.loadBookings(true)
                    is MFCartListActivity -> activity.loadCart(true)
                }
                (owner as AlertDialogBuilder).dismiss()
            }
        }
    }

    /**
     * Runs for every kind: owner is a StreamCallback whose activity is the video player, which
     * hides its progress and asks for playback.
     */
    override fun onVideoFinished() {
        val playerActivity = (owner as FlashListener).activity as VideoPlayerActivity
        playerActivity.hideProgress()
        playerActivity.requestPlayback()
    }

    /**
     * Opens the in-app purchase web view with payload as its "url" extra; the request argument is
     * not read.
     */
    override fun openIapWebview(request: IapRequest?) {
        val playerActivity = (owner as FlashListener).activity as VideoPlayerActivity
        playerActivity.hideProgress()
        val intent = Intent(playerActivity, IapWebviewController::class.java)
        intent.putExtra("url", payload as String)
        // The result comes back to the player's onActivityResult under request code 23.
        playerActivity.startActivityForResult(intent, 23)
    }

    /**
     * Receives a URL-like message and either opens it as a deep link or hands it to the view
     * model.
     */
    override fun showMessage(message: String?) {
        when (kind) {
            0 -> {
                // Kinds 0 and 4 wrap the message in a DeepLinkInfo marked as a licence check and
                // open it with the screen's own source info before hiding progress.
                val deepLinkInfo = DeepLinkInfo(message)
                deepLinkInfo.isLicenceCheck = true
                val activity = owner as MFActivityScheduleDetail
                activity.openDeepLink(deepLinkInfo, activity.sourceInfo)
                activity.hideProgress()
            }
            4 -> {
                val deepLinkInfo = DeepLinkInfo(message)
                deepLinkInfo.isLicenceCheck = true
                val activity = owner as MFCartListActivity
                activity.openDeepLink(deepLinkInfo, activity.sourceInfo)
                activity.hideProgress()
            }
            // Kind 21 clears the loading flag, then validates the URL in viewModelScope, so the
            // work is cancelled with the view model; a null message throws inside that coroutine.
            21 -> {
                val viewModel = payload as AppointmentDetailViewModel
                (AppointmentDetailViewModel.getMutableLoadState(viewModel)).value = false
                viewModel.viewModelScope.launch {
                    viewModel.validateUrlCoroutine(message!!)
                }
            }
            else -> {
                // Default kinds do the same for the trial-offer view model, running runWelvaNorUrl
                // instead.
                val viewModel = payload as WelvaNorViewModel
                (WelvaNorViewModel.getMutableLoadState(viewModel)).value = false
                viewModel.viewModelScope.launch {
                    viewModel.runWelvaNorUrl(message!!)
                }
            }
        }
    }

    /**
     * Reports an error; kinds 0 and 4 show a dialog, while view model kinds change state instead.
     */
    override fun showDialog(title: String?, message: String?) {
        when (kind) {
            0 -> {
                val dialogBuilder = AlertDialogBuilder(owner as MFActivityScheduleDetail)
                dialogBuilder.setTitle(title)
                dialogBuilder.setMessage(message)
                dialogBuilder.setIcon(R.drawable.ic_error_black_18dp)
                dialogBuilder.setIconTint(R.color.android_full_badge_red_color)
                // The Ok button's listener is a LoginSettingsManager given 29, this callback, the
                // dialog and false.
                dialogBuilder.addButton("Ok", R.color.android_book_yes_color, LoginSettingsManager(29, this, dialogBuilder, false))
                dialogBuilder.show()
            }
            4 -> {
                val dialogBuilder = AlertDialogBuilder(owner as MFCartListActivity)
                dialogBuilder.setTitle(title)
                dialogBuilder.setMessage(message)
                dialogBuilder.setIcon(R.drawable.ic_error_red)
                dialogBuilder.setIconTint(R.color.android_full_badge_red_color)
                // The Ok button gets a kind-3 MultiCallback with this as owner and the dialog as
                // payload, so pressing it dismisses the dialog and hides the cart screen's
                // progress through this.owner.
                dialogBuilder.addButton("Ok", R.color.android_book_yes_color, MultiCallback(3, this, dialogBuilder))
                dialogBuilder.show()
            }
            // Kind 21 only clears the loading flag; the title and message are not shown.
            21 -> {
                (AppointmentDetailViewModel.getMutableLoadState(payload as AppointmentDetailViewModel))
                    .value = false
            }
            else -> {
                val viewModel = payload as WelvaNorViewModel
                ((WelvaNorViewModel.getMutableLoadState(viewModel))).value = false
                // Picks the first non-blank text: message, then title, then the default error
                // string; a blank message "  " with title "Payment failed" yields "Payment
                // failed".
                val displayMessage = message?.takeIf { it.isNotBlank() } ?: title?.takeIf { it.isNotBlank() } ?: App.getAppContext().getString(R.string.default_unknown_error_message)
                // Sends the chosen text as an AppointmentScheduleApiError through the view model's
                // error stream, then resets its processing state.
                WelvaNorViewModel.getScheduleApiErrors(viewModel).tryEmit(AppointmentScheduleApiError(displayMessage))
                viewModel.resetProcessingState()
            }
        }
    }

    /**
     * Handles a successful ApiCallback request; the coroutine kinds resume their continuation at
     * most once and check isActive before doing so.
     */
    override fun onSuccess(request: ApiRequest?, value: Any?) {
        when (kind) {
            // Kind 8: owner is the schedule list fragment that supplies the analytics record and
            // payload is the staff username it records.
            8 -> {
                (owner as ScheduleListFragment).createAnalyticsParams().apply {
                    v6_2.v(AnalyticsEvent.MF_STAFF_LOGIN_SUCCESS, this, "eventType", "sourceId", null)
                    putHeadParam(payload as String, "staffUsername")
                    putResponseInfo(request, true)
                    sendEvent()
                    submitRecordsAsync()
                }
            }
            // Kind 10 prepends an older page of messages: payload is the list's layout manager and
            // owner the message screen.
            10 -> {
                val paginationParams = payload as LinearLayoutManager
                val messageListActivity = owner as MessageListActivity
                // A null response or a null data list only ends the loading-more state, with no UI
                // update posted.
                val response = value as MessagesPaginationResponse?
                if (response == null || response.data == null) {
                    messageListActivity.isLoadingMore = false
                    return
                }
                paginationParams.findViewByPosition(paginationParams.findFirstVisibleItemPosition())?.top
                // Reversing and then inserting each message at index 0 keeps the page's order at
                // the front: data [A, B, C] becomes [C, B, A], and the inserts give [A, B, C]
                // before the existing messages.
                if (!response.data!!.isEmpty()) {
                    response.data!!.reverse()
                    messageListActivity.runOnUiThread {
                        for (message in response.data!!) {
                            messageListActivity.messages.add(0, PCMessage(message))
                        }
                    }
                }
                // Posted after the insertion block from the same thread, so it runs after the
                // messages are added whether or not this is already the UI thread.
                messageListActivity.runOnUiThread(ActivityUpdateTask(8, this as Any, response))
            }
            // Kind 15 passes the value and the request to the UI thread inside a DispatchTask with
            // selector 17.
            15 -> {
                ThreadUtils.runOnUiThread(MarkerFactory(this as Any, value, request, 17))
            }
            // Kind 16 clears the app's activities, then finishes the external login with the
            // payload callback, which may be null.
            16 -> {
                App.instance.clearActivities()
                AppUtils.finishExternalLogin(payload as OnResultCallback?)
            }
            // Kind 18: payload is the external user id removed from the pending list, and the
            // syncing flag is then cleared.
            18 -> {
                AppConfig.getInstance().removePendingExternalUser(payload as String)
                (owner as AccountSyncManager).isSyncing = false
            }
            // Kind 20: owner is the continuation and payload the appointment repository; any value
            // other than an AppointmentTypesResponse, null included, goes to v6_2.z with a message
            // and is not logged.
            20 -> {
                val repository = payload as AppointmentRepository
                val cont = (owner as CancellableContinuation<Any?>)
                if (value !is AppointmentTypesResponse) {
                    if (cont.isActive) {
                        v6_2.z("Invalid appointment types response", cont)
                    }
                    return
                }
                // Logs the successful request with the repository's module and the current user
                // before resuming; a null request throws here.
                AppointmentEventLogger.logAppointmentServiceListSuccess(
                    request!!,
                    AppointmentRepository.getModule(repository),
                    AppointmentRepository.getCurrentUserIdentifier()
                )
                if (cont.isActive) {
                    cont.resume(value)
                }
            }
            // Kind 22 turns a cart response into a CartLoadResult; payload is the continuation and
            // owner the cart repository.
            22 -> {
                val cartContinuation = (payload as CancellableContinuation<CartLoadResult>)
                // Returns before logging, so a fetch whose caller has already been cancelled
                // records nothing.
                if (!cartContinuation.isActive) {
                    return
                }
                val response = value as UserOrdersRequest?
                val cart = response?.userOrders
                // The item count falls back to 0 when the cart or its line items are missing.
                if (request != null) {
                    CartActionLogger.logCartFetchSuccess(
                        request,
                        CartRepositoryImpl.getModule(owner as CartRepositoryImpl),
                        cart?.sourceId as String?,
                        (cart?.lineItems as ArrayList<*>?)?.size ?: 0
                    )
                }
                // A response with no cart resumes with an empty result whose ids, total and
                // provider are all null.
                if (cart == null) {
                    cartContinuation.resume(
                        CartLoadResult(
                            items = emptyList(),
                            formattedTotal = null,
                            payButtons = emptyList(),
                            cartId = null,
                            paymentStatusEventId = null,
                            provider = null,
                            sourceCartItems = emptyList()
                        )
                    )
                    return
                }
                // When a cart is present its lineItems must be too; the !! throws otherwise.
                val orderList = (cart.lineItems as ArrayList<CartListItem>?)!!
                val items = ArrayList<CartItemModel>()
                // The index passed to the mapper is the item's position in the order list, so an
                // item that maps to null leaves a gap: if item 1 is skipped, the kept items carry
                // indexes 0 and 2.
                for ((index, cartItem) in orderList.withIndex()) {
                    val mapped = CartItemModel.Companion.mapCartListItem(cartItem, index) ?: continue
                    items.add(mapped)
                }
                // Schedule buttons become the pay buttons; a null list becomes empty.
                val hours = (cart.scheduleButtons as ArrayList<MFEventScheduleButtons>?)?.toList() ?: emptyList<MFEventScheduleButtons>()
                // The first non-blank eventId among the line items is used, so eventIds [null, "",
                // "e7"] give "e7"; none gives null.
                val paymentToken = orderList.firstNotNullOfOrNull { cartItem ->
                    cartItem.eventId?.takeIf { it.isNotBlank() }
                }
                // A blank pending pay amount is reported as a null total.
                cartContinuation.resume(
                    CartLoadResult(
                        items = items,
                        formattedTotal = (cart.pendingPayAmount as String?)?.takeIf { it.isNotBlank() },
                        payButtons = hours,
                        cartId = cart.sourceId as String?,
                        paymentStatusEventId = paymentToken,
                        provider = cart.provider as JSONObject?,
                        sourceCartItems = orderList.toList()
                    )
                )
            }
            // Kind 23: a null bookings value resumes as an empty list; nothing is logged when the
            // continuation is no longer active.
            23 -> {
                val bookings = value as ArrayList<Any?>?
                val cont = (payload as CancellableContinuation<Result<ArrayList<Any?>>>)
                if (!cont.isActive) return
                if (request != null) {
                    BookingsLogger.logMyBookingsListSuccess(request, owner as Module)
                }
                cont.resume(Result.success(bookings ?: ArrayList()))
            }
            // Kind 24 maps schedule items into SessionModel values; payload is the continuation
            // and owner the session repository.
            24 -> {
                val eventsResponse = value as EventsRequest?
                val cont = (payload as CancellableContinuation<List<SessionModel>>)
                if (eventsResponse != null) {
                    val eventItems = eventsResponse.scheduleItems as ArrayList<MFScheduleItem>?
                    if (cont.isActive) {
                        if (request != null) {
                            ScheduleEventLogger.logScheduleListSuccess(
                                request,
                                SessionRepositoryImpl.getModule(owner as SessionRepositoryImpl),
                                eventItems?.size ?: 0
                            )
                        }
                        // Items with a non-blank id are indexed in the repository's map; a later
                        // item with the same id replaces an earlier one.
                        for (item in eventItems.orEmpty()) {
                            item.id?.takeIf { it.isNotBlank() }?.let { id ->
                                SessionRepositoryImpl.getScheduleItemsById(owner as SessionRepositoryImpl)[id] = item
                            }
                        }
                        val sessions = ArrayList<SessionModel>()
                        for (item in eventItems.orEmpty()) {
                            // Mapping runs in a second pass; an item whose mapping throws or
                            // returns null is skipped, so one bad item does not fail the whole
                            // list.
                            val sessionModel = try {
                                SessionRepositoryImpl.mapToSessionModel(owner as SessionRepositoryImpl, item)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                continue
                            } ?: continue
                            sessions.add(sessionModel)
                        }
                        cont.resume(sessions)
                        return
                    }
                }
                // Reached for a null response or an inactive continuation; the isActive check
                // limits the v6_2.z call to the null-response case.
                if (cont.isActive) {
                    v6_2.z("Empty or invalid response", cont)
                }
            }
            else -> {
                // Default kinds: owner is the continuation and payload the trial-offer repository,
                // mirroring kind 20 for WelvaNorServicesResponse values.
                val cont = (owner as CancellableContinuation<Any?>)
                if (value !is WelvaNorServicesResponse) {
                    if (cont.isActive) {
                        v6_2.z("Invalid trial offer services response", cont)
                    }
                    return
                }
                WelvaNorEventLogger.logServiceListSuccess(
                    request!!,
                    (payload as WelvaNorRepository).getModule(),
                    WelvaNorRepository.resolveUserIdentifier()
                )
                if (cont.isActive) {
                    cont.resume(value)
                }
            }
        }
    }

    /**
     * Shows or hides progress on the screen for kinds 0 and 4, or sets the view model's loading
     * flag for kind 21 and the default.
     */
    override fun setLoading(loading: Boolean) {
        when (kind) {
            0 -> {
                if (loading) {
                    (owner as MFActivityScheduleDetail).showProgress()
                } else {
                    (owner as MFActivityScheduleDetail).hideProgress()
                }
            }
            4 -> {
                if (loading) {
                    (owner as MFCartListActivity).showProgress()
                } else {
                    (owner as MFCartListActivity).hideProgress()
                }
            }
            21 -> {
                (AppointmentDetailViewModel.getMutableLoadState(payload as AppointmentDetailViewModel))
                    .value = loading
            }
            else -> {
                (WelvaNorViewModel.getMutableLoadState(payload as WelvaNorViewModel))
                    .value = loading
            }
        }
    }

    /**
     * Shows the header in payload only once the scroll offset, divided by xdpi / 160, rounds to
     * more than 131.
     */
    override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val header = (payload as LinearLayout)
        val activity = owner as RewardsActivity
        val displayMetrics = activity.resources.displayMetrics
        val r = Math.round(scrollY.toFloat() / (displayMetrics.xdpi / 160f))
        // With xdpi 320 the divisor is 2, so scrollY 300 gives 150 and the header becomes visible,
        // while scrollY 200 gives 100 and hides it.
        header.visibility = if (Math.round(scrollY.toFloat() / (activity.resources.displayMetrics.xdpi / 160f)) > 131) {
            View.VISIBLE
        } else {
            View.GONE
        }
        nestedScrollView!!.measuredHeight
        nestedScrollView.getChildAt(0).measuredHeight
    }

    /**
     * For kinds 0 and 4 it drops the screen's pending schedule buttons and hides progress; for
     * view model kinds it clears loading and the pending or processing state.
     */
    override fun hideKeyboard() {
        when (kind) {
            0 -> {
                (owner as MFActivityScheduleDetail).scheduleButtons = null
                (owner as MFActivityScheduleDetail).hideProgress()
            }
            4 -> {
                (owner as MFCartListActivity).scheduleButtons = null
                (owner as MFCartListActivity).hideProgress()
            }
            21 -> {
                val viewModel = payload as AppointmentDetailViewModel
                (AppointmentDetailViewModel.getMutableLoadState(viewModel)).value = false
                viewModel.clearPendingSchedule()
            }
            else -> {
                val viewModel = payload as WelvaNorViewModel
                (WelvaNorViewModel.getMutableLoadState(viewModel)).value = false
                viewModel.resetProcessingState()
            }
        }
    }

    /**
     * Handles a failed ApiCallback request; most coroutine kinds skip all work once the
     * continuation is no longer active.
     */
    override fun onError(request: ApiRequest?, error: ApiError?) {
        when (kind) {
            8 -> {
                // Kind 8 requires a non-null error; code 1007 removes the stored Trainer and
                // records no analytics.
                if (error!!.code == 1007) {
                    Trainer.remove()
                } else {
                    (owner as ScheduleListFragment).createAnalyticsParams().apply {
                        putErrorParams(error)
                        putHeadParam(AnalyticsEvent.MF_STAFF_LOGIN_FAILED.value, "eventType")
                        putHeadParam(payload as String, "staffUsername")
                        putHeadParam(null, "sourceId")
                        putResponseInfo(request, false)
                        sendEvent()
                        submitRecordsAsync()
                    }
                }
            }
            // Kind 10 only ends the loading-more state so another page can be requested.
            10 -> {
                (owner as MessageListActivity).isLoadingMore = false
            }
            // Kind 15 passes the error and the request to the UI thread inside a DispatchTask with
            // selector 18.
            15 -> {
                ThreadUtils.runOnUiThread(MarkerFactory(this as Any, error, request, 18))
            }
            // Kind 16: owner is the external user id here, and a 404 for a still-pending user
            // finishes the login as if it had succeeded; the && means error is only dereferenced
            // when the user is pending.
            16 -> {
                val callback = payload as OnResultCallback?
                if (AppConfig.getInstance().pendingExternalUsers.contains(owner as String) && error!!.code == 404) {
                    AppUtils.finishExternalLogin(callback)
                } else {
                    callback?.onResult(false, error)
                }
            }
            // Kind 18 only clears the syncing flag.
            18 -> {
                (owner as AccountSyncManager).isSyncing = false
            }
            // Kind 20 logs the failure before failing the continuation through v6_2.y; request and
            // error must be non-null, and the text prefers userMessage, then technicalMessage,
            // then "Unknown error".
            20 -> {
                val cont = (owner as CancellableContinuation<Any?>)
                AppointmentEventLogger.logAppointmentServiceListFailure(
                    request!!,
                    AppointmentRepository.getModule(payload as AppointmentRepository),
                    error!!,
                    AppointmentRepository.getCurrentUserIdentifier()
                )
                if (cont.isActive) {
                    v6_2.y(
                        RuntimeException(error.userMessage ?: error.technicalMessage ?: "Unknown error"),
                        cont
                    )
                }
            }
            // Kind 22 fails the cart continuation with a CartRequestException carrying the error's
            // messages and code.
            22 -> {
                val cancellableContinuation = payload as CancellableContinuation<CartLoadResult>
                if (!cancellableContinuation.isActive) return
                CartActionLogger.logCartFetchFailure(
                    request,
                    CartRepositoryImpl.getModule(owner as CartRepositoryImpl),
                    error
                )
                // The grant-action flag is true only when the request is an AbstractApiRequest
                // with a non-null grantAction.
                val apiRequest = request as? AbstractApiRequest
                cancellableContinuation.resumeWithException(
                    CartRequestException(
                        error?.technicalMessage,
                        error?.userMessage,
                        error?.code,
                        apiRequest?.grantAction != null,
                        apiRequest?.grantAction
                    )
                )
            }
            23 -> {
                val cont = (payload as CancellableContinuation<Result<ArrayList<Any?>>>)
                if (!cont.isActive) return
                if (request != null) {
                    BookingsLogger.logMyBookingsListFailure(request, owner as Module, error)
                }
                // Kind 23 treats code 1005 as an empty bookings list; every other error resumes
                // normally with a failed Result instead of throwing.
                if (error?.code == 1005) {
                    cont.resume(Result.success(ArrayList<Any?>()))
                } else {
                    cont.resume(Result.failure(MyBookingsException(error)))
                }
            }
            24 -> {
                val cont = (payload as CancellableContinuation<List<SessionModel>>)
                if (!cont.isActive) return
                val apiRequest = request as? AbstractApiRequest
                // Kind 24 logs the failure only when the request carries no grantAction, then
                // resumes with an exception built from the same message fallback as kind 20.
                if (apiRequest?.grantAction == null) {
                    ScheduleEventLogger.logScheduleListFailure(
                        request,
                        SessionRepositoryImpl.getModule(owner as SessionRepositoryImpl),
                        error
                    )
                }
                cont.resumeWithException(
                    RuntimeException(error?.userMessage ?: error?.technicalMessage ?: "Unknown error")
                )
            }
            else -> {
                // Default kinds mirror kind 20 for the trial-offer repository, logging first and
                // requiring a non-null request and error.
                val cont = (owner as CancellableContinuation<Any?>)
                WelvaNorEventLogger.logServiceListFailure(
                    request!!,
                    (payload as WelvaNorRepository).getModule(),
                    error!!,
                    WelvaNorRepository.resolveUserIdentifier()
                )
                if (cont.isActive) {
                    v6_2.y(
                        RuntimeException(error.userMessage ?: error.technicalMessage ?: "Unknown error"),
                        cont
                    )
                }
            }
        }
    }

    /**
     * The url argument is not read by any branch: kinds 0 and 4 do nothing, kind 21 clears
     * loading, and the default also resets the processing state.
     */
    override fun openUrl(url: String?) {
        when (kind) {
            0, 4 -> Unit
            21 -> {
                (AppointmentDetailViewModel.getMutableLoadState(payload as AppointmentDetailViewModel))
                    .value = false
            }
            else -> {
                val viewModel = payload as WelvaNorViewModel
                (WelvaNorViewModel.getMutableLoadState(viewModel)).value = false
                viewModel.resetProcessingState()
            }
        }
    }
}
