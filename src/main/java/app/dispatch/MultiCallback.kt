/*
 * Routes many unrelated callbacks through one object that holds an untyped target and an integer
 * tag; each callback casts target to the type it expects and, where it has several cases, branches
 * on tag. A caller must pair each tag with a target of the matching type, because a mismatch only
 * fails with a ClassCastException when the callback fires, not at construction. setListener,
 * showMessage, showDialog, setLoading and hideKeyboard share the tags 11, 18, 20 and 21 plus an
 * else branch, so one instance can serve every step of that flow for the same target.
 * onFlashMessage, onComplete, onSuccess and onError use their own tag sets, and the methods
 * without a when ignore the tag. build and resolveVariables together turn an Apollo response field
 * and its arguments into a cache key string.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.material3.v6_2
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import api.client.TwoArgConsumer
import com.google.android.gms.internal.cast.zza as ParcelProxy
import okio.Buffer
import app.network.UserOrdersRequest
import com.google.android.gms.common.internal.BaseGmsClient
import com.apollographql.apollo.internal.json.SortedInputFieldMapWriter
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.apollographql.apollo.internal.cache.normalized.CacheKeyBuilder
import com.fasterxml.jackson.databind.AnnotationIntrospector
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.fasterxml.jackson.databind.introspect.POJOPropertyBuilder
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.cast.zzc as ParcelWriter
import com.google.android.gms.internal.location.zzdr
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
import com.albelix.mfClass.ScheduleFragmentCallback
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
import com.albelix.v2.cart.viewmodel.CartViewModel
import com.albelix.v2.profile.ProfileActivity
import com.albelix.v2.sessionDetail.viewmodel.BCSessionDetailViewModel
import com.albelix.views.TabSelectedListener
import app.config.AppConfig
import app.events.ValueConsumer
import com.apollographql.apollo.api.Operation.Variables
import app.inbox.Conversations as ConversationSummary
import app.inbox.SyncConversationApiResponse
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.ApolloCall.StatusEvent
import com.apollographql.apollo.ApolloCall.Callback
import com.apollographql.apollo.api.internal.Action
import com.apollographql.apollo.internal.json.JsonWriter
import com.apollographql.apollo.internal.json.Utils
import kotlinx.coroutines.launch
import legend.PublicApiRequest
import legend.PublicApiResponse
import com.google.android.gms.location.LocationListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import com.apollographql.apollo.interceptor.ApolloInterceptor.FetchSourceType
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.common.internal.Preconditions
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.TreeMap

/**
 * target and tag are read-only and public to Java as fields; no other state is kept, so one
 * instance behaves the same on every call and needs no particular call order.
 */
public class MultiCallback(@JvmField val target: Any, @JvmField val tag: Int) : FlashMessageListener, OnCompleteListener<Any?>, SearchView.OnCloseListener, OnRefreshListener, ApiCallback, NavigationView, OnResultCallback, TabSelectedListener, CacheKeyBuilder, Action<Any?>, ValueConsumer, RequestCallback, TwoArgConsumer {

    /**
     * The no-argument form uses a ListOrderComparator as target with tag 26, which fits build and
     * resolveVariables, because both cast target to that comparator.
     */
    constructor() : this(androidx.compose.ui.ListOrderComparator(16), 26)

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
     * With tag 11 the schedule reloads, and tag 18 does nothing. Tags 20, 21 and the else branch
     * first clear their view model's loading flag and then advance its pending action. Any tag not
     * listed falls to else, so it needs a BCSessionDetailViewModel target.
     */
    override fun setListener(response: PermissionResponse) {
        when (tag) {
            11 -> {
                (target as ScheduleListFragment).loadSchedule(true)
            }
            18 -> {
            }
            20 -> {
                val viewModel = target as AppointmentBookingViewModel
                val showLoader = (viewModel)._showLoader
                showLoader.value = false
                // The processing step is a suspend call, so it runs in viewModelScope, and the
                // scope cancels it when the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.runProcessingAction() }
            }
            21 -> {
                val viewModel = target as CartViewModel
                val isLoading = (viewModel)._isLoading
                isLoading.value = false
                viewModel.cartProcessor.processNextAction()
            }
            else -> {
                val viewModel = target as BCSessionDetailViewModel
                val showLoader = viewModel._showLoader
                showLoader.value = false
                viewModel.buttonActionProcessor.processNextAction()
            }
        }
    }

