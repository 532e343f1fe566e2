package app.callbacks2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import com.apollographql.apollo.interceptor.ApolloInterceptor.InterceptorResponse
import android.view.View

import com.google.android.material.internal.CollapsingTextHelper as CollapsingTextController
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2

import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import bridges.HostBinding
import bridges.WebViewBinding
import calls.StudioCall
import callbacks.DetailScreenCallback
import callbacks.ListScreenCallback
import callbacks.PairTask
import callbacks.TripleTask
import cast.CastApiClient
import cast.CastServiceClient
import cast.CastServiceProxy
import cast.ResultStub
import castanalytics.DictionaryListener
import castfeatures.CastFeatureSet
import com.apollographql.apollo.interceptor.ApolloInterceptor.CallBack as ChainCallback
import com.apollographql.apollo.interceptor.ApolloInterceptor.InterceptorRequest as ChainRequest
import app.clubs.ClubListFragment
import clubs.ClubStore
import com.google.android.gms.common.internal.Preconditions as Guard
import com.apollographql.apollo.exception.ApolloNetworkException as CallException
import com.google.android.material.resources.CancelableFontCallback.ApplyFont as TypefaceCallback
import gsauth.LoginResponse
import okhttp3.Call as HttpCall
import okhttp3.Callback as HttpCallback
import okhttp3.Response as HttpResponse
import images.BitmapCallback
import images.ImageFetcher
import com.apollographql.apollo.internal.interceptor.ApolloServerInterceptor as ServerCallInterceptor
import membership.RegistrationResult
import models.StatusData
import app.auth2.ApiCallback
import request.ApiError
import app.auth2.ApiRequest
import com.apollographql.apollo.api.Operation as GraphOperation
import androidx.viewpager2.widget.ViewPager2 as PagerAccessibility
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback as InstallDiagnostics
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskApiCall as RemoteCallBuilder
import requests.RequestListener
import app.clubs.ServiceRequest
import slotbooking.BookingUiTask
import slotbooking.SlotsCallback
import com.google.android.gms.tasks.TaskExecutors as CallbackExecutors
import com.google.android.gms.tasks.OnCompleteListener as CompleteListener
import com.google.android.gms.tasks.Task as PendingTask
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource
import com.apollographql.apollo.api.OperationName
import trainerlogin.TrainerUiTask
import com.google.android.datatransport.runtime.TransportRuntime as TransportHub
import com.google.android.datatransport.Encoding as PayloadEncoding
import com.google.android.datatransport.cct.CCTDestination as CctDestinations
import viewmodels.StatusViewModel
import webactions.WebUiAction
import webbridge.WebBridge

import com.google.android.gms.internal.cast.a0_2
import com.google.android.gms.internal.cast.h4_2
import com.google.android.gms.internal.cast.j1_2
import com.google.android.gms.internal.cast.j2_2
import com.google.android.gms.internal.cast.k2_2
import com.google.android.gms.internal.cast.l2_2
import com.albelix.agreements.MFAgreementsListActivity
import com.albelix.gsActivity.GSLoginActivity
import com.albelix.gsActivity.SingleDaySlotPickerActivity
import com.albelix.membership.MFMembershipActivity
import com.albelix.mfClass.ClassMessageHandler
import com.albelix.myfitapplib.ActivityWebView
import com.albelix.trainer.TrainerLoginActivity
import com.albelix.utils.AppUtils
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import com.albelix.utils.OnResultCallback
import com.albelix.videoPlayer.VideoMessageHandler

import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback whose behaviour depends on mode. The target is cast to a different type in each
 * handler, so a mode must only be paired with the target type its handlers expect, or the cast
 * throws ClassCastException.
 */
