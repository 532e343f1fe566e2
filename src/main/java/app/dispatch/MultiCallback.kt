package app.dispatch

import analytics.EventParams
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.h_2
import androidx.compose.material3.v6_2
import androidx.lifecycle.viewModelScope
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import apicall.RemoteCallHandler
import api.client.TwoArgConsumer
import binder.ParcelProxy
import bytes.ByteSink
import cart.CartResponse
import castclient.CastServiceClient
import castclient.CastServiceProxy
import castrequest.CastMessageRequest
import clients.ServiceClient
import collectors.MultiCollector
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.apollographql.apollo.api.internal.b_2
import com.fasterxml.jackson.databind.introspect.j_2
import com.fasterxml.jackson.databind.introspect.u0_2
import com.fasterxml.jackson.databind.introspect.v0_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.f_2
import com.google.android.gms.common.api.g_2
import com.google.android.gms.internal.cast.d0_2
import com.google.android.gms.internal.location.o_2
import com.albelix.abbeycroftleisure.R
import com.albelix.courses.ActivityUpdateTask
import com.albelix.courses.CoursesListActivity
import com.albelix.info.InfoListViewActivity
import com.albelix.legend.MyBookingsListViewActivity
import com.albelix.mfClass.BookingsListCallback
import com.albelix.mfClass.DispatchTask
import com.albelix.mfClass.MFActivityScheduleList
import com.albelix.mfClass.MFCartListActivity
import com.albelix.mfClass.ScheduleListFragment
import com.albelix.mfClass.ScheduleRetryHandler
import com.albelix.news.NewsListViewActivity
import com.albelix.personalComm.ConversationListFragment
import com.albelix.personalComm.MessageListActivity
import com.albelix.personalComm.PCConversation
import com.albelix.rewards.IncentivesActivity
import com.albelix.rewards.RewardsActivity
import com.albelix.splash.DeepLinkInfo
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import app.map.binder.BaseActivity
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import com.albelix.utils.NavigationView
import com.albelix.utils.OnResultCallback
import com.albelix.utils.PermissionResponse
import com.albelix.utils.SourceInfo
import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel
import com.albelix.v2.appointments.viewmodel.EmitOpenAppLinkOnce
import com.albelix.v2.cart.viewmodel.CartViewModel
import com.albelix.v2.profile.ProfileActivity
import com.albelix.v2.sessionDetail.viewmodel.BCSessionDetailViewModel
import com.albelix.views.TabSelectedListener
import app.config.AppConfig
import app.events.ValueConsumer
import graphql.OperationVariables
import handlers.JobHandler
import app.inbox.Conversations as ConversationSummary
import app.inbox.SyncConversationApiResponse
import input.InputValue
import jobs.JobStatus
import jobs.ScheduledJob
import json.JsonStreamWriter
import jsonutil.JsonValues
import kotlinx.coroutines.flow.e8_2
import kotlinx.coroutines.flow.g7_2
import kotlinx.coroutines.i_2
import legend.PublicApiRequest
import legend.PublicApiResponse
import locationupdates.LocationUpdate
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import sync.DataSource
import tasks.AsyncJob
import tasks.JobCompleteListener
import tasks.JobResultSink
import com.google.android.gms.common.internal.Preconditions as Checks
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.TreeMap

/**
 * One object serves many callback interfaces; tag selects which behaviour applies and target holds
 * the object it acts on. The cast of target in each branch must match the tag it was built with,
 * or a ClassCastException follows at call time.
 */
public class MultiCallback(@JvmField val target: Any, @JvmField val tag: Int) : FlashMessageListener, u0_2, JobCompleteListener, RemoteCallHandler, RefreshListener, ApiCallback, NavigationView, JobHandler, OnResultCallback, TabSelectedListener, b_2, ValueConsumer, RequestCallback, TwoArgConsumer {

    constructor() : this(androidx.compose.ui.c_2(16), 26)

    private fun ignoreResult(response: PermissionResponse) {
    }

    private fun ignoreFailure() {
    }

    private fun ignoreLink(url: String) {
    }

    private fun ignoreUrl(url: String) {
    }