    /**
     * target must be the PublicApiRequest that issued the call. The incoming error's code, title
     * and description are copied onto that request's own error object before its listener is told.
     */
    override fun onRequestFailed(request: BaseRequest, error: ApiError) {
        val attributes = AnalyticsEventRecorder()
        attributes.putErrorParams(error)
        v6_2.v(AnalyticsEvent.LEGEND_GET_PUBLIC_API_FAILURE, attributes, "eventType", "sourceId", null)
        // duration is the time now minus the request's start time; a request started 1200 ms ago
        // records 1200.
        attributes.putResponseParam(System.currentTimeMillis() - request.requestTime, "duration")
        attributes.putResponseParam(request.url, "url")
        val apiRequest: BaseRequest = target as PublicApiRequest
        apiRequest.getError().setErrorCode(error.getErrorCode())
        apiRequest.getError().setTitle(error.getTitle())
        apiRequest.getError().setDescription(error.getDescription())
        // The listener receives the PublicApiRequest and its copied error, not the BaseRequest and
        // ApiError passed in.
        apiRequest.listener.onRequestFailed(apiRequest, apiRequest.getError())
    }

    /**
     * Closing the search clears the stored query and pushes the empty string through stateSubject,
     * so subscribers see the search reset. Returning false lets SearchView run its default close
     * behaviour.
     */
    override fun onClose(): Boolean {
        val scheduleList = target as MFActivityScheduleList
        scheduleList.searchSubmitted = false
        scheduleList.searchQuery = ""
        AppConfig.getInstance().stateSubject.onNext(scheduleList.searchQuery)
        return false
    }

    /**
     * t1 must be a BaseGmsClient whose service is the proxy type, t2 the task to complete, and
     * target the Parcelable to send. The target goes out in a parcel with transaction code 18,
     * then an empty parcel goes out with code 17, each on a service fetched again from the client.
     */
    override fun accept(t1: Any?, t2: Any?) {
        val client: BaseGmsClient<*> = t1 as BaseGmsClient<*>
        val task = t2 as TaskCompletionSource<Any?>
        val context: Context = client.context
        // The API metadata options (-1, -1, 0, true) have no class in this play-services version, so
        // the parcels carry no options. The proxy's parcel/transact methods are protected: reflection.
        val obtainData = ParcelProxy::class.java.getDeclaredMethod("zza").apply { isAccessible = true }
        // The method is looked up with an int and a Parcel parameter, so invoke passes the code
        // first and then the parcel.
        val transactOneway = ParcelProxy::class.java.getDeclaredMethod("zzc", Int::class.javaPrimitiveType, android.os.Parcel::class.java).apply { isAccessible = true }
        val service: ParcelProxy = client.getService() as ParcelProxy
        val payload = target as android.os.Parcelable
        val parcel = obtainData.invoke(service) as android.os.Parcel
        ParcelWriter.zzd(parcel, payload)
        transactOneway.invoke(service, 18, parcel)
        val service1: ParcelProxy = client.getService() as ParcelProxy
        val parcel1 = obtainData.invoke(service1) as android.os.Parcel
        transactOneway.invoke(service1, 17, parcel1)
        // The task is completed with null only after both transactions return; if either invoke
        // throws, the exception propagates and the task is left unset.
        task.setResult(null)
    }

    /**
     * Maps the fetch source held in target to the matching status event on the Apollo callback.
     * Any other source value sends nothing. For CACHE or NETWORK a null argument throws at the !!
     * call.
     */
    override fun apply(o: Any) {
        val job = o as Callback<*>?
        when (target as FetchSourceType) {
            FetchSourceType.CACHE -> {
                job!!.onStatusEvent(StatusEvent.FETCH_CACHE)
            }
            FetchSourceType.NETWORK -> {
                job!!.onStatusEvent(StatusEvent.FETCH_NETWORK)
            }
            else -> {
            }
        }
    }

    /**
     * For the tab index 3 when personal comm is enabled, or 2 when it is not, the bottom bar's
     * selection is left unchanged. For example, with personal comm off, index 2 is ignored and
     * index 1 is applied.
     */
    override fun onTabSelected(index: Int) {
        val activity = target as ProfileActivity
        if (index != (if (AppConfig.getInstance().isPersonalCommEnabled()) 3 else 2)) {
            activity.customBottomNavigationView.selectedTab = index
        }
    }

