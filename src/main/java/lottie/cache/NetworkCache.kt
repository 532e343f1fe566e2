/*
 * Handles two unrelated jobs around one `owner` object and an integer `kind`. First, it keeps a
 * Lottie network cache on disk: `writeToCache` streams a download into a temp-named file,
 * `findCachedFile` looks up the final names, and `cacheFileName` builds both kinds of name.
 * Second, it adapts many listener and callback interfaces: each override casts `owner` to the type
 * that `kind` selects and then hands the result to that screen, usually on the UI thread. A few
 * helpers reach private state of Compose text input or `FragmentManager` by reflection, or
 * schedule prefetch on a lazy grid. Nothing is shared between calls except `owner` and `kind`,
 * which are fixed at construction.
 */
package lottie.cache

import android.content.Context
import android.text.TextUtils
import android.view.GestureDetector
import android.view.KeyEvent
import androidx.compose.animation.core.FloatAnimationSpec as q0_2
import androidx.compose.animation.core.FloatSpringSpec as t0_2
import androidx.compose.foundation.lazy.grid.LazyGridState as f1_2
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo as g0_2
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.Measurable as d2_2
import androidx.compose.ui.layout.MeasureResult as f2_2
import androidx.compose.ui.layout.MeasureScope as h2_2
import androidx.compose.ui.node.LayoutModifierNode as a1_2
import androidx.compose.ui.unit.Constraints
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.fragment.app.FragmentActivity as d0_2
import androidx.fragment.app.FragmentManager
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.billing.BillingManager
import app.billing.LoadState
import app.billing.VideoController
import app.callback.ActionRunnable
import app.callback.PlaylistFragment
import app.callback.ResultRunnable
import app.callback.BradaLorFragment
import app.callback.SwitchRunnable
import app.dispatch.CartResultCallback
import app.dispatch.LegendResponseHandler
import app.dispatch.ResultTask
import app.legend.api.OrderItemRequest
import app.legend.api.RemoveCreditRequest
import app.user.AppUserModel
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.albelix.IAP.IapWebviewController
import com.albelix.clubsearch.ClubSearchActivity
import com.albelix.legend.AddToCartFailureTask
import com.albelix.legend.AddToCartSuccessTask
import com.albelix.legend.DebtCreateCartSuccessTask
import com.albelix.legend.LegendActivityListActivity
import com.albelix.legend.LegendAttendeeSelectionActivity
import com.albelix.legend.LegendCartListActivity
import com.albelix.legend.LegendLoginActivity
import com.albelix.legend.LegendScheduleBaseActivity
import com.albelix.legend.modal.BookingOrder
import com.albelix.bradaLor.CompletedWorkoutsActivity
import com.albelix.bradaLor.FavListActivity
import com.albelix.bradaLor.FilterSearchResultsActivity
import com.albelix.bradaLor.LiveStreamViewAllActivity
import com.albelix.bradaLor.PlayListActivityDetail
import com.albelix.bradaLor.PlayListViewAllActivity
import com.albelix.bradaLor.RecentlyViewedActivity
import com.albelix.bradaLor.TagListActivity
import com.albelix.utils.AppUtils
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.internal.Ref
import com.airbnb.lottie.network.FileExtension as b_2
import listeners.FlashListener
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import kotlin.Pair as r_2
import app.util.LibraryAccess

/**
 * Every method casts `owner` to the type that its branch needs, so a `kind` and `owner` pair that
 * doesn't match throws ClassCastException when that callback fires, not at construction.
 */