    private fun ignoreMessage(title: String, msg: String) {
    }

    /**
     * Called once a licence permission answer arrives. Each view model branch clears its loader
     * first so the spinner does not stay visible while the interrupted action resumes.
     */
    override fun onPermissionResponse(response: PermissionResponse) {
        when (tag) {
            11 -> {
                (target as ScheduleListFragment).loadSchedule(true)
            }
            18 -> {
            }
            20 -> {
                val viewModel = target as AppointmentBookingViewModel
                val showLoader: g7_2 = AppointmentBookingViewModel.getShowLoaderFlow(viewModel)
                (showLoader as e8_2).f(null, false)
                AppointmentBookingViewModel.retryBooking(viewModel)
            }
            21 -> {
                val viewModel = target as CartViewModel
                val isLoading: g7_2 = CartViewModel.getLoadingFlow(viewModel)
                (isLoading as e8_2).f(null, false)
                CartViewModel.getProcessor(viewModel).resumeAfterLicence()
            }
            else -> {
                val viewModel = target as BCSessionDetailViewModel
                val showLoader: g7_2 = viewModel._showLoader
                (showLoader as e8_2).f(null, false)
                viewModel.buttonActionProcessor.continueAfterLicence()
            }
        }
    }

    /**
     * Logs the failed public API call with its error, duration and url, then copies the error
     * fields onto the request's own error before passing it on to that request's callback.
     */
    override fun onRequestFailed(request: BaseRequest, error: ApiError) {
        val attributes = AnalyticsEventRecorder()
        attributes.putErrorParams(error)
        v6_2.v(AnalyticsEvent.LEGEND_GET_PUBLIC_API_FAILURE, attributes, "eventType", "sourceId", null)
        attributes.put(request.duration, "duration")
        EventParams.putParam(attributes, "url", request.url)
        val apiRequest: BaseRequest = target as PublicApiRequest
        apiRequest.getError().setErrorCode(error.getErrorCode())
        apiRequest.getError().setTitle(error.getTitle())
        apiRequest.getError().setDescription(error.getDescription())
        apiRequest.callback.onRequestFailed(apiRequest, apiRequest.getError())
    }

    /**
     * Clears search state and publishes the now empty query so listeners drop their filter.
     */
    override fun resetSearchQuery() {
        val scheduleList = target as MFActivityScheduleList
        scheduleList.searchActive = false
        scheduleList.searchQuery = ""
        AppConfig.getInstance().stateSubject.onNext(scheduleList.searchQuery)
    }

    /**
     * Sends two one-way binder calls on the cast service: code 18 carries the request payload with
     * the options, code 17 carries only the options. The task is marked successful right after
     * sending, without waiting for any reply.
     */
    override fun accept(t1: Any?, t2: Any?) {
        val client: ServiceClient = t1 as CastServiceClient
        val task = t2 as JobResultSink
        val context: Context = client.context
        // The same options object is wrapped separately for each call, since each parcel gets its
        // own copy.
        val options = com.google.android.gms.common.api.h_2(-1, -1, 0, true)
        val service: ParcelProxy = client.getService() as CastServiceProxy
        val wrappedOptions = g_2.a(options)
        val payload = (target as CastMessageRequest).payload
        val parcel = service.obtainData()
        d0_2.d(parcel, payload)
        d0_2.c(parcel, wrappedOptions)
        service.transactOneway(parcel, 18)
        val service1: ParcelProxy = client.getService() as CastServiceProxy
        val wrappedOptions1 = g_2.a(options)
        val parcel1 = service1.obtainData()
        d0_2.c(parcel1, wrappedOptions1)
        service1.transactOneway(parcel1, 17)
        task.succeed(null)
    }

    override fun apply(o: Any?) {
        val job = o as ScheduledJob?
        when (target as DataSource) {
            DataSource.CACHE -> {
                val status = JobStatus.SCHEDULED
            }
            DataSource.NETWORK -> {
                val status = JobStatus.SCHEDULED
            }
            else -> {
            }
        }
    }