    /**
     * Answers whether the property builder held in target treats the member as a type id, using
     * that builder's own introspector. The field is looked up again on every call.
     */
    fun d(member: AnnotatedMember): Any? {
        // _annotationIntrospector is protected in POJOPropertyBuilder: read by reflection
        val introspector = POJOPropertyBuilder::class.java.getDeclaredField("_annotationIntrospector").apply { isAccessible = true }.get(target as POJOPropertyBuilder) as AnnotationIntrospector
        return introspector.isTypeId(member)
    }

    /**
     * Most branches reach the screen through two casts: target is a task, and its holder or owner
     * is another dispatcher or callback whose target, activity or fragment is the screen to
     * refresh. Each branch hides the flash message and reloads its content. Any tag not listed
     * falls to the rewards branch.
     */
    override fun onFlashMessage(message: FlashMessage) {
        when (tag) {
            0 -> {
                // For tag 0 any exception from hiding the message or reloading bookings is
                // swallowed, so a failed cast or a finished activity leaves the screen as it was.
                val callback = (target as ResultTask).source as ActionDispatcher
                try {
                    (callback.target as MyBookingsListViewActivity).flashMessage.hide(false)
                    (callback.target as MyBookingsListViewActivity).loadBookings(false)
                } catch (e: Exception) {
                }
            }
            5 -> {
                val callback = (target as ActivityUpdateTask).holder as ActionDispatcher
                (callback.target as CoursesListActivity).swipeRefresh.setRefreshing(true)
                (callback.target as CoursesListActivity).flashMessage.hide(true)
                (callback.target as CoursesListActivity).loadCourses()
            }
            6 -> {
                val callback = (target as ActivityUpdateTask).holder as ActionDispatcher
                (callback.target as InfoListViewActivity).flashMessage.hide(true)
                // The load is started through a static method that takes the activity, and the
                // progress wheel is shown only after the load has been started.
                InfoListViewActivity.fetchInfoList(callback.target as InfoListViewActivity, true)
                (callback.target as InfoListViewActivity).showProgressWheel()
            }
            8 -> {
                val listener = (target as DispatchTask).owner as BookingsListCallback
                listener.activity.refreshLayout.setRefreshing(true)
                listener.activity.loadBookings(false)
                listener.activity.flashMessage.hide(true)
            }
            10 -> {
                val handler = (target as DispatchTask).owner as ScheduleFragmentCallback
                handler.fragment.flashMessage.hide(true)
                handler.fragment.loadSchedule(true)
                val fragment = handler.fragment
                val view = fragment.view
                // A fragment has no view before its view is created or after it is destroyed; in
                // that case the schedule still reloads but no progress wheel is attached.
                if (view != null) {
                    fragment.attachProgressWheel(view as ViewGroup)
                }
            }
            12 -> {
                val callback = (target as ActivityUpdateTask).holder as ActionDispatcher
                (callback.target as NewsListViewActivity).flashMessage.hide(true)
                NewsListViewActivity.loadNews(callback.target as NewsListViewActivity, true)
                (callback.target as NewsListViewActivity).showProgressWheel()
            }
            14 -> {
                val activity = target as ConversationListFragment
                activity.flashMessage.hide(true)
                activity.repository.fetchConversations(activity)
            }
            15 -> {
                val callback = (target as ActivityUpdateTask).holder as ActionDispatcher
                (callback.target as IncentivesActivity).flashMessage.hide(true)
                IncentivesActivity.loadIncentives(callback.target as IncentivesActivity)
                (callback.target as IncentivesActivity).showProgressWheel()
            }
            else -> {
                val callback = (target as ActivityUpdateTask).holder as ActionDispatcher
                (callback.target as RewardsActivity).flashMessage.hide(true)
                (callback.target as RewardsActivity).loadRewards()
                (callback.target as RewardsActivity).showProgressWheel()
            }
        }
    }

    /**
     * target must be an instance of the location class loaded by name. The holder field is found
     * and made accessible again on every call, and then zzc is called on the zzdr it holds.
     */
    override fun accept(o: Any?) {
        val update = o as LocationListener?
        // The location callback wrapper and its holder field are package-private: read by reflection
        val holder = Class.forName("com.google.android.gms.internal.location.zzdy").getDeclaredField("zza").apply { isAccessible = true }
        (holder.get(target) as zzdr).zzc()
    }

