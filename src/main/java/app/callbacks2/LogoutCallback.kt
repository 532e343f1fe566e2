/*
 * Routes one object through many unrelated callback interfaces, including Play services tasks,
 * OkHttp, Apollo, Material fonts, ProfileInstaller, SwipeRefreshLayout, accessibility commands and
 * the app's own request listeners. Every instance holds one untyped target and an integer mode.
 * Each callback casts target to the type it expects, and where several uses share one interface,
 * mode picks the branch: for example 8 means an Apollo HTTP call and any other value a plain
 * ApiRequest. Results meant for a screen are posted with runOnUiThread inside task objects that
 * carry this callback, the payload and a numeric code. Mode and target must match the interface
 * the instance is registered under, or the first cast fails with an exception.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import com.apollographql.apollo.interceptor.ApolloInterceptor.InterceptorResponse
import android.view.View

import com.google.android.material.internal.CollapsingTextHelper
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2

import androidx.core.view.accessibility.AccessibilityViewCommand
import app.map.binder.ReedSolomonDecoder as HostBinding
import app.map.binder.WebViewCallbacks as WebViewBinding
import app.clubs.ServiceRequest as StudioCall
import accounts.MainThreadCallback as DetailScreenCallback
import accounts.AccountCallbacks as ListScreenCallback
import accounts.DispatchTask as PairTask
import accounts.ResultDispatcher as TripleTask
import com.google.android.gms.cast.internal.zzn as CastApiClient
import com.google.android.gms.cast.framework.CastContext
import com.apollographql.apollo.interceptor.ApolloInterceptor.CallBack
import com.apollographql.apollo.interceptor.ApolloInterceptor.InterceptorRequest
import app.clubs.ClubListFragment
import clubs.ClubStore
import com.google.android.gms.common.internal.Preconditions
import com.apollographql.apollo.exception.ApolloNetworkException
import com.google.android.material.resources.CancelableFontCallback.ApplyFont
import app.schedule2.ScheduleInfo as LoginResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import com.google.android.gms.cast.framework.media.internal.zza as BitmapCallback
import com.google.android.gms.cast.framework.media.internal.zzr as ImageFetcher
import com.apollographql.apollo.internal.interceptor.ApolloServerInterceptor
import achievements.Achievements as StatusData
import app.auth2.ApiCallback
import request.ApiError
import app.auth2.ApiRequest
import com.apollographql.apollo.api.Operation
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskApiCall
import requests.RequestListener
import app.clubs.ServiceRequest
import app.activities.GsResponseTask as BookingUiTask
import app.activities.SlotPickerCallbacks as SlotsCallback
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.apollographql.apollo.api.OperationName
import app.dispatch2.TaskRunnable as TrainerUiTask
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import app.login2.BadgeViewModel as StatusViewModel
import app.runnables.DispatchRunnable as WebUiAction
import app.billing.MultiPageWebClient as WebBridge

import com.albelix.agreements.MFAgreementsListActivity
import com.albelix.gsActivity.GSLoginActivity
import com.albelix.gsActivity.SingleDaySlotPickerActivity
import com.albelix.membership.MFMembershipActivity
import com.albelix.mfClass.DispatchTask as ClassMessageHandler
import com.albelix.myfitapplib.ActivityWebView
import com.albelix.trainer.TrainerLoginActivity
import com.albelix.utils.AppUtils
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import com.albelix.utils.OnResultCallback
import com.albelix.videoPlayer.TaskDispatcher as VideoMessageHandler

import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import app.util.LibraryAccess

/**
 * target is a var, so the object a callback acts on can be swapped after construction, while mode
 * is fixed for the instance's lifetime.
 */