class NetworkCache(
    @JvmField val owner: Any,
    val kind: Int,
) : FlashListener, ApiCallback, LoadState,
    SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener, RequestCallback, FlashMessageListener {

    /**
     * `owner` becomes a new empty HashSet and `kind` is 22, which none of the explicit `when`
     * branches in this class match.
     */
    constructor() : this(HashSet<Any>(), 22)
    /**
     * `owner` is a GestureDetector built from the context and listener with a null Handler, and
     * `kind` is 15.
     */
    constructor(context: Context, listener: GestureDetector.SimpleOnGestureListener) : this(
        GestureDetector(context, listener, null),
        15
    )

    /**
     * `owner` is a FloatSpringSpec built with these two values and a 0.01 visibility threshold,
     * and `kind` is 11; `get` hands it back.
     */
    constructor(f: Float, f1: Float) : this(t0_2(f, f1, 0.01f), 11)

    @Throws(IOException::class)
    fun writeToCache(cacheKey: String, inputStream: InputStream, type: b_2): File {
        val fileName = cacheFileName(cacheKey, type, true)
        val cacheFile = File(getCacheDirectory(), fileName)
        // The nested `use` blocks close both streams even when a read or write throws, and the
        // IOException still reaches the caller.
        inputStream.use { input ->
            FileOutputStream(cacheFile).use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // `also` stores each read count before the -1 end-of-stream test, so only the
                // bytes actually read from each 1024-byte chunk are written.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        }
        return cacheFile
    }

    /**
     * `owner` must be a Context. The directory is rebuilt on every call, so each lookup in
     * `findCachedFile` recreates it if it was removed in the meantime.
     */
    fun getCacheDirectory(): File {
        val context = (owner as Context)
        return File(context.cacheDir, "lottie_network_cache").apply {
            // A plain file at this path would block `mkdirs`, so it is deleted first.
            if (isFile) delete()
            if (!exists()) mkdirs()
        }
    }

    /**
     * Checks JSON, then ZIP, then GZIP, and the first name that exists wins; if a key has both a
     * JSON and a ZIP file, the JSON one is returned.
     */
    fun findCachedFile(cacheKey: String): File? {
        val jsonFile = File(getCacheDirectory(), cacheFileName(cacheKey, b_2.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(getCacheDirectory(), cacheFileName(cacheKey, b_2.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(getCacheDirectory(), cacheFileName(cacheKey, b_2.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    private fun handleResult(request: BaseRequest, error: ApiError) {
    }

    companion object {
        fun cacheFileName(cacheKey: String, type: b_2, tempFile: Boolean): String {
            val extension = if (tempFile) type.tempExtension() else type.extension
            val sanitizedKey = cacheKey.replace("\\W+".toRegex(), "")
            // The "lottie_cache_" prefix is 13 characters, so a name built here stays within 13 +
            // 242 = 255 characters. With a 5-character extension, keys of up to 237 characters are
            // kept as they are.
            val maxKeyLength = 242 - extension.length  // Reserve space for prefix and extension
            // A key over the limit is replaced by its 32-character MD5 hex digest, so long keys
            // still map to a stable name.
            return if (sanitizedKey.length > maxKeyLength) {
                try {
                    val md = MessageDigest.getInstance("MD5")
                    val digest = md.digest(sanitizedKey.toByteArray())
                    val hexString = StringBuilder()
                    for (b in digest) {
                        // Formatting a Byte with `%02x` yields two hex digits even for negative
                        // bytes, so the 16 digest bytes give exactly 32 characters.
                        hexString.append(String.format("%02x", b))
                    }
                    "lottie_cache_${hexString}$extension"
                } catch (e: NoSuchAlgorithmException) {
                    "lottie_cache_${sanitizedKey.substring(0, maxKeyLength)}$extension"
                }
            } else {
                "lottie_cache_${sanitizedKey}$extension"
            }
        }

    }

    /**
     * `kind` 6 sends the data to PlayListActivityDetail through SwitchRunnable 0; every other
     * `kind` sends it to TagListActivity through ResultRunnable with code 20. `runOnUiThread` runs
     * the task at once if already on the UI thread and posts it otherwise.
     */
    override fun onSuccess(request: ApiRequest, data: Any?) {
        when (kind) {
            6 -> {
                val activity = owner as PlayListActivityDetail
                activity.runOnUiThread(SwitchRunnable(0, this, data))
            }
            else -> {
                val activity = owner as TagListActivity
                activity.runOnUiThread(ResultRunnable(this, data, request, 20))
            }
        }
    }

    /**
     * Mirrors `onSuccess`: kind 6 uses ActionRunnable 6, and the other path passes the error in
     * place of data, with code 21 instead of 20.
     */
    override fun onError(request: ApiRequest, error: ApiError) {
        when (kind) {
            6 -> {
                val activity = owner as PlayListActivityDetail
                activity.runOnUiThread(ActionRunnable(this, 6))
            }
            else -> {
                val activity = owner as TagListActivity
                activity.runOnUiThread(ResultRunnable(this, error, request, 21))
            }
        }
    }

    private fun logMessage(s: String) {

    }

    /**
     * Removes only the first WeakReference in the owner's "ics" list whose referent equals
     * `connection`. The `break` right after `removeAt` keeps the precomputed length from
     * overrunning the shortened list.
     */
    fun onConnectionClosed(connection: Any) {
        val len = (ownerField("ics") as MutableList<*>).size
        for (i in 0..<len) {
            if (((ownerField("ics") as MutableList<*>)[i] as WeakReference<*>).get() == connection) {
                (ownerField("ics") as MutableList<*>).removeAt(i)
                break
            }
        }
    }

    /**
     * Forwards the edit commands to the function stored in the owner's "onEditCommand" field.
     */
    fun onEditCommands(list: List<Any?>) {
        (ownerField("onEditCommand") as Function1<List<Any?>, Any?>).invoke(list)
    }

    /**
     * Calls the owner's private `getBaseInputConnection` and sends the key event through the
     * connection it returns.
     */
    fun onKeyEvent(event: KeyEvent) {
        (owner.javaClass.getDeclaredMethod("getBaseInputConnection").apply { isAccessible = true }.invoke(owner) as android.view.inputmethod.BaseInputConnection).sendKeyEvent(event)
    }

    /** The owner's text input request is internal to Compose foundation; its private state is read by reflection. */
    private fun ownerField(name: String): Any? = LibraryAccess.field(owner, name)

    /**
     * Kinds 24, 25, 26 and 28 are the booking and cart screens; any other `kind` is treated as the
     * login screen and expects an AppUserModel.
     */
    override fun onRequestSucceeded(request: BaseRequest, data: Any?) {
        when (kind) {
            24 -> {
                val activity = owner as LegendAttendeeSelectionActivity
                activity.runOnUiThread(AddToCartSuccessTask(this, data as OrderItemRequest, request))
            }
            25 -> {
                val activity = owner as LegendScheduleBaseActivity
                activity.runOnUiThread(ActionRunnable(this, 24))
            }
            26 -> {
                // The cast only checks the type and throws on a mismatch; the runnable receives
                // `request`, not `data`.
                data as RemoveCreditRequest
                val activity = owner as LegendCartListActivity
                activity.runOnUiThread(SwitchRunnable(15, this, request))
            }
            28 -> {
                // Kind 28 posts through ThreadUtils, so `owner` is never cast on this path.
                ThreadUtils.runOnUiThread(DebtCreateCartSuccessTask(this, data as BookingOrder, request))
            }
            else -> {
                val activity = owner as LegendLoginActivity
                activity.runOnUiThread(ResultTask(this, data as AppUserModel, request, 2))
            }
        }
    }

    /**
     * Failure codes pair with the success path: the login screen gets ResultTask 3 here versus 2
     * on success. Kind 25 ignores failures.
     */
    override fun onRequestFailed(request: BaseRequest, error: ApiError) {
        when (kind) {
            24 -> {
                val activity = owner as LegendAttendeeSelectionActivity
                activity.runOnUiThread(AddToCartFailureTask(this, error, request))
            }
            25 -> {

            }
            26 -> {
                val activity = owner as LegendCartListActivity
                activity.runOnUiThread(LegendResponseHandler(this, error, request, 23))
            }
            28 -> {
                ThreadUtils.runOnUiThread(ResultTask(this, error, request, 0))
            }
            else -> {
                val activity = owner as LegendLoginActivity
                activity.runOnUiThread(ResultTask(this, error, request, 3))
            }
        }
    }

    /**
     * Kind 21 does nothing on submit. Otherwise a null or empty query is stored as null, so the
     * list is reloaded without a search filter. Returning false lets SearchView perform its
     * default submit action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        when (kind) {
            21 -> {

            }
            else -> {
                val activity = owner as LegendActivityListActivity
                activity.searchText = if (TextUtils.isEmpty(query)) null else query
                activity.refreshPending = true
                LegendActivityListActivity.populateList(activity)
            }
        }
        return false
    }

    /**
     * Unlike submit, the text is stored as given, so an empty string stays empty rather than
     * becoming null. Kind 21 shows the refresh spinner before fetching clubs.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        when (kind) {
            21 -> {
                val activity = owner as ClubSearchActivity
                activity.searchQuery = newText
                activity.swipeRefreshLayout.setRefreshing(true)
                ClubSearchActivity.fetchClubs(activity)
            }
            else -> {
                val activity = owner as LegendActivityListActivity
                activity.searchText = newText
                activity.refreshPending = true
                LegendActivityListActivity.populateList(activity)
            }
        }
        return false
    }

    /**
     * The progress indicator is hidden only when the BillingManager has an application. When an
     * error listener is present, its target purchase screen is marked idle and given result code
     * 45, and it is finished if `AppUtils.shouldFinish()` returns true.
     */
    override fun onCancel() {
        val purchaseRequest = (owner as BillingManager)
        if (purchaseRequest.application != null) {
            purchaseRequest.webviewController.setProgressVisible(false)
        }
        val errorListener = purchaseRequest.errorListener
        if (errorListener != null) {
            val iapWebviewController = (errorListener.target as IapWebviewController)
            iapWebviewController.purchaseInProgress = false
            iapWebviewController.setResult(45)
            if (AppUtils.shouldFinish()) {
                iapWebviewController.finish()
            }
        }
    }

    /**
     * Forwards the controller to the BillingManager's error listener, if one is set.
     */
    override fun onUpdate(controller: VideoController) {
        val errorListener = (owner as BillingManager).errorListener
        errorListener?.report(controller)
    }

    /**
     * Runs the owner LayoutModifierNode's `measure` with the packed Long turned back into
     * Constraints.
     */
    fun measure_3p2s80s_2(scope: h2_2, measurable: d2_2, constraints: Long): f2_2 =
        with(owner as a1_2) { scope.measure(measurable, Constraints(constraints)) }

    /**
     * Shows the refresh spinner, reloads the cart, then shows progress on the activity that the
     * response handler's host points to.
     */
    override fun onFlashMessage(message: FlashMessage) {
        val fragment = (owner as LegendResponseHandler).host as CartResultCallback
        fragment.activity.swipeRefreshLayout.setRefreshing(true)
        fragment.activity.loadCart()
        fragment.activity.showProgress()
    }

    fun a(resultInfo: Any?) {
        val requestKey = resultInfo as ActivityResult
        val b = owner as FragmentManager
        // FragmentManager keeps its launched-fragment queue and fragment store private; they are
        // reached by reflection.
        // Takes the oldest pending entry, if any; when the queue is empty the result is dropped.
        val s1 = (managerField(b, "mLaunchedFragments") as java.util.ArrayDeque<*>).pollFirst()
        if (s1 != null) {
            // The entry's `mWho` finds the fragment that started the request, and `mRequestCode`
            // is handed back with the result. If no fragment matches, the result is dropped.
            val targetIwho = managerField(s1, "mWho") as String
            val targetRc = managerField(s1, "mRequestCode") as Int
            val store = managerField(b, "mFragmentStore")!!
            val targetFragment = store.javaClass.getDeclaredMethod("findFragmentByWho", String::class.java).apply { isAccessible = true }.invoke(store, targetIwho) as Fragment?
            targetFragment?.onActivityResult(targetRc, requestKey.resultCode, requestKey.data)
        }
    }

    private fun managerField(target: Any, name: String): Any? =
        LibraryAccess.field(target, name)

    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    fun scheduleLinePrefetch(i: Int, scheduleForPrefetch: Function1<Any?, Any?>?): List<Any?> {
        val d = owner as f1_2
        val handles = ArrayList<Any?>()
        val preScheduledScrollKeys = if (scheduleForPrefetch == null) null else ArrayList<Any?>()
        // Layout info is read without registering snapshot read observers
        Snapshot.withoutReadObservation {
            // In approach mode the approach layout info is read; otherwise the current state value
            // is used. Null means no prefetch is scheduled.
            // This foundation version keeps no separate approach layout info; the current layout
            // info is used.
            val layoutInfo: g0_2? = d.layoutInfo
            if (layoutInfo != null) {
                val remainingPrefetches = Ref.IntRef()
                remainingPrefetches.element = 1
                val lines = (layoutInfo.javaClass.getMethod("getPrefetchInfoRetriever").invoke(layoutInfo) as Function1<Int, Any?>).invoke(i) as List<*>
                val size = lines.size
                for (index in 0 until size) {
                    val line = lines[index] as r_2<*, *>
                    // The prefetch state comes from a method on LazyGridState that is read by
                    // reflection on every iteration.
                    val prevState = f1_2::class.java.getMethod("getPrefetchState\$foundation_release").invoke(d) as LazyLayoutPrefetchState
                    val lineIndex = (line.first as Number).toInt()
                    val constraints = line.second as Constraints
                    // schedulePrecompositionAndPremeasure and its premeasure callback are not in
                    // this foundation version; the public schedulePrefetch schedules the same line.
                    handles.add(
                        prevState.schedulePrefetch(lineIndex, constraints)
                    )
                }
            }
        }
        return handles
    }

    /**
     * Calls the two-argument form with no prefetch callback.
     */
    fun scheduleLinePrefetch(i: Int): List<Any?> {
        return scheduleLinePrefetch(i, null)

    }

    /**
     * Ignores `i` and returns the FloatSpringSpec stored by the two-Float constructor, typed as a
     * FloatAnimationSpec.
     */
    fun get(i: Int): q0_2 = (owner as t0_2)

    /**
     * `owner` must be a FragmentActivity. `popBackStack` is queued on the activity's fragment
     * manager rather than run immediately.
     */
    fun popBackStack() {
        val activity = (owner as d0_2)
        activity.supportFragmentManager.popBackStack()
    }

    /**
     * Kinds 1 and 2 and the fallback branch reset paging to the first page and clear their
     * end-of-list flag before fetching, so the list is rebuilt from the start. Kinds 3, 4, 5, 7
     * and 8 simply refetch. Any `kind` not listed reaches the RecentlyViewedActivity branch.
     */
    override fun onRefresh() {
        when (kind) {
            1 -> {
                val activity = owner as CompletedWorkoutsActivity
                activity.pageNo = 1
                activity.exhausted = false
                CompletedWorkoutsActivity.fetchWorkouts(activity)
            }
            2 -> {
                val activity = owner as FavListActivity
                activity.page = 1
                activity.exhausted = false
                FavListActivity.fetchFavorites(activity)
            }
            3 -> FilterSearchResultsActivity.submitFilter(owner as FilterSearchResultsActivity)
            4 -> {
                val activity = owner as LiveStreamViewAllActivity
                activity.fetchLiveStreams()
            }
            5 -> (owner as BradaLorFragment).fetchBradaLor()
            7 -> (owner as PlaylistFragment).fetchPlaylists()
            8 -> PlayListViewAllActivity.fetchPlayLists(owner as PlayListViewAllActivity)
            else -> {
                val activity = owner as RecentlyViewedActivity
                activity.pageNo = 1
                activity.reachedEnd = false
                RecentlyViewedActivity.fetchVideos(activity)
            }
        }
    }

}
