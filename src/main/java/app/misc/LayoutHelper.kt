/*
 * Collects many unrelated callback, saver and helper roles in one class, and the kind field picks
 * the behaviour for horizontal arrangement and toString. The companion holds stateless helpers:
 * tab indicator bounds, which updateIndicator interpolates between two tabs, the
 * LinearLayoutManager checks, a session JSON check that records a sync time, and a message dialog.
 * Where the Compose or Material members needed are internal, they are reached by reflection: the
 * pointer hit test, the delegate walk in interceptOutOfBoundsChildEvents, and the undo-operation
 * Saver. In that Saver, save and restore must agree on the order of an eight-entry list.
 */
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
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.google.android.material.animation.AnimationUtils
import request.ApiError
import request.BaseRequest
import request.RequestCallback
import com.apollographql.apollo.GraphQLCall.StatusEvent
import androidx.compose.foundation.layout.Arrangement
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.apollographql.apollo.api.internal.Action
import com.google.android.material.tabs.TabLayout
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.StartupRunnable
import dialogs.DismissSource
import com.albelix.myfitapplib.App
import app.map.binder.BaseActivity
import com.albelix.utils.ViewPositionListener
import com.google.android.material.internal.ViewUtils
import com.google.android.gms.common.internal.BaseGmsClient
import org.json.JSONException
import org.json.JSONObject
import com.bumptech.glide.util.pool.FactoryPools.Resetter
import com.google.android.gms.common.api.internal.RemoteCall
import app.map.binder.SessionFailureTask as ErrorRunnable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.preference.Preference.SummaryProvider
import com.google.android.material.tabs.TabLayout.TabView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * One class serves several roles; kind chooses the behaviour for the roles that branch on it
 * (arrangement, toString).
 */
