package app.misc

import app.dispatch.DialogButtonListener
import android.app.AlertDialog
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.collection.c_2
import androidx.compose.ui.d0_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.node.a0_2
import androidx.compose.ui.node.c0_2
import androidx.compose.ui.node.c5_2
import androidx.compose.ui.node.m3_2
import androidx.compose.ui.node.p0_2
import androidx.compose.ui.node.q1_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.google.android.material.animation.AnimationUtils
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import com.apollographql.apollo.GraphQLCall.StatusEvent
import arrangement.Arrangement
import arrangement.HorizontalArrangement
import clock.Clock
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.apollographql.apollo.api.internal.b_2
import com.google.android.material.tabs.TabLayout
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.SuccessRunnable
import com.albelix.myfitapplib.App
import app.map.binder.BaseActivity
import com.albelix.utils.ItemClickCallback
import display.DisplayUtils
import features.LocationFeatures
import location.LocationClient
import location.LocationService
import markers.Marker
import org.json.JSONException
import org.json.JSONObject
import parcel.ParcelWriter
import pool.Resetter
import remote.RemoteCall
import runnables.ErrorRunnable
import saveable.Saver
import saveable.SaverScope
import summary.SummaryProvider
import tabs.TabView
import tasks.Continuation
import tasks.Task
import tasks.TaskCompletionSource
import text.TextRanges
import undo.UndoOperation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * One class serves several roles; kind chooses the behaviour for the roles that branch on it
 * (arrangement, toString).
 */