    /**
     * The last tab (index 3 with personal comms enabled, 2 without) is not marked selected here,
     * so the bottom bar keeps its current selection for it.
     */
    override fun onTabSelected(index: Int) {
        val activity = target as ProfileActivity
        if (index != (if (AppConfig.getInstance().isPersonalCommEnabled()) 3 else 2)) {
            activity.customBottomNavigationView.setSelectedTab(index)
        }
    }

    override fun d(member: j_2): Any? {
        return (target as v0_2).g.D(member)
    }

    /**
     * Retry action on a flash message: each tag hides the message and reloads the list of the
     * screen behind the callback.
     */
    override fun onFlashMessage(message: FlashMessage) {
        when (tag) {
            0 -> {
                val callback = (target as BookingsFlashCallback).callback as ListRefreshCallback
                // A failure while reloading bookings is swallowed so the retry button never
                // crashes the screen.
                try {
                    (callback.target as MyBookingsListViewActivity).flashMessage.hide(false)
                    (callback.target as MyBookingsListViewActivity).loadBookings(false)
                } catch (e: Exception) {
                }
            }
            5 -> {
                val callback = (target as ActivityUpdateTask).callback as ListRefreshCallback
                (callback.target as CoursesListActivity).swipeRefreshLayout.setRefreshing(true)
                (callback.target as CoursesListActivity).flashMessage.hide(true)
                (callback.target as CoursesListActivity).loadCourses()
            }
            6 -> {
                val callback = (target as ActivityUpdateTask).callback as ListRefreshCallback
                (callback.target as InfoListViewActivity).flashMessage.hide(true)
                InfoListViewActivity.loadInfo(callback.target as InfoListViewActivity, true)
                (callback.target as InfoListViewActivity).showProgressWheel()
            }
            8 -> {
                val listener = (target as DispatchTask).listener as BookingsListCallback
                listener.scheduleList.swipeRefreshLayout.setRefreshing(true)
                listener.scheduleList.loadData(false)
                listener.scheduleList.flashMessage.hide(true)
            }
            10 -> {
                val handler = (target as DispatchTask).listener as ScheduleRetryHandler
                handler.fragment.flashMessage.hide(true)
                handler.fragment.loadSchedule(true)
                val fragment = handler.fragment
                val view = fragment.view
                // The progress wheel needs the root view; before it exists only the reload is
                // started.
                if (view != null) {
                    fragment.attachProgressWheel(view as ViewGroup)
                }
            }
            12 -> {
                val callback = (target as ActivityUpdateTask).callback as ListRefreshCallback
                (callback.target as NewsListViewActivity).flashMessage.hide(true)
                NewsListViewActivity.loadNews(callback.target as NewsListViewActivity, true)
                (callback.target as NewsListViewActivity).showProgressWheel()
            }
            14 -> {
                val activity = target as MessageListActivity
                activity.flashMessage.hide(true)
                activity.conversationManager.fetchConversations(activity)
            }
            15 -> {
                val callback = (target as ActivityUpdateTask).callback as ListRefreshCallback
                (callback.target as IncentivesActivity).flashMessage.hide(true)
                IncentivesActivity.loadIncentives(callback.target as IncentivesActivity)
                (callback.target as IncentivesActivity).showProgressWheel()
            }
            else -> {
                val callback = (target as ActivityUpdateTask).callback as ListRefreshCallback
                (callback.target as RewardsActivity).flashMessage.hide(true)
                (callback.target as RewardsActivity).loadRewards()
                (callback.target as RewardsActivity).showProgressWheel()
            }
        }
    }

    override fun onComplete(o: Any?) {
        val update = o as LocationUpdate?
        (target as o_2).d.c()
    }

    /**
     * Logs the success event with url, duration and a status of 200, then completes the request.
     */
    override fun onRequestSuccess(request: BaseRequest, result: Any?) {
        val response = result as PublicApiResponse?
        val attributes = AnalyticsEventRecorder()
        v6_2.v(AnalyticsEvent.LEGEND_GET_PUBLIC_API_SUCCESS, attributes, "eventType", "sourceId", null)
        attributes.put(request.url, "url")
        attributes.put(request.duration, "duration")
        attributes.put(request.url, "url")
        EventParams.putParams(attributes, "success", true, 200, "httpStatus")
        (target as PublicApiRequest).complete()
    }

