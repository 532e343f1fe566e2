package androidx.compose.foundation.text

import android.view.InputDevice
import android.view.KeyEvent
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.platform.o5_2
import androidx.compose.ui.platform.w7_2
import com.albelix.v2.sessionDetail.ComposeLambdaDispatcher
import com.albelix.v2.raldelor.ui.DatabaseActionFunction
import java.util.ArrayList
import java.util.concurrent.CompletableFuture

class v1_2(
    @JvmField val a: Int,
    @JvmField val d: Any?,
    @JvmField val e_3: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Fixes the tag to 1 and stores textState in d and focusManager in e_3, the reverse of the
     * argument order.
     */
    constructor(focusManager: androidx.compose.ui.focus.p_2?, textState: s2_2?)
        : this(1, textState, focusManager)

    override fun invoke(event: Any?): Any? = when (a) {
        0 -> {
            val keyEvent: KeyEvent = (event as k1.c_2).a()
            // The event is consumed only while in Selection and only for a key that cancels
            // selection; false lets other handlers see it.
            if ((d as s2_2).handleState == a2_2.Selection && h2_2.cancelsTextSelection_ZmokQxo(keyEvent)) {
                (e_3 as androidx.compose.foundation.text.selection.h3_2)
                    .`deselect__kEHs6E$foundation_release`(null)
                true
            } else {
                false
            }
        }
        1 -> {
            val keyEvent: KeyEvent = (event as k1.c_2).a()
            val fm = e_3 as androidx.compose.ui.focus.p_2
            val device: InputDevice? = keyEvent.device
            var handled = false
            // 513 is the D-pad source, 257 the keyboard source
            if (device != null && device.supportsSource(513) && !device.isVirtual) {
                val type = k1.f_2.getType_ZmokQxo(keyEvent)
                if (type == 2 && keyEvent.source != 257) {
                    // Key codes 19..23: D-pad up, down, left, right and center
                    if (y3_2.a(19, keyEvent)) {
                        // The result of d is returned as-is, so a false result lets the event
                        // propagate.
                        handled = (fm as FocusOwnerImpl).d(5)
                    } else if (y3_2.a(20, keyEvent)) {
                        handled = (fm as FocusOwnerImpl).d(6)
                    } else if (y3_2.a(21, keyEvent)) {
                        handled = (fm as FocusOwnerImpl).d(3)
                    } else if (y3_2.a(22, keyEvent)) {
                        handled = (fm as FocusOwnerImpl).d(4)
                    } else if (y3_2.a(23, keyEvent)) {
                        val keyboardController: w7_2? = (d as s2_2).keyboardController
                        if (keyboardController != null) {
                            (keyboardController as o5_2).b()
                        }
                        // The center key counts as handled even when there is no keyboard
                        // controller.
                        handled = true
                    }
                }
            }
            handled
        }
        2 -> {
            val listener = e_3 as j0.o_2
            val activeInput = androidx.compose.foundation.text.input.internal.k4_2.c(
                d as androidx.compose.foundation.text.input.internal.k4_2
            )
            activeInput.`removeNotifyImeListener$foundation_release`(listener)
            Unit
        }
        3 -> {
            // The removal happens under the lock object from x1_2.b, so it cannot interleave with
            // other holders of that lock.
            synchronized(androidx.compose.runtime.x1_2.b(d as androidx.compose.runtime.x1_2)) {
                androidx.compose.runtime.x1_2.a(d as androidx.compose.runtime.x1_2).remove(e_3 as kotlinx.coroutines.CancellableContinuation<*>)
            }
            Unit
        }
        4 -> {
            val snapshotState = event as androidx.compose.runtime.snapshots.t_2
            // The id is read and incremented under the lock so each call gets its own id, e.g.
            // counter 7 gives this call 7 and leaves 8.
            val id = synchronized(androidx.compose.runtime.snapshots.w_2.lock) {
                androidx.compose.runtime.snapshots.w_2.a.also { androidx.compose.runtime.snapshots.w_2.a = it + 1 }
            }
            androidx.compose.runtime.snapshots.d_2(
                id,
                snapshotState,
                d as kotlin.jvm.functions.Function1<Any?, Any?>,
                e_3 as kotlin.jvm.functions.Function1<Any?, Any?>,
            )
        }
        5 -> {
            // The index comes straight from the caller; one outside the list throws
            // IndexOutOfBoundsException.
            val index = (event as Number).toInt()
            (d as bf.d_2).invoke((e_3 as List<*>)[index])
        }
        6 -> {
            val index = (event as Number).toInt()
            (d as bf.d_2).invoke((e_3 as ArrayList<*>)[index])
        }
        7 -> {
            val index = (event as Number).toInt()
            (d as androidx.compose.ui.text.input.u0_2).invoke(index, (e_3 as List<*>)[index])
        }
        8 -> {
            val index = (event as Number).toInt()
            (d as bf.d_2).invoke((e_3 as List<*>)[index])
        }
        9 -> {
            val keyEvent: KeyEvent = (event as k1.c_2).a()
            val key = k1.f_2.getKey_ZmokQxo(keyEvent)
            // Acts only on that one key and only when the string is empty; any other case returns
            // false.
            if (k1.b_2.a(key, k1.b_2.l) && (d as String).length == 0) {
                (e_3 as kotlin.jvm.functions.Function0<Any?>).invoke()
                true
            } else {
                false
            }
        }
        10 -> {
            val index = (event as Number).toInt()
            (d as bf.d_2).invoke((e_3 as List<*>)[index])
        }
        11 -> {
            val index = (event as Number).toInt()
            (d as ComposeLambdaDispatcher).invoke(index, (e_3 as List<*>)[index])
        }
        12 -> {
            val index = (event as Number).toInt()
            (d as DatabaseActionFunction).invoke((e_3 as ArrayList<*>)[index])
        }
        13 -> {
            val index = (event as Number).toInt()
            (d as ComposeLambdaDispatcher).invoke(index, (e_3 as List<*>)[index])
        }
        14 -> an.e.compareValues((d as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(event) as Comparable<*>?, e_3 as Comparable<*>?)
        15 -> {
            val index = (event as Number).toInt()
            (d as tn.r_2).invoke((e_3 as List<*>)[index])
        }
        else -> {
            (d as CompletableFuture<*>).cancel(false)
            (e_3 as xn.c_2).cont = null
            Unit
        }
    }
}