class LogoutCallback
    (@JvmField var target: Any?,
     @JvmField val mode: Int): OnSuccessListener<Any?>, OnCompleteListener<Any?>, FlashMessageListener,
    AccessibilityViewCommand, Callback, BitmapCallback, ApplyFont, OnResultCallback,
    RequestListener, RemoteCall<Any, Any>, DiagnosticsCallback, OnRefreshListener, ApiCallback {

    // Mode 9 matches no explicit branch, so every when and if below takes its else path.
    constructor() : this(null, 9)

    // Reads a package-private field of a library class that has no public getter for it.
    private fun hidden(owner: Class<*>, obj: Any, name: String): Any? = LibraryAccess.field(obj, owner, name)

    // The client is kept for accept, and the string array is stored as target, with mode 22.
    constructor(client: CastApiClient?, strings: Array<String>?) : this(strings, 22) { castClient = client }

    // Set only by the secondary constructor and otherwise null; accept passes it to the reflected
    // constructor unchanged.
    private var castClient: CastApiClient? = null

    // Mode 20 posts code 14 to the membership screen. Any other mode assumes a GSLoginActivity and
    // posts BookingUiTask code 1, the failure counterpart of code 0 posted by onSuccess(request,
    // any).
    override fun onError(request: ApiRequest?, error: ApiError?) {
        if (mode == 20) {
            (target as MFMembershipActivity).runOnUiThread(TripleTask(this, error, request, 14))
            return
        }
        (target as GSLoginActivity).runOnUiThread(BookingUiTask(this, error, request, 1))
    }

    // Requires target to be a WebSettingsBoundaryInterface and enables payment requests
    // unconditionally.
    fun enablePaymentRequest(){
        (target as WebSettingsBoundaryInterface).setPaymentRequestEnabled(true)
    }

    // Each call builds a fresh remote call object by reflection from castClient and the string
    // array, then forwards both arguments to it. A null array is allowed by the nullable cast
    // here.
    override fun accept(t: Any, u: Any) {
        val strings = target as Array<String>?

        // The cast library's own remote call for transaction 7 writes the result stub and the array.
        (Class.forName("com.google.android.gms.cast.internal.zzh").getConstructor(CastApiClient::class.java, Array<String>::class.java).newInstance(castClient, strings) as RemoteCall<Any, Any>).accept(t, u)
    }

    // The casts need target to be a CastContext and the result to be a Bundle. The method is
    // invoked with a null receiver, so it is called as a static method that takes the context as
    // its first argument.
    override fun onSuccess(result: Any?) {
        val runtime = target as CastContext
        val bundle = result as Bundle
        // The cast library's own entry point applies the flags bundle to analytics, feature-usage
        // tracking and the dictionary lookups.
        CastContext::class.java.getMethod("zzd", CastContext::class.java, Bundle::class.java).invoke(null, runtime, bundle)
    }

    // Mode 20 shares code 13 with the mode 20 branch of onRequestCompleted. Other modes treat the
    // payload as a nullable LoginResponse.
    override fun onSuccess(request: ApiRequest?, any: Any?) {
        // Mode 20, the member card request: shown as its service request form shows it.
        if (mode == 20) {
            (target as MFMembershipActivity).runOnUiThread(TripleTask(this, request, any, 13))
            return
        }
        val result = any as LoginResponse?
        (target as GSLoginActivity).runOnUiThread(BookingUiTask(this, result, request, 0))
    }

    // Advances the pager by one page with smooth scrolling: if currentItem is 2, it moves to 3.
    // The position is read from the view argument, but the pager that moves is the target. True is
    // returned even when user input is disabled and nothing moves.
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = view as ViewPager2

        val provider = target as ViewPager2

        val targetPosition = pager.currentItem + 1
        val viewPager = provider

        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(targetPosition, true)
        }
        return true

    }

    // Diagnostic codes are not acted on; only the final result code is reported.
    override fun onDiagnosticReceived(code: Int, data: Any?) {}

    // The code is set on the receiver whatever its value. Target must be a ProfileInstallReceiver.
    override fun onResultReceived(code: Int, data: Any?) {
        if (code == 6 || code == 7 || code == 8)
        {
            val error = data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)

    }

    // Mode 1 builds a listener from the first declared constructor of the cast framework class,
    // passing target, and hands it the task. Every other mode counts down the target latch once,
    // whether the task succeeded or failed.
    override fun onComplete(task: Task<Any?>) {
        when (mode)
        {
            1 ->
            {
                (Class.forName("com.google.android.gms.cast.framework.zzi").declaredConstructors[0].newInstance(target) as OnCompleteListener<Any?>).onComplete(task)
            }
            else ->
            {
                (target as CountDownLatch).countDown()
            }
        }

    }

    // Both arguments are ignored. It always posts code 12 to the ActivityWebView that owns the
    // target web client.
    override fun onResult(b: Boolean?, error: ApiError?) {

        ((target as WebBridge).owner as ActivityWebView).runOnUiThread(WebUiAction(this, 12))

    }

    // A null bitmap skips the padding and is passed on as null.
    override fun zza(bitmap: Bitmap?) {
        val logger = ImageFetcher::class.java.getDeclaredField("zza").also { it.isAccessible = true }.get(null)
        var bottomImage: Bitmap? = bitmap
        if (bitmap != null) {
            // pads the image vertically to a 16:9 frame
            val imageHeight = (bitmap.getWidth() * 9 / 16f + 0.5f).toInt()
            val sourceWidth = bitmap.getWidth()
            val sourceHeight = bitmap.getHeight()
            // The offset centres the source in a frame whose height is width × 9/16, rounded by
            // the +0.5 truncation. For 1600×600, the frame height is 900 and destY is 150, giving
            // a rect from 150 to 750. For 1600×1200, destY is -150, so 150 px are cut from both
            // the top and the bottom.
            val destY = (imageHeight - sourceHeight) / 2f
            val destinationRect = RectF(
                0f,
                destY,
                sourceWidth.toFloat(),
                sourceHeight + destY
            )
            // The config falls back to ARGB_8888 when the source reports none. A new bitmap starts
            // fully transparent, so the bands above and below the image stay clear.
            bottomImage = Bitmap.createBitmap(
                sourceWidth,
                imageHeight,
                bitmap.getConfig() ?: Bitmap.Config.ARGB_8888
            )
            // A null source rect draws the whole bitmap. The destination rect has the same size as
            // the source, so the image is only shifted, never scaled, and anything outside the
            // canvas is clipped.
            Canvas(bottomImage!!).drawBitmap(bitmap, null, destinationRect, null)
        }
        // The padded (or null) bitmap is passed with target cast to the fetcher and the int 0.
        ImageFetcher::class.java.getDeclaredMethod("zzh", ImageFetcher::class.java, Bitmap::class.java, Int::class.javaPrimitiveType).also { it.isAccessible = true }.invoke(null, target as ImageFetcher, bottomImage, 0)
    }

    // In mode 8, target is a TripleTask: extra is the ApolloServerInterceptor, owner is the
    // InterceptorRequest and data is the Apollo CallBack. Other modes treat target as an
    // ApiRequest.
    override fun onFailure(call: Call, e: IOException) {
        when (mode)
        {
            8 -> {
                // The interceptor's disposed field is read by reflection. Once it is set, the
                // failure is dropped without logging and without notifying the callback.
                if (!(hidden(ApolloServerInterceptor::class.java, (target as TripleTask).extra, "disposed") as Boolean)) {
                    val task = target as TripleTask
                    val logger = hidden(ApolloServerInterceptor::class.java, task.extra, "logger") as com.apollographql.apollo.internal.ApolloLogger
                    val operationName = ((task.owner as InterceptorRequest).operation as Operation).name().name()
                    // The IOException is logged with the operation name and then wrapped as
                    // ApolloNetworkException, so the callback receives an Apollo exception type.
                    logger.e(e, "Failed to execute http call for operation %s", operationName)
                    ((target as TripleTask).data as CallBack)
                        .onFailure(ApolloNetworkException("Failed to execute http call", e))
                }

            }
            else ->
            {
                val request = target as ApiRequest
                // Elapsed time is measured from the request's startTime, so startTime must have
                // been set before the call was enqueued.
                request.duration = System.currentTimeMillis() - request.startTime
                request.handleFailure(e, null)
            }
        }

    }

    // In mode 8, the raw OkHttp response goes into an InterceptorResponse whose parsed parts are
    // null. onResponse is called before onCompleted. This branch does not close the body.
    override fun onResponse(call: Call, response: Response) {
        when (mode)
        {
            8 -> {
                if (!(hidden(ApolloServerInterceptor::class.java, (target as TripleTask).extra, "disposed") as Boolean)) {
                    val callback = (target as TripleTask).data as CallBack
                    callback.onResponse(InterceptorResponse(response, null, null))
                    ((target as TripleTask).data as CallBack).onCompleted()
                }

            }
            else ->
            {
                val request = target as ApiRequest
                request.duration = System.currentTimeMillis() - request.startTime
                // The requestId is overwritten only when the header is present, so any earlier
                // value is kept otherwise.
                val parameter = response.header("requestId")
                val code = response.code
                if (parameter != null) {
                    request.requestId = response.header("requestId")
                }
                request.metrics().setStatusCode(code)
                val result = response.body
                // Becomes true only on the path for status codes below 400. Codes of 400 and above
                // therefore end in handleFailure(null, response) after the body has been saved and
                // closed. If reading the body throws, the exception leaves this method and
                // handleFailure is not reached.
                var complete = false
                try {
                    var content: String = result!!.string().toString()
                    // kept for readers of the raw body (a booking's reservation, failure logs)
                    request.responseBody = content
                    // An error body is recorded in the metrics as well as in responseBody.
                    if (code >= 400) {
                        request.metrics().setErrorBody(content)
                    } else {
                        var handled = false
                        try {
                            // JSONObject accepts only an object here. An array or a bare value
                            // throws JSONException and falls through to the wrapping step.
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
                                    // The body [1,2] becomes { 'data' : [1,2]}, which org.json
                                    // parses despite the single-quoted key. An empty body skips
                                    // wrapping and passes an empty JSONObject.
                                    content = "{ 'data' : $content}"
                                    responseObj = JSONObject(content)
                                }
                                request.handleSuccessResponse(responseObj)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        // Set for every status below 400, whether or not a handler ran.
                        complete = true
                    }
                } finally {
                    // Runs even when parsing throws. Handlers that need the text later must use
                    // responseBody, because the stream is closed by then.
                    result?.close()
                }
                if (!complete) {
                    request.handleFailure(null, response)
                }
            }
        }

    }

    // In mode 19, postValue lets the LiveData updates run from the network thread. badgeInfo
    // changes only when the result is StatusData, but the error and loading flags are cleared in
    // every case.
    override fun onRequestCompleted(request: ServiceRequest?, result: Any?) {

        when (mode)
        {
            19 ->
            {
                val viewModel = target as StatusViewModel
                if (result is StatusData){
                    (viewModel.badgeInfo as androidx.lifecycle.MutableLiveData<StatusData>).postValue(result)
                }
                viewModel.showError.postValue(false)
                viewModel.isLoading.postValue(false)
            }
            20 ->
            {
                // Posts code 13, the same success code that onSuccess posts for mode 20.
                val registration = result
                (target as MFMembershipActivity).runOnUiThread(TripleTask(this, request, registration, 13))
            }
            else ->
            {
                (target as TrainerLoginActivity).runOnUiThread(TrainerUiTask(2, this, request))
            }
        }
    }

    // Target must be a CollapsingTextHelper, and only its collapsed typeface is changed.
    override fun apply(typeface: Typeface?) {
        val controller = target as CollapsingTextHelper
        controller.setCollapsedTypeface(typeface)
    }

    // In mode 19, a null error keeps the previous errorString, and isLoading is left unchanged.
    // Mode 20 posts code 14, and any other mode posts code 16 to the trainer login screen.
    override fun onRequestError(request: ServiceRequest?, error: ApiError?) {
        when (mode)
        {
            19 ->{
                val viewModel = target as StatusViewModel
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

    // The pull-to-refresh gesture triggers a fetch of the agreements with false as the argument.
    override fun onRefresh() {
        (target as MFAgreementsListActivity).fetchAgreements(false)
    }

    // The message argument is never read. Mode only selects which wrapper target is and how the
    // screen is reached through it. Modes 2, 3 and 7 hide the flash message and reload account
    // state, and modes 4 and 5 hide it and retry the provider login.
    override fun onFlashMessage(message: FlashMessage) {
        when (mode)
        {
            2 -> {
                ((target as VideoMessageHandler).target as ListScreenCallback).fragment.flashMessage.hide(true)
                ((target as VideoMessageHandler).target as ListScreenCallback).fragment.loadAccountState()
            }
            3 -> {
                ((target as ClassMessageHandler).owner as ListScreenCallback).fragment.flashMessage.hide(true)
                ((target as ClassMessageHandler).owner as ListScreenCallback).fragment.loadAccountState()
            }
            7 -> {
                // Retry after the Legend token refresh failed on the account screen.
                ((target as ClassMessageHandler).owner as accounts.ProviderCallbacks).fragment.flashMessage.hide(true)
                ((target as ClassMessageHandler).owner as accounts.ProviderCallbacks).fragment.loadAccountState()
            }
            4 -> {
                ((target as TripleTask).extra as DetailScreenCallback).owner.flashMessage.hide(true)
                ((target as TripleTask).extra as DetailScreenCallback).owner.loginWithProvider()
            }
            5 -> {
                ((target as PairTask).first as DetailScreenCallback).owner.flashMessage.hide(true)
                ((target as PairTask).first as DetailScreenCallback).owner.loginWithProvider()
            }
            6 -> {
                val fragment = (target as ClubListFragment)
                val screenId = ClubListFragment.SCREEN_ID
                // The club list resets only when club data already exists; otherwise nothing
                // happens. Items and state are reset before loadClubs runs.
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
                val binding = (target as TripleTask).extra as HostBinding
                // Any exception from the casts or the calls is swallowed, so the message stays
                // shown if the screen cannot be reached.
                try {
                    (binding.target as MFAgreementsListActivity).loadingView.setLoading(false)
                    (binding.target as MFAgreementsListActivity).fetchAgreements(false)
                } catch (e: java.lang.Exception) {

                }
            }
            16 -> {
                val binding = (target as PairTask).first as WebViewBinding
                // Without connectivity nothing happens and the flash message stays visible. With
                // connectivity, the request starts first and the message is hidden afterwards.
                if (AppUtils.isInternetAvailable()) {
                    val activity = binding.webView
                    val pageRequest = ActivityWebView.INITIAL_STATE
                    StudioCall(WebViewBinding(activity), 14, 0.toByte()).execute()
                    binding.webView.flashMessage!!.hide(true)
                }
            }
            else -> {
                // Every other mode, including 9, treats target as a BookingUiTask whose owner
                // holds the slot picker screen, and only hides its progress message.
                val screen = ((target as BookingUiTask).owner as SlotsCallback).activity
                val firstIndex = SingleDaySlotPickerActivity.FIRST_INDEX
                screen.hideProgressMessage()
            }

        }
    }
}