    /**
     * Builds a cache key for a field: the bare name when it has no arguments, otherwise the name
     * followed by its resolved arguments as JSON in parentheses, for example name({"id":1}).
     */
    override fun h(field: com.fasterxml.jackson.databind.introspect.c_2, variables: OperationVariables): String {
        Checks.checkNotNull(field, "field == null")
        val fieldName = field.d as String
        Checks.checkNotNull(variables, "variables == null")
        val arguments = field.e as Map<*, *>
        if (arguments.isEmpty()) {
            return fieldName
        }
        val resolved = resolveVariables(arguments, variables)
        try {
            val buffer = ByteSink()
            val writer = JsonStreamWriter(buffer)
            // Nulls are written so that a missing variable still shows up in the key and two calls
            // differing only by a null argument get distinct keys.
            writer.serializeNulls = true
            JsonValues.writeValue(resolved, writer)
            writer.close()
            return fieldName + "(" + buffer.readUtf8() + ")"
        } catch (iOException: IOException) {
            // Writing to an in-memory buffer is not expected to fail, so the checked exception is
            // rethrown unchecked.
            throw RuntimeException(iOException)
        }
    }

    /**
     * Tag 2 maps task outcome to a status result: success, cancelled and failed each give a
     * different status, and a failure carrying its own status passes that status on. Any other tag
     * reports only failures to the result sink; success is left to other listeners.
     */
    override fun onTaskComplete(task: AsyncJob) {
        when (tag) {
            2 -> {
                val result = target as com.google.android.gms.internal.location.c_2
                if (task.isSucceeded()) {
                    result.B(Status.p)
                } else if (task.cancelled) {
                    result.H(Status.s)
                } else {
                    val exception = task.getFailure()
                    if (exception is f_2) {
                        result.H(exception.a())
                    } else {
                        result.H(Status.q)
                    }
                }
            }
            else -> {
                if (!task.isSucceeded()) {
                    val source = target as JobResultSink
                    val exception = task.getFailure()
                    // A failed task is expected to always carry an exception; this fails fast if
                    // it does not.
                    Objects.requireNonNull(exception)
                    source.fail(exception)
                }
            }
        }
    }

    override fun onResult(t: Boolean?, result: ApiError?) {
        // Result is applied on the UI thread because callers may report from a background thread.
        ThreadUtils.runOnUiThread(ActivityUpdateTask(26, this, result))
    }

    /**
     * Licence check needs the user to open a link. Tags 11 and 18 route it through the activity
     * deep-link handler marked as a licence check; view model tags stop the loader and hand the
     * link on.
     */
    override fun showMessage(url: String) {
        when (tag) {
            11 -> {
                val info = DeepLinkInfo(url)
                info.isLicenceCheck = true
                ((target as ScheduleListFragment).activity as BaseActivity).handleDeepLink(info, null)
            }
            18 -> {
                val info = DeepLinkInfo(url)
                info.isLicenceCheck = true
                (target as BaseActivity).handleDeepLink(info, SourceInfo(8, url))
            }
            20 -> {
                val viewModel = target as AppointmentBookingViewModel
                val showLoader: g7_2 = AppointmentBookingViewModel.getShowLoaderFlow(viewModel)
                (showLoader as e8_2).f(null, false)
                // The link is emitted from a coroutine in the view model scope, so it is cancelled
                // if the view model is cleared.
                i_2.b(viewModel.viewModelScope, null, null, EmitOpenAppLinkOnce(viewModel, url, null), 3)
            }
            21 -> {
                val viewModel = target as CartViewModel
                val isLoading: g7_2 = CartViewModel.getLoadingFlow(viewModel)
                (isLoading as e8_2).f(null, false)
                CartViewModel.getProcessor(viewModel).onLicenseGrantAction(url)
            }
            else -> {
                val viewModel = target as BCSessionDetailViewModel
                val showLoader: g7_2 = viewModel._showLoader
                (showLoader as e8_2).f(null, false)
                viewModel.buttonActionProcessor.onLicenseGrantAction(url)
            }
        }
    }