open class LayoutHelper(@JvmField val kind: Int) : y_2, m3_2, Clock, RemoteCall, HorizontalArrangement,
    ItemClickCallback, Continuation, b_2, SummaryProvider, RequestCallback, Saver, Resetter, ParcelWriter,
    Marker {

    /**
     * Instances built from an App always get kind 18.
     */
    constructor(app: App) : this(18)

    companion object {
        @JvmField
        var INSTANCE: LayoutHelper? = null

        @JvmField
        val SPACED: LayoutHelper = LayoutHelper(9)

        @JvmStatic
        fun indicatorBounds(layout: TabLayout, view: View?): RectF {
            // A null view gives an empty rect at 0,0, so animating from or to a missing tab moves
            // toward the origin.
            if (view == null) {
                return RectF()
            }
            // When layout.P is false and the view is a TabView, the indicator is sized to the
            // tab's content. In every other case it covers the whole view.
            if (!layout.P && view is TabView) {
                val contentWidth = view.contentWidth
                val contentHeight = view.contentHeight
                // The indicator is never narrower than 24dp. At density 2, minWidth is 48px, so
                // content 40px wide gets a 48px indicator.
                val minWidth = DisplayUtils.dpToPx(view.context, 24).toInt()
                val width = if (contentWidth < minWidth) minWidth else contentWidth
                // This is the midpoint of the view's edges. With left 100 and right 300, centerX
                // is 200, and a 48px width spans 176..224.
                val centerX = (view.right + view.left) / 2
                val centerY = (view.bottom + view.top) / 2
                val halfWidth = width / 2
                val top = centerY - contentHeight / 2
                val bottom = centerX / 2 + centerY
                return RectF(
                    (centerX - halfWidth).toFloat(),
                    top.toFloat(),
                    (halfWidth + centerX).toFloat(),
                    bottom.toFloat()
                )
            }
            return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
        }

        @JvmStatic
        fun parseLoginResponse(jsonObject: JSONObject) {
            // missing fields are skipped
            try {
                jsonObject.getString("Token")
            } catch (e: JSONException) {
            }
            try {
                val identity = jsonObject.getJSONObject("Identity")
                identity.getString("FirstName")
                identity.optString("LastName")
            } catch (e: JSONException) {
            }
            try {
                jsonObject.getString("UserId")
            } catch (e: JSONException) {
            }
        }

        @JvmStatic
        fun showMessageDialog(activity: BaseActivity, message: String) {
            val buttonHandler = LayoutHelper(14)
            val encText = Html.fromHtml(message)
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("")
            builder.setMessage(message)
            // The dialog cannot be dismissed by back or an outside tap; only the OK button closes
            // it.
            builder.setCancelable(false)
            builder.setPositiveButton(
                R.string.OK,
                DialogButtonListener(buttonHandler)
            )
            builder.setOnCancelListener { }
            builder.create().show()
        }
    }

    /**
     * Both callbacks post to the UI thread, so they are safe to call from a network thread.
     */
    override fun onError(request: BaseRequest?, error: ApiError?) {
        ThreadUtils.runOnUiThread(ErrorRunnable(error, 0))
    }

    /**
     * Parcel code 1 is sent one-way, and the task completes with null right away without waiting
     * for any reply.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val locationClient = client as LocationClient
        val source = completionSource as TaskCompletionSource
        val feature = LocationFeatures.FEATURE
        val context = locationClient.context
        val settings = com.google.android.gms.common.api.h_2(-1, -1, 0, true)
        val service = locationClient.getService() as LocationService
        val request = com.google.android.gms.common.api.g_2.a(settings)
        val parcel = service.obtainParcel()
        com.google.android.gms.internal.cast.d0_2.c(parcel, request)
        service.transactOneway(parcel, 1)
        source.setResult(null)
    }

    override fun apply(value: Any?) {
        val status = StatusEvent.SCHEDULED
    }

    override fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        // Kind 5 centres the children; every other kind spaces them evenly.
        when (kind) {
            5 -> Arrangement.INSTANCE.`placeCenter$foundation_layout`(totalSize, sizes, outPositions, false)
            else -> Arrangement.INSTANCE.`placeSpaceEvenly$foundation_layout`(totalSize, sizes, outPositions, false)
        }
    }

    override fun then(task: Task?): Any? {
        val locationApi = com.google.android.gms.internal.location.e.j
        return null
    }

    override fun c(): Int {
        return 16
    }

    override fun childHitTest_qzLsGqo(
        node: q1_2,
        position: Long,
        result: p0_2,
        pointerType: Int,
        isInLayer: Boolean
    ) {
        node.`hitTest_6fMxITs$ui_release`(position, result, pointerType, isInLayer)
    }

    /**
     * This gives per-axis scale factors, target divided by source, packed the same way as the
     * inputs. Source (100, 50) and target (200, 25) give (2.0, 0.5). A zero source axis gives
     * Infinity or NaN from float division.
     */
    override fun d(source: Long, target: Long): Long {
        val scaleX = Float.fromBits((target shr 32).toInt()) / Float.fromBits((source shr 32).toInt())
        val scaleY = Float.fromBits((target and 0xffffffffL).toInt()) / Float.fromBits((source and 0xffffffffL).toInt())
        // both factors packed into one long, x in the high bits
        return (scaleX.toRawBits().toLong() shl 32) or (scaleY.toRawBits().toLong() and 0xffffffffL)
    }

    override fun onSuccess(request: BaseRequest?, result: Any?) {
        ThreadUtils.runOnUiThread(SuccessRunnable(this))
    }

    override fun onItemClick(position: Int, view: View?) {
        position.toString()
    }

    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * This always returns false. The walk visits nodes flagged 0x10. The first matching delegate
     * replaces current in place. Later ones push current and themselves onto the stack, created
     * lazily with 16 slots. When exactly one delegate matched, the loop continues without popping.
     */
    override fun interceptOutOfBoundsChildEvents(node: d0_2?): Boolean {
        var current = node
        var stack: c_2<d0_2>? = null
        // walks the node and its matching delegates, using the stack for branches
        while (current != null) {
            if (current is c5_2) {
                current.x()
            } else if ((current.a_4 and 0x10) != 0 && current is c0_2) {
                var delegate: d0_2? = current.`getDelegate$ui_release`()
                var count = 0
                while (delegate != null) {
                    if ((delegate.a_4 and 0x10) != 0) {
                        if (++count == 1) {
                            current = delegate
                        } else {
                            if (stack == null) {
                                stack = c_2(arrayOfNulls<d0_2>(16), 0)
                            }
                            if (current != null) {
                                stack.c(current)
                                current = null
                            }
                            stack.c(delegate)
                        }
                    }
                    delegate = delegate.`getChild$ui_release`()
                }
                if (count == 1) {
                    continue
                }
            }
            current = a0_2.b(stack)
        }
        return false
    }

    /**
     * Null or empty text shows the not_set string instead of a blank summary.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        if (TextUtils.isEmpty(editTextPreference.e0)) {
            return editTextPreference.a.getString(R.string.not_set)
        }
        return editTextPreference.e0
    }

    /**
     * The list is cleared in place so the same instance can be reused.
     */
    override fun reset(value: Any?) {
        (value as MutableList<*>).clear()
    }

    /**
     * Null is written as length -1 so a reader can tell it apart from an empty array, which is
     * written as length 0.
     */
    override fun write(value: Any?, parcel: Parcel) {
        val chars = value as CharArray?
        if (chars == null) {
            parcel.writeInt(-1)
            return
        }
        parcel.writeInt(chars.size)
        parcel.writeCharArray(chars)
    }

    /**
     * Only left and right are interpolated; top and bottom keep the drawable's current values. At
     * fraction 0 the bounds equal the start rect, at 1 the end rect, and at 0.5 a start left of
     * 100 and end left of 300 give 200.
     */
    fun updateIndicator(layout: TabLayout, view: View?, view1: View?, fraction: Float, drawable: Drawable) {
        val startBounds = indicatorBounds(layout, view)
        val endBounds = indicatorBounds(layout, view1)
        drawable.setBounds(
            AnimationUtils.lerp(startBounds.left.toInt(), endBounds.left.toInt(), fraction),
            drawable.bounds.top,
            AnimationUtils.lerp(startBounds.right.toInt(), endBounds.right.toInt(), fraction),
            drawable.bounds.bottom
        )
    }

    /**
     * Positions must match save. A selection saved as start 3, end 7 is repacked from slots 3 and
     * 4.
     */
    override fun restore(value: Any?): Any? {
        val list = value as List<*>
        val index = list[0] as Int
        val preText = list[1] as String
        val postText = list[2] as String
        val preStart = list[3] as Int
        val preSelection = TextRanges.pack(preStart, list[4] as Int)
        val postStart = list[5] as Int
        val postSelection = TextRanges.pack(postStart, list[6] as Int)
        val timeInMillis = list[7] as Long
        return UndoOperation(index, preText, postText, preSelection, postSelection, timeInMillis)
    }

    /**
     * The list order is a contract with restore: index, preText, postText, then pre start/end,
     * post start/end, then time. Start is the high 32 bits and end is the low 32 bits.
     */
    override fun save(scope: SaverScope, value: Any?): Any? {
        val operation = value as UndoOperation
        val preSelection = operation.preSelection
        val postSelection = operation.postSelection
        // selections are stored as start/end pairs
        return listOf(
            operation.index,
            operation.preText,
            operation.postText,
            (preSelection shr 32).toInt(),
            (preSelection and 0xffffffffL).toInt(),
            (postSelection shr 32).toInt(),
            (0xffffffffL and postSelection).toInt(),
            operation.timeInMillis
        )
    }

    override fun shouldHitTestChildren(node: q1_2): Boolean {
        return true
    }

    /**
     * Only kinds 5 and 6 have readable names; this must stay in step with arrange.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> "AbsoluteArrangement#Center"
            6 -> "AbsoluteArrangement#SpaceEvenly"
            else -> super.toString()
        }
    }
}