// Library supertypes with no public form (ContentScale-like scale, node hit-test source, parcel writer,
// marker) are left off the header; their methods stay as plain members.
open class LayoutHelper(@JvmField val kind: Int) : RemoteCall<Any, Any>, Arrangement.Horizontal,
    ViewPositionListener, Continuation<Any?, Any?>, Action<Any>, SummaryProvider<Preference>, RequestCallback, Saver<Any, Any>, Resetter<Any>,
    DismissSource {

    /**
     * The App argument is not read, and the instance always gets kind 18.
     */
    constructor(app: App) : this(18)

    companion object {
        @JvmField
        var INSTANCE: LayoutHelper? = null

        // Kind 9 is neither 5 nor 6, so this instance arranges with SpaceEvenly and its toString
        // falls back to the default.
        @JvmField
        val SPACED: LayoutHelper = LayoutHelper(9)

        @JvmStatic
        fun tabIndicatorRect(layout: TabLayout, view: View?): RectF = indicatorBounds(layout, view)

        /** Sticky headers need a LinearLayoutManager; its orientation and reverse flag are read from it. */
        @JvmStatic
        fun getOrientation(recyclerView: RecyclerView): Int {
            // A null layoutManager is not a LinearLayoutManager either, so it also throws.
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                return layoutManager.orientation
            }
            throw IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.")
        }

        @JvmStatic
        fun isReverseLayout(recyclerView: RecyclerView): Boolean {
            // Uses the same check as getOrientation, so both fail together for any other layout
            // manager.
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                return layoutManager.reverseLayout
            }
            throw IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.")
        }

        @JvmStatic
        fun indicatorBounds(layout: TabLayout, view: View?): RectF {
            // A missing view gives an all-zero rect, so updateIndicator interpolates toward x = 0
            // on that side.
            if (view == null) {
                return RectF()
            }
            // Content-sized bounds apply only when the indicator is not full width and the view is
            // a TabView; every other case takes the whole view bounds below.
            if (!layout.isTabIndicatorFullWidth && view is TabView) {
                // TabView's content size getters are package-private in Material, so they are read by reflection.
                val contentWidth = TabView::class.java.getDeclaredMethod("getContentWidth").apply { isAccessible = true }.invoke(view) as Int
                val contentHeight = TabView::class.java.getDeclaredMethod("getContentHeight").apply { isAccessible = true }.invoke(view) as Int
                // The indicator is at least 24dp wide. For example, with content 40px at density 2
                // the minimum is 48px, so width is 48, and with centre 100 it spans 76 to 124.
                val minWidth = ViewUtils.dpToPx(view.context, 24).toInt()
                val width = if (contentWidth < minWidth) minWidth else contentWidth
                // The centre is in the parent's coordinates, and integer division rounds it down.
                val centerX = (view.right + view.left) / 2
                val centerY = (view.bottom + view.top) / 2
                val halfWidth = width / 2
                // Both halves use integer division, so an odd height loses a pixel; for example
                // height 15 gives top cy - 7 and bottom cy + 7.
                val top = centerY - contentHeight / 2
                val bottom = contentHeight / 2 + centerY
                return RectF(
                    (centerX - halfWidth).toFloat(),
                    top.toFloat(),
                    (halfWidth + centerX).toFloat(),
                    bottom.toFloat()
                )
            }
            return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
        }

        // The fields read are discarded, and every JSONException is caught, so the timestamp at
        // the end is written whatever keys the object has.
        @JvmStatic
        fun checkSessionFields(jsonObject: JSONObject) {
            // missing fields are skipped
            try {
                jsonObject.getString("Token")
            } catch (e: JSONException) {
            }
            try {
                // If Identity is absent, neither name is read; optString on LastName never throws
                // on a missing key.
                val identity = jsonObject.getJSONObject("Identity")
                identity.getString("FirstName")
                identity.optString("LastName")
            } catch (e: JSONException) {
            }
            try {
                jsonObject.getString("UserId")
            } catch (e: JSONException) {
            }
            // the member's profile is now in sync: BLActivityScheduleDetails reloads it only once
            // this time, in the preferences it reads, is ten minutes old
            App.instance.getSharedPreferences("com.myfitapp.config", 0).edit()
                .putLong("BLCONFIG_IS_LAST_SYNC_KEY", System.currentTimeMillis() / 1000L).apply()
        }

        @JvmStatic
        fun showMessageDialog(activity: BaseActivity, message: String) {
            // A fresh kind-14 instance is handed to the button listener for each dialog.
            val buttonHandler = LayoutHelper(14)
            // The message is treated as HTML, so tags in it are rendered as styling rather than
            // shown as text.
            val encText = Html.fromHtml(message)
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("")
            builder.setMessage(encText)
            // Back and outside touches do not dismiss the dialog, so the OK button is the only way
            // to close it.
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
     * The callback may run on any thread, so the failure task is posted to the UI thread with the
     * error, which may be null, and 0.
     */
    override fun onRequestFailed(request: BaseRequest?, error: ApiError?) {
        ThreadUtils.runOnUiThread(ErrorRunnable(error, 0))
    }

    /**
     * Both arguments are cast unchecked, so wrong types throw ClassCastException. On success the
     * task completes at once with a null result.
     */
    override fun accept(client: Any, completionSource: Any) {
        val locationClient = client as BaseGmsClient<*>
        val source = completionSource as TaskCompletionSource<Any?>
        val context = locationClient.context
        // The feature, the request settings and the one-way call (code 1) on the location service
        // are internal to Play services and have no public form, so no request parcel is sent here.
        source.setResult(null)
    }

    override fun apply(value: Any) {
        val status = StatusEvent.SCHEDULED
    }

    /**
     * Kind 5 centres the children and every other kind spaces them evenly. The Absolute variants
     * ignore layoutDirection, so RTL layouts are not mirrored. For example, totalSize 300 with
     * sizes [50, 50] leaves a gap of 200/3, which puts the children at 67 and 183.
     */
    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        when (kind) {
            5 -> with(Arrangement.Absolute.Center) { arrange(totalSize, sizes, layoutDirection, outPositions) }
            else -> with(Arrangement.Absolute.SpaceEvenly) { arrange(totalSize, sizes, layoutDirection, outPositions) }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val locationApi = com.google.android.gms.location.LocationServices.API
        return null
    }

    fun c(): Int {
        return 16
    }

    /**
     * The first public method whose name starts with "hitTest-" is taken; if there is none, first
     * throws NoSuchElementException. The position is passed through as a packed long.
     */
    fun childHitTest_qzLsGqo(
        node: Any,
        position: Long,
        result: Any,
        pointerType: Int,
        isInLayer: Boolean
    ) {
        // NodeCoordinator and HitTestResult are internal to Compose UI, so the hit test is reached by reflection.
        node.javaClass.methods.first { it.name.startsWith("hitTest-") }.invoke(node, position, result, pointerType, isInLayer)
    }

    /**
     * Each long holds two float bit patterns, x in the high half. Each target component is divided
     * by the matching source component; for example, source (100, 50) and target (200, 25) give
     * (2, 0.5). A zero source component yields Infinity or NaN.
     */
    fun d(source: Long, target: Long): Long {
        val scaleX = Float.fromBits((target shr 32).toInt()) / Float.fromBits((source shr 32).toInt())
        val scaleY = Float.fromBits((target and 0xffffffffL).toInt()) / Float.fromBits((source and 0xffffffffL).toInt())
        // both factors packed into one long, x in the high bits
        return (scaleX.toRawBits().toLong() shl 32) or (scaleY.toRawBits().toLong() and 0xffffffffL)
    }

    /**
     * The result is ignored, and the startup task is posted to the UI thread.
     */
    override fun onRequestSucceeded(request: BaseRequest?, result: Any?) {
        ThreadUtils.runOnUiThread(StartupRunnable(4))
    }

    override fun onPositionClicked(position: Int, view: View?) {
        position.toString()
    }

    /**
     * The time is measured since boot and includes deep sleep, so it is not affected by wall-clock
     * changes.
     */
    fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Calls interceptOutOfBoundsChildEvents on every PointerInputModifierNode it reaches, and
     * returns false in every case.
     */
    fun interceptOutOfBoundsChildEvents(node: Modifier.Node?): Boolean {
        var current = node
        var stack: MutableVector<Modifier.Node>? = null
        // walks the node and its matching delegates, using the stack for branches
        while (current != null) {
            if (current is PointerInputModifierNode) {
                current.interceptOutOfBoundsChildEvents()
            } else if ((kindSet(current) and 0x10) != 0 && current is DelegatingNode) {
                // A delegating node is only expanded when its kind set has the same 0x10 bit that
                // its delegates are checked for.
                var delegate: Modifier.Node? = DelegatingNode::class.java.getMethod("getDelegate\$ui_release").invoke(current) as Modifier.Node?
                var count = 0
                while (delegate != null) {
                    if ((kindSet(delegate) and 0x10) != 0) {
                        // The first match is kept in current, so no stack is allocated for a
                        // single delegate. On a second match the held node and every later match
                        // are pushed. For matches A, B, C the stack becomes [A, B, C], and C is
                        // visited first.
                        if (++count == 1) {
                            current = delegate
                        } else {
                            if (stack == null) {
                                stack = androidx.compose.runtime.collection.mutableVectorOf<Modifier.Node>()
                            }
                            if (current != null) {
                                stack.add(current)
                                current = null
                            }
                            stack.add(delegate)
                        }
                    }
                    delegate = Modifier.Node::class.java.getMethod("getChild\$ui_release").invoke(delegate) as Modifier.Node?
                }
                // With exactly one match, the walk moves straight to that delegate.
                if (count == 1) {
                    continue
                }
            }
            // Any other case, including plain nodes and zero or several matches, pops the most
            // recently pushed node; an empty or never-created stack ends the loop.
            current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
        }
        return false
    }

    /** Modifier.Node's kind set is internal to Compose UI; read by reflection. */
    private fun kindSet(node: Modifier.Node): Int = Modifier.Node::class.java.getMethod("getKindSet\$ui_release").invoke(node) as Int

    /**
     * The preference must be an EditTextPreference or the cast throws. Null or empty text shows
     * the not_set string instead.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        if (TextUtils.isEmpty(editTextPreference.text)) {
            return editTextPreference.context.getString(R.string.not_set)
        }
        return editTextPreference.text
    }

    /**
     * Empties the list in place so the pooled object can be reused; the value must be a
     * MutableList.
     */
    override fun reset(value: Any) {
        (value as MutableList<*>).clear()
    }

    /**
     * A null array is written as length -1, which keeps it distinct from an empty array, whose
     * length is 0.
     */
    fun write(value: Any?, parcel: Parcel) {
        val chars = value as CharArray?
        if (chars == null) {
            parcel.writeInt(-1)
            return
        }
        parcel.writeInt(chars.size)
        parcel.writeCharArray(chars)
    }

    /**
     * Only left and right are moved; top and bottom keep the drawable's current values. The
     * fraction runs from 0 at view to 1 at view1; for example, left 0 to 100 at fraction 0.25
     * gives 25.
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
     * Expects exactly the list that save produces, in the same order. Each selection is rebuilt
     * from its start and end entries and repacked with start in the high 32 bits.
     */
    override fun restore(value: Any): Any? {
        val list = value as List<*>
        val index = list[0] as Int
        val preText = list[1] as String
        val postText = list[2] as String
        val preStart = list[3] as Int
        val preSelection = TextRange(preStart, list[4] as Int)
        val postStart = list[5] as Int
        val postSelection = TextRange(postStart, list[6] as Int)
        val timeInMillis = list[7] as Long
        // TextUndoOperation is internal to Compose foundation; its synthetic public constructor is used by reflection.
        return undoClass.constructors.first { it.parameterCount == 9 }.newInstance(index, preText, postText, textRangeBits(preSelection), textRangeBits(postSelection), timeInMillis, true, 64, null)
    }

    /**
     * Writes eight entries: index, pre text, post text, pre start, pre end, post start, post end,
     * and time. A packed selection with start 3 and end 7 becomes the entries 3 and 7.
     */
    override fun SaverScope.save(value: Any): Any? {
        val operation = value
        val preSelection = undoClass.getMethod("getPreSelection-d9O1mEE").invoke(operation) as Long
        val postSelection = undoClass.getMethod("getPostSelection-d9O1mEE").invoke(operation) as Long
        // selections are stored as start/end pairs
        return listOf(
            undoClass.getMethod("getIndex").invoke(operation),
            undoClass.getMethod("getPreText").invoke(operation),
            undoClass.getMethod("getPostText").invoke(operation),
            (preSelection shr 32).toInt(),
            (preSelection and 0xffffffffL).toInt(),
            (postSelection shr 32).toInt(),
            (0xffffffffL and postSelection).toInt(),
            undoClass.getMethod("getTimeInMillis").invoke(operation)
        )
    }

    /**
     * The class is looked up by name on every access, and a missing class throws
     * ClassNotFoundException.
     */
    private val undoClass: Class<*>
        get() = Class.forName("androidx.compose.foundation.text.input.internal.undo.TextUndoOperation")

    /** TextRange packs start in the high 32 bits and end in the low 32 bits. */
    private fun textRangeBits(range: TextRange): Long = (range.start.toLong() shl 32) or (range.end.toLong() and 0xffffffffL)

    fun shouldHitTestChildren(node: Any): Boolean {
        return true
    }

    /**
     * Kind 6 is named here, but arrange treats it like any other kind other than 5.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> "AbsoluteArrangement#Center"
            6 -> "AbsoluteArrangement#SpaceEvenly"
            else -> super.toString()
        }
    }
}