    /**
     * Records the success analytics event and then marks target, the PublicApiRequest, as
     * complete; the response itself is not passed on.
     */
    override fun onRequestSucceeded(request: BaseRequest, result: Any?) {
        val response = result as PublicApiResponse?
        val attributes = AnalyticsEventRecorder()
        v6_2.v(AnalyticsEvent.LEGEND_GET_PUBLIC_API_SUCCESS, attributes, "eventType", "sourceId", null)
        attributes.putResponseParam(request.url, "url")
        attributes.putResponseParam(System.currentTimeMillis() - request.requestTime, "duration")
        attributes.putResponseParam(request.url, "url")
        attributes.putResponseInfo(null, true)
        (target as PublicApiRequest).complete()
    }

    /**
     * With no arguments the key is the bare field name. Otherwise the arguments, with variables
     * resolved, are written as JSON inside parentheses; for example, field hero with argument
     * episode bound to variable ep = "JEDI" gives hero({"episode":"JEDI"}).
     */
    override fun build(field: com.apollographql.apollo.api.ResponseField, variables: Variables): String {
        Preconditions.checkNotNull(field, "field == null")
        val fieldName = field.fieldName()
        Preconditions.checkNotNull(variables, "variables == null")
        val arguments = field.arguments() as Map<*, *>
        if (arguments.isEmpty()) {
            return fieldName
        }
        // resolveVariables returns a TreeMap ordered by target's comparator, so two argument maps
        // with the same entries in a different insertion order produce the same key.
        val resolved = resolveVariables(arguments, variables)
        try {
            val buffer = Buffer()
            val writer = JsonWriter.of(buffer)
            // With serializeNulls on, an argument whose value resolves to null is written as null
            // rather than dropped, so it still shows up in the key.
            writer.serializeNulls = true
            Utils.writeToJson(resolved, writer)
            writer.close()
            return fieldName + "(" + buffer.readUtf8() + ")"
        } catch (iOException: IOException) {
            // The JSON is written to an in-memory okio Buffer; an IOException is rethrown
            // unchecked because build cannot declare it.
            throw RuntimeException(iOException)
        }
    }

    /**
     * Tag 2 turns the task outcome into a Status on a ResultHolder: success gives RESULT_SUCCESS,
     * cancellation gives RESULT_CANCELED, an ApiException keeps its own status, and any other
     * failure becomes RESULT_INTERNAL_ERROR.
     */
    override fun onComplete(task: Task<Any?>) {
        when (tag) {
            2 -> {
                val result = target as com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder<Status>
                if (task.isSuccessful()) {
                    result.setResult(Status.RESULT_SUCCESS)
                } else if (task.isCanceled()) {
                    result.setFailedResult(Status.RESULT_CANCELED)
                } else {
                    val exception = task.getException()
                    if (exception is ApiException) {
                        result.setFailedResult(exception.getStatus())
                    } else {
                        result.setFailedResult(Status.RESULT_INTERNAL_ERROR)
                    }
                }
            }
            else -> {
                // For the other tags only a failure is forwarded to target's TaskCompletionSource;
                // a successful task sets nothing here.
                if (!task.isSuccessful()) {
                    val source = target as TaskCompletionSource<Any?>
                    val exception = task.getException()
                    // A failed task with no exception stops here with a NullPointerException
                    // instead of passing null to setException.
                    Objects.requireNonNull(exception)
                    source.setException(exception!!)
                }
            }
        }
    }

    override fun onResult(t: Boolean?, result: ApiError?) {
        // The Boolean argument is ignored; the error, together with this dispatcher, goes to an
        // ActivityUpdateTask posted to the UI thread.
        ThreadUtils.runOnUiThread(ActivityUpdateTask(26, this, result))
    }