    /**
     * Shows a licence error. Tag 11 shows nothing; tag 20 only stops the loader; tags 21 and the
     * default also publish the title and message pair for the screen to display.
     */
    override fun showDialog(title: String, msg: String) {
        when (tag) {
            11 -> {
            }
            18 -> {
                (target as BaseActivity).showErrorDialog(title, msg, null)
            }
            20 -> {
                val showLoader: g7_2 = AppointmentBookingViewModel.getShowLoaderFlow(target as AppointmentBookingViewModel)
                (showLoader as e8_2).f(null, false)
            }
            21 -> {
                val viewModel = target as CartViewModel
                val isLoading: g7_2 = CartViewModel.getLoadingFlow(viewModel)
                (isLoading as e8_2).f(null, false)
                val licenseUserMessage: g7_2 = CartViewModel.getLicenseUserMessageFlow(viewModel)
                (licenseUserMessage as e8_2).e(title to msg)
            }
            else -> {
                val viewModel = target as BCSessionDetailViewModel
                val showLoader: g7_2 = viewModel._showLoader
                (showLoader as e8_2).f(null, false)
                val licenseUserMessage: g7_2 = viewModel._licenseUserMessage
                (licenseUserMessage as e8_2).e(title to msg)
            }
        }
    }

    /**
     * Tag 9 moves the cart result onto the UI thread. Otherwise new conversations are appended,
     * and the index of the last item before appending is passed on so the UI can update only the
     * added range.
     */
    override fun onSuccess(request: ApiRequest, result: Any?) {
        when (tag) {
            9 -> {
                val cartResponse = result as CartResponse?
                (target as MFCartListActivity).runOnUiThread(ActivityUpdateTask(3, this, cartResponse))
            }
            else -> {
                val fragment = target as ConversationListFragment
                val response = result as SyncConversationApiResponse?
                if (response != null && response.getUserConversations() != null) {
                    // Taken before adding, so with 5 existing items it is 4, and is -1 for an
                    // empty list.
                    val lastIndex = fragment.conversations.size - 1
                    for (summary: ConversationSummary in response.getUserConversations()) {
                        fragment.userConversations.add(summary)
                        val conversation = PCConversation(summary)
                        fragment.conversations.add(conversation)
                    }
                    // The fragment may be detached by the time the response arrives; then the UI
                    // update is skipped but the data is kept.
                    if (fragment.activity != null) {
                        fragment.activity!!.runOnUiThread(h_2(this, lastIndex, response, 4))
                    }
                }
                // Cleared even when the response is empty so another fetch can start.
                fragment.isFetching = false
            }
        }
    }

    /**
     * Shows or hides the progress indicator for whichever screen the tag refers to.
     */
    override fun setLoading(show: Boolean) {
        when (tag) {
            11 -> {
                val fragment = target as ScheduleListFragment
                if (show) {
                    // The fragment view may be null when detached; the cast keeps it nullable
                    // rather than throwing.
                    fragment.attachProgressWheel(fragment.view as ViewGroup?)
                } else {
                    fragment.detachProgressWheel()
                }
            }
            18 -> {
                val activity = target as BaseActivity
                if (show) {
                    activity.showProgressWheel()
                } else {
                    activity.hideProgressWheel()
                }
            }
            20 -> {
                val showLoader: g7_2 = AppointmentBookingViewModel.getShowLoaderFlow(target as AppointmentBookingViewModel)
                (showLoader as e8_2).f(null, show)
            }
            21 -> {
                val isLoading: g7_2 = CartViewModel.getLoadingFlow(target as CartViewModel)
                (isLoading as e8_2).f(null, show)
            }
            else -> {
                val showLoader: g7_2 = (target as BCSessionDetailViewModel)._showLoader
                (showLoader as e8_2).f(null, show)
            }
        }
    }

