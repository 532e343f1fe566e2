/*
 * Forwards callbacks from many unrelated sources to one target object fixed at construction. The
 * integer mode picks which cast and branch applies. Network results and failures are wrapped in
 * runnables that carry a numeric code and are posted to the target activity's UI thread.
 * Flash-message taps hide the message and reload the owning screen, and billing callbacks set
 * flags on a manager or purchase controller. The remaining overrides hand drawing transforms, text
 * input, key mapping, layout measurement and list prefetching to the target, cast to the matching
 * type. Every method assumes target has the type its branch casts to; any other type throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.dispatch3

import app.billing.BillingManager
import app.billing.PurchaseUpdate
// Mode 7 is the playlist screen's load: its target is the PlaylistFragment that issued it.
import app.callback.PlaylistFragment as ApiCallback
import app.callback.PlaylistCallback
import app.callback.ResultRunnable
import app.callback.BradaLorFragment
import app.callback.SwitchRunnable
import app.dispatch.LegendPaymentListener
import app.dispatch.LegendResponseHandler
import app.dispatch.ResultTask
import app.dispatch.ScheduleDetailsCallbacks
import com.albelix.IAP.IapWebviewController
import com.albelix.legend.LegendAttendeeSelectionActivity
import com.albelix.legend.LegendMembershipActivity
import com.albelix.legend.CreateCartSuccessTask
import com.albelix.legend.LegendScheduleBaseActivity
import com.albelix.legend.modal.CartResponseDTO
import com.albelix.bradaLor.CompletedWorkoutsActivity
import com.albelix.bradaLor.FavListActivity
import com.albelix.bradaLor.FilterSearchResultsActivity
import com.albelix.bradaLor.LiveStreamViewAllActivity
import com.albelix.bradaLor.PlayListActivityDetail
import com.albelix.bradaLor.PlayListViewAllActivity
import com.albelix.bradaLor.RecentlyViewedActivity
import com.albelix.bradaLor.TagListActivity
import com.albelix.utils.FlashMessage
import com.albelix.utils.FlashMessageListener
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import androidx.compose.ui.graphics.drawscope.DrawContext as r_2
import android.view.KeyEvent
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.l3_2
import androidx.compose.foundation.lazy.i1_2
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.t0_2
import androidx.compose.foundation.text.e3_2
import androidx.compose.foundation.text.g2_2
import androidx.compose.foundation.text.i2_2
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.graphics.drawscope.j_2
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.ApproachMeasureScope
import androidx.compose.ui.node.a4_2
import androidx.compose.ui.node.v3_2
import androidx.compose.ui.text.input.v_2
import androidx.compose.ui.text.input.z0_2
import java.lang.ref.WeakReference
import java.util.HashSet
import k1.f_2
import app.auth2.ApiCallback as BradaLorCallback
import app.auth2.ApiRequest as BradaLorRequest
import androidx.compose.foundation.lazy.h
import androidx.compose.foundation.lazy.b
import androidx.compose.foundation.lazy.`getPrefetchState$foundation_release`
import androidx.compose.foundation.lazy.layout.`schedulePrecompositionAndPremeasure__EkL__Y$foundation_release`
import androidx.compose.runtime.getValue_3
import androidx.compose.ui.graphics.h
import androidx.compose.ui.graphics.b
import androidx.compose.ui.graphics.a
import androidx.compose.ui.graphics.g
import androidx.compose.ui.graphics.concat_58bKbWc
import androidx.compose.ui.graphics.clipPath_mtrdD_E
import androidx.compose.ui.graphics.drawscope.d
import androidx.compose.ui.graphics.drawscope.n
import androidx.compose.ui.layout.approachMeasure_3p2s80s
import androidx.compose.ui.node.measure_3p2s80s
import androidx.activity.result.ActivityResult
import androidx.fragment.app.F
import androidx.fragment.app.c
import androidx.fragment.app.w
import androidx.fragment.app.f
import t6.a

class CartCountCallback: BradaLorCallback, FlashMessageListener, androidx.compose.animation.core.z_2, t0_2,
    i2_2, j_2, v3_2, a4_2, v_2,
    g.b_2, RequestCallback, com.android.billingclient.api.BillingClientStateListener {
    // selects which of the wrapped behaviours this instance serves
    @JvmField
    val mode: Int
    /**
     * The object each method casts and forwards to; its runtime type must match the mode or the
     * method being called.
     */
    @JvmField
    val target: Any

    companion object {
        /**
         * Volatile, so a write on one thread is seen by reads on others; no constructor or method
         * here assigns it.
         */
        @Volatile
        @JvmField
        var instance: CartCountCallback? = null
    }

    /**
     * Callers pair each target with the mode whose branches cast it, for example a FavListActivity
     * with mode 2.
     */
    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Mode 0 matches no explicit branch in the when-based methods, so those methods take their
     * else paths.
     */
    constructor(){
        mode = 0
        target = HashSet<Any>()
    }

    /**
     * Mode 13 builds one element per index of values, each combining first and second with
     * values[i]; get(index) reads them back, so indexes outside 0 until values.size throw.
     */
    constructor(first: Float, second: Float, values: AnimationVector) {
        mode = 13
        val size = values.size
        // For a vector of size 2 this yields two specs: index 0 is built from values[0] and index
        // 1 from values[1].
        target = Array(size) { i -> androidx.compose.animation.core.FloatSpringSpec(first, second, values[i]) }
    }

    /**
     * Each mode posts a ResultRunnable holding this callback, the result and the request, with an
     * even code. The matching onError branch uses the next odd code, so mode 3 uses 4 on success
     * and 5 on failure. Modes without a branch, such as 6, reach the TagListActivity cast with
     * code 22.
     */
    override fun onSuccess(snapshot: BradaLorRequest?, index: Any?) {
        when (mode) {
            1 -> {
                (target as CompletedWorkoutsActivity).runOnUiThread(ResultRunnable(this,index,snapshot,0))
            }
            2 -> {
                (target as FavListActivity).runOnUiThread(ResultRunnable(this,index,snapshot,2))
            }
            3 -> {
                (target as FilterSearchResultsActivity).runOnUiThread(ResultRunnable(this,index,snapshot,4))
            }
            4 -> {
                (target as LiveStreamViewAllActivity).runOnUiThread(ResultRunnable(this,index,snapshot,6))
            }
            5 -> {
                // f() is checked before use; when it returns null, no runnable is posted and the
                // result is dropped.
                if ((target as BradaLorFragment).f() != null ){
                    ((target as BradaLorFragment).f())!!.runOnUiThread(ResultRunnable(this,index,snapshot,8))
                }
            }
            7 -> {
                // Follows the same null check as mode 5, but with code 10 on success and 11 on
                // failure.
                if ((target as ApiCallback).f() != null ){
                    ((target as ApiCallback).f())!!.runOnUiThread(ResultRunnable(this,index,snapshot,10))
                }
            }
            8 -> {
                (target as PlayListViewAllActivity).runOnUiThread(ResultRunnable(this,index,snapshot,12))
            }
            9 -> {
                (target as RecentlyViewedActivity).runOnUiThread(ResultRunnable(this,index,snapshot,14))
            }
            else -> {
                (target as TagListActivity).runOnUiThread(ResultRunnable(this,index,snapshot,22))
            }
        }
    }

    /**
     * Its branches mirror onSuccess case by case, so a result and an error for the same mode reach
     * the same target and differ only in the odd code and the error payload.
     */
    override fun onError(snapshot: BradaLorRequest?, error: ApiError?) {
     when (mode) {
            1 -> {
                (target as CompletedWorkoutsActivity).runOnUiThread(ResultRunnable(this,error,snapshot,1))
            }
            2 -> {
                (target as FavListActivity).runOnUiThread(ResultRunnable(this,error,snapshot,3))
            }
            3 -> {
                (target as FilterSearchResultsActivity).runOnUiThread(ResultRunnable(this,error,snapshot,5))
            }
            4 -> {
                (target as LiveStreamViewAllActivity).runOnUiThread(ResultRunnable(this,error,snapshot,7))
            }
            5 -> {
                if ((target as BradaLorFragment).f() != null){
                    ((target as BradaLorFragment).f())!!.runOnUiThread(ResultRunnable(this,error,snapshot,9))
                }
            }
            7 -> {
                if ((target as ApiCallback).f() != null){
                    ((target as ApiCallback).f())!!.runOnUiThread(ResultRunnable(this,error,snapshot,11))
                }
            }
            8 -> {
                (target as PlayListViewAllActivity).runOnUiThread(ResultRunnable(this,error,snapshot,13))
            }
            9 -> {
                (target as RecentlyViewedActivity).runOnUiThread(ResultRunnable(this,error,snapshot,15))
            }
            else -> {
                (target as TagListActivity).runOnUiThread(ResultRunnable(this,error,snapshot,23))
            }
        }
    }

    /**
     * Mode 25 casts the response to CartResponseDTO, and mode 26 casts it to BaseRequest with code
     * 18. Any other mode posts SwitchRunnable 22 with the request only, so the response is not
     * passed on.
     */
    override fun onRequestSucceeded(request: BaseRequest?, response: Any?) {
        when (mode) {
            25 -> {
                (target as LegendAttendeeSelectionActivity).runOnUiThread(CreateCartSuccessTask(this,response as CartResponseDTO?,request))
            }
            26 -> {
                (target as LegendScheduleBaseActivity).runOnUiThread(LegendResponseHandler(this,response as BaseRequest?,request,18))
            }
            else -> {
                (target as LegendMembershipActivity).runOnUiThread(SwitchRunnable(22,this, request))
            }
        }
    }

    /**
     * Mode 25 passes (error, request) with code 15, while mode 26 passes (request, error) with
     * code 19, so each handler must read its arguments in its own order.
     */
    override fun onRequestFailed(request: BaseRequest?, error: ApiError?) {
        when (mode) {
            25 -> {
                (target as LegendAttendeeSelectionActivity).runOnUiThread(LegendResponseHandler(this,error,request,15))
            }
            26 -> {
                (target as LegendScheduleBaseActivity).runOnUiThread(LegendResponseHandler(this,request,error,19))
            }
            else -> {
                (target as LegendMembershipActivity).runOnUiThread(ResultTask(this,error,request,8))
            }
        }
    }

    /**
     * Takes the entry that pollLast returns from F, looks up a fragment through c.k using the
     * entry's a, and hands that fragment the entry's d with the result code and data.
     */
    override fun a(it: Any?) {
        // A value that is not an ActivityResult throws here, before F is touched.
        it as ActivityResult
        val d = (target as androidx.fragment.app.FragmentManager).F.pollLast()
        // If pollLast returns null, or if c.k finds no fragment, the result is dropped without
        // error.
        if (d != null) {
            val clazz = d.a
            val who = d.d
            val fragment = (target as androidx.fragment.app.FragmentManager).c.k(clazz)
            if (fragment != null) {
                fragment.w(who, it.resultCode, it.data)
            }
        }
    }

    /**
     * Each branch hides the message before reloading, so the message is gone while the new data
     * loads. Modes 10, 11 and 24 reach the screen through the owner or host of the runnable stored
     * as target.
     */
    override fun onFlashMessage(message: FlashMessage) {
        when (mode) {
            6 -> {

                (target as PlayListActivityDetail).flashMessage.hide(true)
                (target as PlayListActivityDetail).fetchDetail()
            }
            10 -> {
                (((target as ResultRunnable).owner as PlaylistCallback).filterFragment.flashMessage).hide(true)
                ((((target as ResultRunnable).owner as PlaylistCallback).filterFragment.fetchPlaylists()))
            }
            11 -> {
                ((((target as ResultRunnable).owner  as m6.PlaylistScreenCallback).d) as TagListActivity).flashMessage.hide(true)
                ((((target as ResultRunnable).owner  as m6.PlaylistScreenCallback).d) as TagListActivity).fetchTagItems()
                ((((target as ResultRunnable).owner  as m6.PlaylistScreenCallback).d) as TagListActivity).refreshState()
            }
            // Any exception from the hide or the reload is swallowed. The hide after the try runs
            // either way, so the message is hidden even if the reload threw after an earlier hide.
            24 -> {
                try {
                    (((target as LegendResponseHandler).host as ScheduleDetailsCallbacks).details.flashMessage.hide(true))
                    (((target as LegendResponseHandler).host as ScheduleDetailsCallbacks).details.reloadDetails())
                } catch (ex: Exception){

                }
                (((target as LegendResponseHandler).host as ScheduleDetailsCallbacks).details.flashMessage.hide(true))
            }
            else -> {
                ((target as ResultTask).source  as LegendPaymentListener).activity.swipeRefresh.isRefreshing = true
                (((target as ResultTask).source  as LegendPaymentListener).activity.flashMessage).hide(true)
                (((target as ResultTask).source  as LegendPaymentListener).activity.reloadData())
            }
        }
    }

    /**
     * Only when a is 0 does the manager become connected and a pending action run. Any other value
     * leaves isConnected as it was.
     */
    fun onStateChanged(billingResult: t6.c_2) {
        val manager = target as BillingManager
        BillingManager.getInstance()
        if (billingResult.a == 0) {
            manager.isConnected = true
            val action = manager.pendingAction
            // Action 2 returns right after queryPurchases, so actions 1 and 2 never both run; any
            // other value runs neither.
            if (action == 2) {
                manager.queryPurchases()
                return
            }
            if (action == 1) manager.resumePendingRequest()
        }
    }

    /**
     * Runs on billing disconnect, so later callers see the manager as not connected until
     * onStateChanged sees a 0 again.
     */
    fun clearFlag() { (target as BillingManager).isConnected =false; }

    /** Billing client connection finished (mode 23): handled by onStateChanged. */
    override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.BillingResult) = onStateChanged(billingResult)

    /** Billing client connection lost (mode 23): the manager is no longer connected. */
    override fun onBillingServiceDisconnected() = clearFlag()

    /**
     * The pending flag is cleared before the update is handed on, so handlePurchaseUpdate sees no
     * purchase pending.
     */
    fun onIapResult(update: PurchaseUpdate) {
        val controller = target as IapWebviewController
        controller.isPurchasePending = false
        controller.handlePurchaseUpdate(update)
    }

    /** A purchase step failed: the purchase page stops waiting and shows the failure. */
    fun report(error: app.billing.VideoController) {
        val controller = target as IapWebviewController
        controller.purchaseInProgress = false
        // Copies only the title and message into the BillingError; its third argument is always
        // null here.
        controller.showError(app.billing.BillingError(error.title, error.message, null))
    }

    /** The product-details failure path names the same step [report]. */
    fun showError(error: app.billing.VideoController) = report(error)

    /**
     * Valid only for the mode-13 constructor, whose target is the spec array. Any index outside 0
     * until size throws ArrayIndexOutOfBoundsException.
     */
    override fun get(index: Int): FloatAnimationSpec =
        (target as Array<androidx.compose.animation.core.FloatSpringSpec>)[index]

    /**
     * Passes the offsets straight to the canvas's h.
     */
    override fun k(x: Float, y: Float) = (target as r_2).canvas.h(x, y)

    /**
     * center packs the x float's bits in its high 32 bits and the y float's bits in its low 32
     * bits. The pivot is passed to h, then b runs, then h gets the negated pivot, so b acts about
     * center.
     */
    override fun i(degrees: Float, center: Long) = with((target as r_2).canvas) {
        // Worked example: center built from x = 10f and y = 20f gives h(10, 20), then b(degrees),
        // then h(-10, -20).
        h(Float.fromBits((center shr 32).toInt()), Float.fromBits((center and 0xffffffffL).toInt()))
        b(degrees)
        h(-Float.fromBits((center shr 32).toInt()), -Float.fromBits((center and 0xffffffffL).toInt()))
    }

    /**
     * Uses the same pivot sequence as the method above, with a(scaleX, scaleY) as the middle step.
     */
    override fun j(scaleX: Float, scaleY: Float, center: Long) =
        with((target as r_2).canvas) {
            h(Float.fromBits((center shr 32).toInt()), Float.fromBits((center and 0xffffffffL).toInt()))
            a(scaleX, scaleY)
            h(-Float.fromBits((center shr 32).toInt()), -Float.fromBits((center and 0xffffffffL).toInt()))
        }

    // shrinks the drawing size by the insets, then moves the origin to the top-left inset
    override fun d(left: Float, top: Float, right: Float, bottom: Float) {
        val scope = target as r_2
        val canvas = scope.canvas
        // Worked example: for d() of 100 by 80 with left 10, top 5, right 20 and bottom 15, the
        // width is 70 and the height is 60.
        val width = Float.fromBits((scope.d() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((scope.d() and 0xffffffffL).toInt()) - (bottom + top)
        // Repacks the size with the width in the high 32 bits and the height in the low 32 bits,
        // matching how d() was read.
        val size = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
        // The check !(x >= 0) also rejects NaN, so a negative or NaN dimension throws before n is
        // called.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f) || !(Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            androidx.compose.ui.graphics.throwIllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        // The size is applied before the origin moves, and h(left, top) then shifts drawing by the
        // left and top insets.
        scope.n(size)
        canvas.h(left, top)
    }

    /**
     * The clip bounds and mode pass unchanged to the canvas's g.
     */
    override fun b(left: Float, top: Float, right: Float, bottom: Float, mode: Int) =
        (target as r_2).canvas.g(left, top, right, bottom, mode)

    /**
     * The value array is passed to the canvas as given, without copying or checking.
     */
    override fun transform_58bKbWc(values: FloatArray) =
        (target as r_2).canvas.concat_58bKbWc(values)

    override fun clipPath_mtrdD_E(path: Path, mode: Int) =
        (target as r_2).canvas.clipPath_mtrdD_E(path, mode)

    /**
     * Calls the function that z0_2.i returns for the target, with the command list.
     */
    override fun onEditCommands(editCommands: List<*>) {
        z0_2.i(target as z0_2).invoke(editCommands)
    }

    /**
     * Sends the event to the object that z0_2.f returns for the target.
     */
    override fun onKeyEvent(event: KeyEvent) {
        z0_2.f(target as z0_2).sendKeyEvent(event)
    }

    /**
     * Removes only the first weak reference whose referent equals connection and then stops.
     * iterator.remove keeps the iteration valid while removing. With a null connection, the first
     * cleared reference matches and is removed; an unmatched connection leaves the collection
     * unchanged.
     */
    override fun onConnectionClosed(connection: androidx.compose.ui.text.input.q0_2?) {
        val prev = (target as z0_2)
        val iterator = z0_2.h(prev).iterator()
        while (iterator.hasNext()) {
            if ((iterator.next() as WeakReference<*>).get() == connection) {
                iterator.remove()
                return
            }
        }
    }

    /**
     * Used for the approach pass; the other measure override below covers the ordinary pass on a
     * LayoutModifierNode.
     */
    override fun measure_3p2s80s(
        measure: ApproachMeasureScope?,
        measurable: Measurable?,
        constraints: Long
    ): MeasureResult = (target as androidx.compose.ui.layout.ApproachLayoutModifierNode).approachMeasure_3p2s80s(measure, measurable, constraints)

    override fun measure_3p2s80s_2(
        measure: MeasureScope?,
        measurable: Measurable?,
        constraints: Long
    ): MeasureResult = (target as androidx.compose.ui.node.LayoutModifierNode).measure_3p2s80s(measure, measurable, constraints)

    /**
     * Modifiers are checked in a fixed order: shift with ctrl, then ctrl, then shift, then alt.
     * Ctrl with alt therefore uses the ctrl table, and alt with shift uses the shift table. For
     * example, ctrl+shift with e3_2.i gives SELECT_LEFT_WORD, while ctrl alone with e3_2.i gives
     * LEFT_WORD.
     */
    override fun map_ZmokQxo(event: KeyEvent): g2_2? {
        var command: g2_2? = null
        if (f_2.isShiftPressed_ZmokQxo(event) && f_2.isCtrlPressed_ZmokQxo(event)) {
            val key = f_2.getKey_ZmokQxo(event)
            command = when {
                k1.b_2.a(key, e3_2.i) -> g2_2.SELECT_LEFT_WORD
                k1.b_2.a(key, e3_2.j) -> g2_2.SELECT_RIGHT_WORD
                k1.b_2.a(key, e3_2.k) -> g2_2.SELECT_PREV_PARAGRAPH
                k1.b_2.a(key, e3_2.l) -> g2_2.SELECT_NEXT_PARAGRAPH
                else -> null
            }
        } else if (f_2.isCtrlPressed_ZmokQxo(event)) {
            val key = f_2.getKey_ZmokQxo(event)
            command = when {
                k1.b_2.a(key, e3_2.i) -> g2_2.LEFT_WORD
                k1.b_2.a(key, e3_2.j) -> g2_2.RIGHT_WORD
                k1.b_2.a(key, e3_2.k) -> g2_2.PREV_PARAGRAPH
                k1.b_2.a(key, e3_2.l) -> g2_2.NEXT_PARAGRAPH
                k1.b_2.a(key, e3_2.c) -> g2_2.DELETE_PREV_CHAR
                k1.b_2.a(key, e3_2.v) -> g2_2.DELETE_NEXT_WORD
                k1.b_2.a(key, e3_2.u) -> g2_2.DELETE_PREV_WORD
                k1.b_2.a(key, e3_2.h) -> g2_2.DESELECT
                else -> null
            }
        } else if (f_2.isShiftPressed_ZmokQxo(event)) {
            val key = f_2.getKey_ZmokQxo(event)
            command = when {
                k1.b_2.a(key, e3_2.p) -> g2_2.SELECT_LINE_START
                k1.b_2.a(key, e3_2.q) -> g2_2.SELECT_LINE_END
                else -> null
            }
        } else if (f_2.isAltPressed_ZmokQxo(event)) {
            val key = f_2.getKey_ZmokQxo(event)
            command = when {
                k1.b_2.a(key, e3_2.u) -> g2_2.DELETE_FROM_LINE_START
                k1.b_2.a(key, e3_2.v) -> g2_2.DELETE_TO_LINE_END
                else -> null
            }
        }
        // command is also null when a modifier branch matched but its key did not, so those keys
        // fall back as well.
        if (command == null) {
            // no shortcut of its own: defer to the wrapped key mapping
            return (target as i2_2).map_ZmokQxo(event)
        }
        return command
    }

    /**
     * Reads the measure result from h(state) through Snapshot.makeCurrentNonObservable. The
     * finally block restores the previous snapshot state and read observer even if the read or the
     * cast throws.
     */
    override fun schedulePrefetch(index: Int, constraints: kotlin.jvm.functions.Function1<Any?, Any?>?): LazyLayoutPrefetchState.PrefetchHandle {
        val state = (target as i1_2)
        val snapshot = Snapshot.currentThreadSnapshot
        val observer = snapshot?.readObserver
        val previous = Snapshot.makeCurrentNonObservable(snapshot)

        val factory = try {
            i1_2.h(state).getValue_3() as LazyListMeasureResult
        } finally {
            Snapshot.restoreNonObservable(snapshot, previous, observer)
        }

        // The prefetch uses the index, the child constraints of the measure result just read,
        // state.b, and an l3_2 built from the caller's constraints, the index and that result.
        return state.`getPrefetchState$foundation_release`().`schedulePrecompositionAndPremeasure__EkL__Y$foundation_release`(
            index,
            factory.childConstraints.value,
            state.b,
            l3_2(constraints, index, factory, 1)
        )
    }
}