class LogoutCallback
    (@JvmField var target: Any?,
     @JvmField val mode: Int): SuccessListener<Any?>, CompleteListener<Any?>, FlashMessageListener,
    ViewCommand, HttpCallback, BitmapCallback, TypefaceCallback, OnResultCallback,
    RequestListener, RemoteCall<Any, Any>, InstallDiagnostics, RefreshListener, ApiCallback {

    // The no-argument form uses mode 9, which reaches the else branches of every mode switch.
    constructor() : this(null, 9)

    // The client argument is not kept. Only the string array is stored as target, with mode 22,
    // for later use by accept.
    constructor(client: CastApiClient?, strings: Array<String>?) : this(strings, 22)

    override fun onError(request: ApiRequest?, error: ApiError?) {
        (target as GSLoginActivity).runOnUiThread(BookingUiTask(this, error, request, 1))
    }

    fun enablePaymentRequest(){
        (target as WebSettingsBoundaryInterface).setPaymentRequestEnabled(true)
    }

    // Writes the result stub, the stored string array and the wrapped settings into one parcel, in
    // that order, then sends it as transaction 7. The receiving side reads fields by position, so
    // the write order must not change.
    override fun accept(t: Any, u: Any) {
        val client = t as CastServiceClient
        val source = u as TaskSource<Any?>
        val stub = ResultStub(2, source)
        val context = client.context
        val settings = com.google.android.gms.common.api.h_2(-1, -1, 0, true)
        val proxy = client.getService() as CastServiceProxy
        val wrapped = com.google.android.gms.common.api.g_2.a(settings)

        // A null target is allowed here and is written as a null string array.
        val strings = target as Array<String>?

        val parcel = proxy.obtainParcel()
        com.google.android.gms.internal.cast.d0_2.d(parcel, stub)
        parcel.writeStringArray(strings)
        com.google.android.gms.internal.cast.d0_2.c(parcel, wrapped)
        proxy.transact(parcel, 7)
    }

    // Configures Cast analytics from the flags bundle. This runs only while j1_2.k is set, and
    // that same flag is overwritten partway through, at the analytics-enabled step.
    override fun onSuccess(result: Any?) {
        val runtime = target as CastContextState
        val bundle = result as Bundle
        if (j1_2.k) {
            val context = runtime.context
            val castClient = runtime.castClient
            val options = runtime.options
            val router = runtime.router
            val sessionHelper = runtime.sessionHelper
            val analytics = j1_2(context, castClient, options, router, sessionHelper)
            val hasMode = bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")
            val defaultUploadMode = 1
            var sessionMode: Int
            // An explicit analytics mode takes priority. Otherwise the legacy boolean flag maps to
            // mode 1, and anything else leaves analytics off (0).
            if (hasMode) {
                sessionMode = bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0)
            } else if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED")
                && bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)) {
                sessionMode = 1
            } else {
                sessionMode = 0
            }
            val featureUsageEnabled = bundle.getBoolean(
                "com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false)
            // This overwrites the gate flag checked at the top. If the bundle turns analytics off,
            // later calls skip this whole block.
            j1_2.k = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_ANALYTICS_ENABLED", false)
            val analyticsEnabled = j1_2.k
            // When session analytics is off and neither feature-usage nor general analytics is on,
            // there is nothing to set up, so the method returns before any transport or
            // preferences are created.
            if (sessionMode == 0) {
                if (!featureUsageEnabled && !analyticsEnabled) {
                    return
                }
                sessionMode = 0
            }
            // The consent timeout defaults to 5 seconds when the bundle does not supply one.
            val consentTimeout = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_CONSENT_TIMEOUT_SECONDS", 5L)
            analytics.h = a0_2(context, consentTimeout)
            val packageName = context.packageName
            val locale = Locale.ROOT
            val prefsName = packageName + ".client_cast_analytics_data"
            // Any non-zero upload mode flag selects 2. An absent or zero flag keeps the default of
            // 1.
            analytics.i = if (bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") != 0L) 2 else defaultUploadMode
            // The transport hub must be initialized before getInstance is called on the next line.
            TransportHub.initialize(context)
            analytics.g = TransportHub.getInstance().newFactory(CctDestinations.INSTANCE)
                .getTransport("CAST_SENDER_SDK", Any::class.java, PayloadEncoding.of("proto"), j2_2(17))
            if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                analytics.e = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")
            }
            val sharedPreferences = context.applicationContext.getSharedPreferences(prefsName, 0)
            // Dictionary lookups are needed only for session analytics. The listener runs on the
            // main executor once the remote call succeeds.
            if (sessionMode != 0) {
                val dictionaryKeys = arrayOf(
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"
                )
                val builder = RemoteCallBuilder.builder()
                builder.run(HostBinding(castClient, dictionaryKeys))
                builder.setFeatures(CastFeatureSet.DICTIONARIES)
                builder.setAutoResolveMissingFeatures(false)
                builder.setMethodKey(8426)
                val task = castClient.execute(0, builder.build())
                val listener = DictionaryListener(analytics, packageName, sessionMode, sharedPreferences)
                task.addOnSuccessListener(CallbackExecutors.MAIN_THREAD, listener)
            }
            if (featureUsageEnabled) {
                Guard.checkNotNull(sharedPreferences)
                val trackerLogger = k2_2.i
                // Lazily creates a single shared tracker while holding the class lock, so
                // concurrent callers never build two instances.
                val usageTracker: k2_2 = synchronized(k2_2::class.java) {
                    if (k2_2.k == null) {
                        k2_2.k = k2_2(sharedPreferences, analytics, packageName)
                    }
                    k2_2.k
                }
                val trackedPackage = usageTracker.c
                val prefs = usageTracker.b
                val detected = usageTracker.f
                val savedVersion = prefs.getString("feature_usage_sdk_version", null)
                val savedPackage = prefs.getString("feature_usage_package_name", null)
                // Both in-memory sets and the last report time are reset before being rebuilt from
                // preferences, so nothing from an earlier run survives.
                detected.clear()
                val reported = usageTracker.g
                reported.clear()
                usageTracker.h = 0L
                val sdkVersion = k2_2.j
                // Saved timestamps are trusted only if they were written by the same SDK version
                // for the same package. On any mismatch, every timestamp and the last report time
                // are wiped.
                if (sdkVersion == savedVersion && trackedPackage == savedPackage) {
                    usageTracker.h = prefs.getLong("feature_usage_last_report_time", 0L)
                    val now = System.currentTimeMillis()
                    val expired = HashSet<String>()
                    for (key in prefs.all.keys) {
                        if (key.startsWith("feature_usage_timestamp_")) {
                            val timestamp = prefs.getLong(key, 0L)
                            // entries older than 14 days are dropped
                            if (timestamp != 0L && now - timestamp > 1209600000L) {
                                expired.add(key)
                                continue
                            }
                            // A reported feature also counts as detected, so it is added to both
                            // sets.
                            if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                // Both prefixes are 41 characters long, so substring(41) yields
                                // the feature name suffix for either kind of key.
                                val feature = k2_2.b(key.substring(41))
                                if (feature != null) {
                                    reported.add(feature)
                                    detected.add(feature)
                                }
                                continue
                            }
                            if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                val feature = k2_2.b(key.substring(41))
                                if (feature != null) {
                                    detected.add(feature)
                                }
                            }
                        }
                    }
                    usageTracker.c(expired)
                    Guard.checkNotNull(usageTracker.e)
                    Guard.checkNotNull(usageTracker.d)
                    // The tracker's runnable is posted only on the matching-version path, after
                    // the expired keys have been removed.
                    usageTracker.e.post(usageTracker.d)
                } else {
                    val stale = HashSet<String>()
                    for (key in prefs.all.keys) {
                        if (key.startsWith("feature_usage_timestamp_")) {
                            stale.add(key)
                        }
                    }
                    stale.add("feature_usage_last_report_time")
                    usageTracker.c(stale)
                    prefs.edit().putString("feature_usage_sdk_version", sdkVersion)
                        .putString("feature_usage_package_name", trackedPackage)
                        .apply()
                }
                k2_2.a(l2_2.CAST_CONTEXT)
            }
            if (j1_2.k) {
                // Creates the h4_2 singleton once under the class lock. If one already exists, the
                // method simply returns.
                synchronized(h4_2::class.java) {
                    if (h4_2.a != null) {
                        return
                    }
                    val instance = h4_2()
                    ConcurrentHashMap<Any, Any>()
                    h4_2.a = instance
                }
                return
            }
        }
    }

    override fun onSuccess(request: ApiRequest?, any: Any?) {
        val result = any as LoginResponse?
        (target as GSLoginActivity).runOnUiThread(BookingUiTask(this, result, request, 0))
    }

    override fun perform(view: View, arguments: ViewCommand.CommandArguments?): Boolean {
        val pager = view as ViewPager2

        val provider = target as PagerAccessibility

        // Moves one page forward, but only when the pager's C flag allows it. The action reports
        // as handled either way.
        val targetPosition = pager.currentItem + 1
        val viewPager = provider

        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(targetPosition, true)
        }
        return true

    }

    // Diagnostic codes are not acted on; only the final result code is reported.
    override fun onDiagnosticReceived(code: Int, data: Any?) {}

    override fun onResultReceived(code: Int, data: Any?) {
        // Codes 6 to 8 carry a Throwable in data, but it is not used. The code is forwarded as the
        // receiver's result code either way.
        if (code == 6 || code == 7 || code == 8)
        {
            val error = data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)

    }

    // Mode 1 hands the task to the cast session controller as the "joinApplication" result. Any
    // other mode just releases a waiting latch.
    override fun onComplete(task: PendingTask<Any?>) {
        when (mode)
        {
            1 ->
            {
                CastSessionController.onTaskResult((target as JoinRequest).controller as CastSessionController, "joinApplication", task)
            }
            else ->
            {
                (target as CountDownLatch).countDown()
            }
        }

    }

    override fun onResult(b: Boolean?, error: ApiError?) {

        ((target as WebBridge).activity as ActivityWebView).runOnUiThread(WebUiAction(this, 12))

    }

    // Example: a 1600×600 bitmap gets a height of 1600 × 9 / 16 = 900. It is drawn at y = 150 so
    // that 150 px of padding sit above and below it. A taller source gets a negative offset and is
    // cropped evenly instead.
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val logger = ImageFetcher.LOGGER
        var bottomImage: Bitmap? = bitmap
        if (bitmap != null) {
            // pads the image vertically to a 16:9 frame
            val imageHeight = (bitmap.getWidth() * 9 / 16f + 0.5f).toInt()
            val sourceWidth = bitmap.getWidth()
            val sourceHeight = bitmap.getHeight()
            val destY = (imageHeight - sourceHeight) / 2f
            val destinationRect = RectF(
                0f,
                destY,
                sourceWidth.toFloat(),
                sourceHeight + destY
            )
            bottomImage = Bitmap.createBitmap(
                sourceWidth,
                imageHeight,
                bitmap.getConfig() ?: Bitmap.Config.ARGB_8888
            )
            Canvas(bottomImage!!).drawBitmap(bitmap, null, destinationRect, null)
        }
        (target as ImageFetcher).deliverResult(0, bottomImage)
    }

    // Mode 8 reports failures to the chain callback only while its interceptor has not been
    // disposed. Other modes record how long the request took and then fail it.
    override fun onFailure(call: HttpCall, e: IOException) {
        when (mode)
        {
            8 -> {
                if (!((target as TripleTask).third as ServerCallInterceptor).disposed) {
                    val task = target as TripleTask
                    val logger = (task.third as ServerCallInterceptor).logger
                    ((task.first as ChainRequest).operation as GraphOperation).name().name()
                    logger.logError()
                    ((target as TripleTask).second as ChainCallback)
                        .onFailure(CallException("Failed to execute http call", e))
                }

            }
            else ->
            {
                val request = target as ApiRequest
                request.duration = System.currentTimeMillis() - request.startTime
                request.handleFailure(e, null)
            }
        }

    }

    // In mode 8, onResponse is followed by onCompleted, and both are skipped after disposal.
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        when (mode)
        {
            8 -> {
                if (!((target as TripleTask).third as ServerCallInterceptor).disposed) {
                    val callback = (target as TripleTask).second as ChainCallback
                    callback.onResponse(InterceptorResponse(response, null, null))
                    ((target as TripleTask).second as ChainCallback).onCompleted()
                }

            }
            else ->
            {
                val request = target as ApiRequest
                request.duration = System.currentTimeMillis() - request.startTime
                val parameter = response.header("requestId")
                val code = response.code
                if (parameter != null) {
                    // The requestId header is kept only when the response carries one.
                    request.requestId = response.header("requestId")
                }
                request.metrics().setStatusCode(code)
                val result = response.body
                var complete = false
                try {
                    // The body is assumed non-null. It is closed in the finally block whatever
                    // path is taken.
                    var content: String = result!!.string().toString()
                    // A status of 400 or above records the error body and leaves complete false,
                    // so handleFailure runs after the body is closed.
                    if (code >= 400) {
                        request.metrics().setErrorBody(content)
                    } else {
                        var handled = false
                        try {
                            val responseJSONObj = JSONObject(content)
                            request.handleSuccessResponse(responseJSONObj)
                            handled = true
                        } catch (exc: JSONException) {
                        }
                        if (!handled) {
                            // a body that is not a JSON object is wrapped under "data"
                            try {
                                var responseObj = JSONObject()
                                if (content != null && content.length > 0) {
                                    // Example: a body of [1,2] becomes { 'data' : [1,2]}. An empty
                                    // body is passed on as an empty JSON object.
                                    content = "{ 'data' : $content}"
                                    responseObj = JSONObject(content)
                                }
                                request.handleSuccessResponse(responseObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        // Any status below 400 counts as complete, even if wrapping also failed
                        // and no success handler ran.
                        complete = true
                    }
                } finally {
                    result?.close()
                }
                if (!complete) {
                    request.handleFailure(null, response)
                }
            }
        }

    }

    override fun onRequestCompleted(request: ServiceRequest?, result: Any?) {

        when (mode)
        {
            19 ->
            {
                val viewModel = target as StatusViewModel
                // Only a StatusData result is published, but the loading and error flags are
                // cleared for any result.
                if (result is StatusData){
                    StatusViewModel.resultData(viewModel).postValue(result)
                }
                viewModel.showError.postValue(false)
                viewModel.isLoading.postValue(false)
            }
            20 ->
            {
                val registration = result as RegistrationResult?
                (target as MFMembershipActivity).runOnUiThread(TripleTask(this, request, registration, 13))
            }
            else ->
            {
                (target as TrainerLoginActivity).runOnUiThread(TrainerUiTask(2, this, request))
            }
        }
    }

    override fun apply(typeface: Typeface?) {
        val controller = target as CollapsingTextController
        // A relayout is needed only when the collapsed typeface actually changed.
        controller.setCollapsedTypeface(typeface)
    }

    override fun onRequestError(request: ServiceRequest?, error: ApiError?) {
        when (mode)
        {
            19 ->{
                val viewModel = target as StatusViewModel
                // A null error keeps the previous error string but still shows the error state.
                if (error != null){
                    viewModel.errorString = error.description
                }
                viewModel.showError.postValue(true)
            }
            20 ->{
                (target as MFMembershipActivity).runOnUiThread(TripleTask(this, error, request, 14))
            }
            else -> {
                (target as TrainerLoginActivity).runOnUiThread(TripleTask(this, error, request, 16))
            }
        }

    }

    override fun onRefresh() {
        (target as MFAgreementsListActivity).fetchAgreements(false)
    }

    override fun onFlashMessage(message: FlashMessage) {
        when (mode)
        {
            2 -> {
                ((target as VideoMessageHandler).target as ListScreenCallback).screen.progress.setLoading(true)
                ((target as VideoMessageHandler).target as ListScreenCallback).screen.reload()
            }
            3 -> {
                ((target as ClassMessageHandler).owner as ListScreenCallback).screen.progress.setLoading(true)
                ((target as ClassMessageHandler).owner as ListScreenCallback).screen.reload()
            }
            4 -> {
                ((target as TripleTask).third as DetailScreenCallback).screen.progress.setLoading(true)
                ((target as TripleTask).third as DetailScreenCallback).screen.reload()
            }
            5 -> {
                ((target as PairTask).second as DetailScreenCallback).screen.progress.setLoading(true)
                ((target as PairTask).second as DetailScreenCallback).screen.reload()
            }
            6 -> {
                val fragment = (target as ClubListFragment)
                val screenId = ClubListFragment.SCREEN_ID
                // The club list is refreshed only once club data has been loaded. Otherwise the
                // message is ignored.
                if (fragment.clubData != null) {
                    fragment.emptyView.visibility = View.INVISIBLE
                    fragment.clearSelection()
                    fragment.showProgress(true)
                    fragment.refreshView.setLoading(false)
                    fragment.listView.visibility = View.VISIBLE
                    fragment.items = ArrayList()
                    fragment.state = ClubStore.Event.DID_UPDATE_CLUBS
                    fragment.loadClubs()
                }
            }
            24 ->
            {
                val binding = (target as TripleTask).third as HostBinding
                // Failures while reloading agreements are deliberately swallowed.
                try {
                    (binding.host as MFAgreementsListActivity).loadingView.setLoading(false)
                    (binding.host as MFAgreementsListActivity).fetchAgreements(false)
                } catch (e: java.lang.Exception) {

                }
            }
            16 -> {
                val binding = (target as PairTask).second as WebViewBinding
                // The studio call is issued only while online. Offline, the progress view stays as
                // it is.
                if (AppUtils.isInternetAvailable()) {
                    val activity = binding.activity
                    val pageRequest = ActivityWebView.PAGE_REQUEST
                    StudioCall(WebViewBinding(activity), 14, 0.toByte()).execute()
                    binding.activity.progressView.setLoading(false)
                }
            }
            else -> {
                val screen = ((target as BookingUiTask).owner as SlotsCallback).screen
                val firstIndex = SingleDaySlotPickerActivity.FIRST_INDEX
                screen.hideLoading()
            }

        }
    }
}