    /**
     * Rebuilds an argument map into a TreeMap ordered by the comparator held in target, so the
     * same arguments always serialize in the same key order. Nested maps recurse; entries that are
     * variable references are replaced by their values.
     */
    fun resolveVariables(map: Map<*, *>, variables: OperationVariables): TreeMap<Any?, Any?> {
        val comparator = target as androidx.compose.ui.c_2
        val treeMap = TreeMap<Any?, Any?>(comparator)
        for (entry in map.entries) {
            if (entry.value is Map<*, *>) {
                val value = entry.value as Map<*, *>
                // A map that passes this check is a variable reference; its "variableName" entry
                // names the value to look up in the operation variables.
                if (com.fasterxml.jackson.databind.introspect.c_2.m(value)) {
                    val key = entry.key
                    val variableName = value["variableName"]
                    var variable: Any? = variables.variableValues().get(variableName)
                    // A missing variable stays null rather than failing, so the key is still
                    // written and serializes as null.
                    if (variable == null) {
                        variable = null
                    } else if (variable is Map<*, *>) {
                        variable = resolveVariables(variable, variables)
                    } else if (variable is InputValue) {
                        try {
                            val collector = MultiCollector(comparator, 14)
                            variable.getMarshaller().marshal(collector)
                            // The collected map is wrapped read-only before recursion;
                            // resolveVariables only reads it.
                            variable = resolveVariables(Collections.unmodifiableMap(collector.result as TreeMap<*, *>), variables)
                        } catch (iOException: IOException) {
                            throw RuntimeException(iOException)
                        }
                    }
                    treeMap[key] = variable
                    continue
                }
                // A plain nested map that is not a reference is still rebuilt so its keys get the
                // same ordering.
                treeMap[entry.key] = resolveVariables(value, variables)
                continue
            }
            treeMap[entry.key] = entry.value
        }
        return treeMap
    }

    /**
     * Handles a failed licence check. On the schedule fragment a flash message with a retry button
     * is shown, and the progress wheel is removed even when there is no flash message.
     */
    override fun hideKeyboard() {
        when (tag) {
            11 -> {
                val fragment = target as ScheduleListFragment
                val flashMessage: FlashMessage? = fragment.flashMessage
                if (flashMessage != null) {
                    flashMessage.setTitleText(fragment.getString(R.string.mf_class_licence_check_failed_title))
                    fragment.flashMessage.setSubTitleText(fragment.getString(R.string.mf_class_licence_check_failed))
                    fragment.flashMessage.actionButton.setVisibility(View.VISIBLE)
                    fragment.flashMessage.setOnButtonClickListener(MultiClickListener(this, 17))
                    fragment.flashMessage.show()
                }
                fragment.detachProgressWheel()
            }
            18 -> {
            }
            20 -> {
                val viewModel = target as AppointmentBookingViewModel
                val showLoader: g7_2 = AppointmentBookingViewModel.getShowLoaderFlow(viewModel)
                (showLoader as e8_2).f(null, false)
                viewModel.handleLicenceFailure()
            }
            21 -> {
                val viewModel = target as CartViewModel
                val isLoading: g7_2 = CartViewModel.getLoadingFlow(viewModel)
                (isLoading as e8_2).f(null, false)
                CartViewModel.getProcessor(viewModel).onLicenceCheckFailed()
            }
            else -> {
                val viewModel = target as BCSessionDetailViewModel
                val showLoader: g7_2 = viewModel._showLoader
                (showLoader as e8_2).f(null, false)
                viewModel.buttonActionProcessor.onLicenceCheckFailed()
            }
        }
    }

    /**
     * On failure, tag 9 reports the error on the UI thread; otherwise only the fetching flag is
     * cleared so a retry is possible.
     */
    override fun onError(request: ApiRequest, error: ApiError) {
        when (tag) {
            9 -> {
                (target as MFCartListActivity).runOnUiThread(DispatchTask(this, request, error, 6))
            }
            else -> {
                (target as ConversationListFragment).isFetching = false
            }
        }
    }

    override fun refresh() {
        val activity = target as RewardsActivity
        activity.loadRewards()
    }

    override fun openUrl(url: String) {
    }

    companion object {
        @JvmStatic
        public fun forCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): MultiCallback {
            // Tag 25 marks an instance whose target is collection info; no selection is made
            // hierarchical.
            return MultiCallback(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 25)
        }
    }
}