    /**
     * Tags 11 and 18 wrap the url in a DeepLinkInfo marked as a licence check and hand it to a
     * BaseActivity. Tag 11 uses the fragment's host activity, so the fragment must be attached to
     * one. Tags 20, 21 and else clear the loading flag and pass the url to their view model's
     * grant handling.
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
                val showLoader = (viewModel)._showLoader
                showLoader.value = false
                // The url travels inside a new PermissionResponse, emitted from viewModelScope
                // because emitting is a suspend call.
                viewModel.viewModelScope.launch { viewModel._bookingUiEvents.emit(AppointmentBookingViewModel.BookingUiEvent.LaunchGrantAction(PermissionResponse().also { it.url = url })) }
            }
            21 -> {
                val viewModel = target as CartViewModel
                val isLoading = (viewModel)._isLoading
                isLoading.value = false
                viewModel.cartProcessor.onLicenseGrantAction(url)
            }
            else -> {
                val viewModel = target as BCSessionDetailViewModel
                val showLoader = viewModel._showLoader
                showLoader.value = false
                viewModel.buttonActionProcessor.onLicenseGrantAction(url)
            }
        }
    }

    /**
     * Tag 11 shows nothing and tag 20 only clears the loader, so both drop the title and message.
     * Tag 18 shows an alert, tag 21 stores only the message, and the else branch stores the title
     * and message as a pair.
     */
    override fun showDialog(title: String, msg: String) {
        when (tag) {
            11 -> {
            }
            18 -> {
                (target as BaseActivity).showAlert(title, msg, null)
            }
            20 -> {
                val showLoader = (target as AppointmentBookingViewModel)._showLoader
                showLoader.value = false
            }
            21 -> {
                val viewModel = target as CartViewModel
                val isLoading = (viewModel)._isLoading
                isLoading.value = false
                val licenseUserMessage = viewModel._licenseUserMessage
                licenseUserMessage.value = msg
            }
            else -> {
                val viewModel = target as BCSessionDetailViewModel
                val showLoader = viewModel._showLoader
                showLoader.value = false
                val licenseUserMessage = viewModel._licenseUserMessage
                licenseUserMessage.value = title to msg
            }
        }
    }

    /**
     * Tag 9 hands the orders result to an ActivityUpdateTask on the cart activity's UI thread.
     * Every other tag appends the synced conversations to the fragment.
     */
    override fun onSuccess(request: ApiRequest, result: Any?) {
        when (tag) {
            9 -> {
                val cartResponse = result as UserOrdersRequest?
                (target as MFCartListActivity).runOnUiThread(ActivityUpdateTask(3, this, cartResponse))
            }
            else -> {
                val fragment = target as ConversationListFragment
                val response = result as SyncConversationApiResponse?
                if (response != null && response.userConversations != null) {
                    // lastIndex is taken before appending, so the notified range starts at the old
                    // size. For example, with 5 existing and 3 new items, lastIndex is 4 and items
                    // 5 to 7 are reported, a count of 8 - 4 - 1 = 3.
                    val lastIndex = fragment.conversations.size - 1
                    for (summary: ConversationSummary in response.userConversations!!) {
                        fragment.pendingConversations.add(summary)
                        val conversation = PCConversation(summary)
                        fragment.conversations.add(conversation)
                    }
                    // The lists are filled on the calling thread, but the adapter is notified on
                    // the UI thread, and only while the fragment still has an activity.
                    if (fragment.activity != null) {
                        fragment.activity!!.runOnUiThread { fragment.adapter.notifyItemRangeInserted(lastIndex + 1, fragment.conversations.size - lastIndex - 1) }
                    }
                }
                // syncing is cleared even when the response or its list is null.
                fragment.syncing = false
            }
        }
    }

    /**
     * Each tag maps show onto its own target: tags 11 and 18 attach or remove a progress wheel,
     * while tags 20, 21 and else set a view model loading flag.
     */
    override fun setLoading(show: Boolean) {
        when (tag) {
            11 -> {
                val fragment = target as ScheduleListFragment
                if (show) {
                    // The nullable cast lets a fragment without a view reach attachProgressWheel
                    // with null instead of failing the cast.
                    fragment.attachProgressWheel(fragment.view as ViewGroup?)
                } else {
                    fragment.removeProgressWheel()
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
                val showLoader = (target as AppointmentBookingViewModel)._showLoader
                showLoader.value = show
            }
            21 -> {
                val isLoading = (target as CartViewModel)._isLoading
                isLoading.value = show
            }
            else -> {
                val showLoader = (target as BCSessionDetailViewModel)._showLoader
                showLoader.value = show
            }
        }
    }

    /**
     * Copies an argument map into a TreeMap sorted by target's comparator. Values that are Apollo
     * variable references are replaced by their entries in variables. Other nested maps are
     * resolved recursively, and non-map values, lists included, are copied as they are.
     */
    fun resolveVariables(map: Map<*, *>, variables: Variables): TreeMap<Any?, Any?> {
        val comparator = target as androidx.compose.ui.ListOrderComparator
        val treeMap = TreeMap<Any?, Any?>(comparator)
        for (entry in map.entries) {
            if (entry.value is Map<*, *>) {
                val value = entry.value as Map<*, *>
                if (com.apollographql.apollo.api.ResponseField.isArgumentValueVariableType(value as Map<String, Any?>)) {
                    val key = entry.key
                    val variableName = value["variableName"]
                    // A variable missing from the value map resolves to null, and null stays in
                    // the result under its key rather than being skipped.
                    var variable: Any? = variables.valueMap().get(variableName)
                    if (variable == null) {
                        variable = null
                    } else if (variable is Map<*, *>) {
                        variable = resolveVariables(variable, variables)
                    } else if (variable is InputType) {
                        try {
                            val collector = SortedInputFieldMapWriter(comparator as Comparator<String>)
                            variable.marshaller().marshal(collector)
                            variable = resolveVariables(Collections.unmodifiableMap(collector.map() as TreeMap<*, *>), variables)
                        } catch (iOException: IOException) {
                            throw RuntimeException(iOException)
                        }
                    }
                    treeMap[key] = variable
                    continue
                }
                treeMap[entry.key] = resolveVariables(value, variables)
                continue
            }
            treeMap[entry.key] = entry.value
        }
        return treeMap
    }

    /**
     * Tag 11 fills the failure flash message and shows it with a retry button, but only if the
     * message exists; the progress wheel is removed either way. Tag 18 does nothing. Tags 20, 21
     * and else clear the loader and reset or abort their pending flow.
     */
    override fun hideKeyboard() {
        when (tag) {
            11 -> {
                val fragment = target as ScheduleListFragment
                val flashMessage: FlashMessage? = fragment.flashMessage
                if (flashMessage != null) {
                    flashMessage.setTitleText(fragment.getString(R.string.mf_class_licence_check_failed_title))
                    fragment.flashMessage.setSubTitleText(fragment.getString(R.string.mf_class_licence_check_failed))
                    fragment.flashMessage.reTryButton.setVisibility(View.VISIBLE)
                    // The retry listener wraps this dispatcher, so a retry can reach the same
                    // target and tag again.
                    fragment.flashMessage.setOnButtonClickListener(MultiClickListener(this, 17))
                    fragment.flashMessage.show()
                }
                fragment.removeProgressWheel()
            }
            18 -> {
            }
            20 -> {
                val viewModel = target as AppointmentBookingViewModel
                val showLoader = (viewModel)._showLoader
                showLoader.value = false
                viewModel.resetProcessingState()
            }
            21 -> {
                val viewModel = target as CartViewModel
                val isLoading = (viewModel)._isLoading
                isLoading.value = false
                viewModel.cartProcessor.reset()
            }
            else -> {
                val viewModel = target as BCSessionDetailViewModel
                val showLoader = viewModel._showLoader
                showLoader.value = false
                viewModel.buttonActionProcessor.abortFlow()
            }
        }
    }

    /**
     * Tag 9 posts a DispatchTask carrying this dispatcher, the request and the error to the cart
     * activity's UI thread. Every other tag clears syncing without touching the conversation
     * lists, as the success path does.
     */
    override fun onError(request: ApiRequest, error: ApiError) {
        when (tag) {
            9 -> {
                (target as MFCartListActivity).runOnUiThread(DispatchTask(this, request, error, 6))
            }
            else -> {
                (target as ConversationListFragment).syncing = false
            }
        }
    }

    /**
     * A pull-to-refresh reloads the rewards; the refresh indicator is not changed here.
     */
    override fun onRefresh() {
        val activity = target as RewardsActivity
        activity.loadRewards()
    }

    /**
     * openUrl does nothing for every tag.
     */
    override fun openUrl(url: String) {
    }

    companion object {
        @JvmStatic
        public fun forCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): MultiCallback {
            // Builds CollectionInfo with the given row and column counts and selection mode,
            // marked as not hierarchical, and pairs it with tag 25.
            return MultiCallback(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 25)
        }
    }
}
