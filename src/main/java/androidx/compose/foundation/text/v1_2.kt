/*
 * A single one-argument function object whose behaviour is picked by the integer a, with d and e_3
 * as the two captured values that each branch casts to the types it needs. Some branches act on
 * key events for a legacy text field: cancelling a selection, moving focus with the D-pad and
 * handling Backspace on an empty string. Others do teardown work, create a mutable snapshot with a
 * fresh id, compare by a selector, or pass the item of a list at a given index to a callback. A
 * mismatch between a and the runtime types of d, e_3 or the argument fails with a
 * ClassCastException inside invoke.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.text

import android.view.InputDevice
import android.view.KeyEvent
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.albelix.v2.sessionDetail.ComposeLambdaDispatcher
import com.albelix.v2.raldelor.ui.DatabaseActionFunction
import java.util.ArrayList
import java.util.concurrent.CompletableFuture

/**
 * Only the selector and two captured values are stored, and all three are read-only, so one
 * instance runs the same branch on every call.
 */
class v1_2(
    @JvmField val a: Int,
    @JvmField val d: Any?,
    @JvmField val e_3: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * The argument order is swapped relative to the fields: the text state goes to d and the focus
     * manager to e_3, which is what branch 1 casts them to.
     */
    internal constructor(focusManager: FocusManager?, textState: LegacyTextFieldState?)
        : this(1, textState, focusManager)

    /**
     * Any a outside 0 to 15 falls to the last branch, which treats d as a CompletableFuture.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?): Any? = when (a) {
        0 -> {
            val keyEvent = event as androidx.compose.ui.input.key.KeyEvent
            // The selection is cleared only while selection handles are showing and the key is one
            // that cancelsTextSelection accepts; returning true marks the event as consumed.
            if ((d as LegacyTextFieldState).handleState == HandleState.Selection && keyEvent.cancelsTextSelection()) {
                (e_3 as TextFieldSelectionManager).deselect(null)
                true
            } else {
                false
            }
        }
        1 -> {
            val composeKeyEvent = event as androidx.compose.ui.input.key.KeyEvent
            val keyEvent: KeyEvent = composeKeyEvent.nativeKeyEvent
            val fm = e_3 as FocusManager
            // An event with no originating device skips the D-pad checks and stays unhandled.
            val device: InputDevice? = keyEvent.device
            var handled = false
            // 513 is the D-pad source, 257 the keyboard source
            if (device != null && device.supportsSource(513) && !device.isVirtual) {
                // Only key-down events act, so one press moves focus once. Events whose source is
                // the keyboard source are ignored even when the device supports the D-pad.
                if (composeKeyEvent.type == KeyEventType.KeyDown && keyEvent.source != 257) {
                    // Key codes 19..23: D-pad up, down, left, right and center
                    if (keyEvent.keyCode == 19) {
                        // The result of moveFocus is returned as-is, so a false result lets the
                        // event propagate.
                        handled = fm.moveFocus(FocusDirection.Up)
                    } else if (keyEvent.keyCode == 20) {
                        handled = fm.moveFocus(FocusDirection.Down)
                    } else if (keyEvent.keyCode == 21) {
                        handled = fm.moveFocus(FocusDirection.Left)
                    } else if (keyEvent.keyCode == 22) {
                        handled = fm.moveFocus(FocusDirection.Right)
                    } else if (keyEvent.keyCode == 23) {
                        (d as LegacyTextFieldState).keyboardController?.show()
                        // Center reports the event as handled even when keyboardController is null
                        // and nothing is shown.
                        handled = true
                    }
                }
            }
            // Key-up events, other key codes and non-D-pad or virtual devices all give false.
            handled
        }
        2 -> {
            val listener = e_3 as TextFieldState.NotifyImeListener
            // The transformed state's own text field state is private: reached by reflection.
            val field = TransformedTextFieldState::class.java.getDeclaredField("textFieldState")
            // getDeclaredField throws NoSuchFieldException when no field of that name exists, and
            // that exception propagates out of invoke.
            field.isAccessible = true
            val activeInput = field.get(d as TransformedTextFieldState) as TextFieldState
            activeInput.removeNotifyImeListener(listener)
            Unit
        }
        3 -> {
            // The removal happens under the latch's lock, so it cannot interleave with other
            // holders of that lock; both fields are private: reached by reflection.
            val latch = d as androidx.compose.runtime.Latch
            val lockField = androidx.compose.runtime.Latch::class.java.getDeclaredField("lock").apply { isAccessible = true }
            val awaitersField = androidx.compose.runtime.Latch::class.java.getDeclaredField("awaiters").apply { isAccessible = true }
            synchronized(lockField.get(latch)) {
                (awaitersField.get(latch) as MutableList<Any?>).remove(e_3 as kotlinx.coroutines.CancellableContinuation<*>)
            }
            Unit
        }
        4 -> {
            // The event is the invalid set that the new snapshot is created with.
            val snapshotState = event as androidx.compose.runtime.snapshots.SnapshotIdSet
            // The id is read and incremented under the lock so each call gets its own id, e.g.
            // counter 7 gives this call 7 and leaves 8; lock and counter are private to the
            // runtime: reached by reflection.
            val snapshotKt = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
            // The lock is a static field, so get takes null as its receiver.
            val lock = snapshotKt.getDeclaredField("lock").apply { isAccessible = true }.get(null)
            val counter = snapshotKt.getDeclaredField("nextSnapshotId").apply { isAccessible = true }
            val id = synchronized(lock) {
                // getInt returns the value before the increment, and also writes back that value
                // plus one.
                counter.getInt(null).also { counter.setInt(null, it + 1) }
            }
            // Arguments are passed in order: the fresh id, the invalid set, d as the read observer
            // and e_3 as the write observer. Either observer may be null.
            androidx.compose.runtime.snapshots.MutableSnapshot(
                id,
                snapshotState,
                d as ((Any) -> Unit)?,
                e_3 as ((Any) -> Unit)?,
            )
        }
        5 -> {
            // The event is an index into the list in e_3, and that item goes to the function in d;
            // for example, index 2 passes the third item. An index outside the list throws
            // IndexOutOfBoundsException.
            val index = (event as Number).toInt()
            (d as (Any?) -> Any?).invoke((e_3 as List<*>)[index])
        }
        6 -> {
            // Same as branch 5, except that e_3 must be an ArrayList.
            val index = (event as Number).toInt()
            (d as (Any?) -> Any?).invoke((e_3 as ArrayList<*>)[index])
        }
        7 -> {
            // The index is passed along with the item, so the callee receives both the position
            // and the element.
            val index = (event as Number).toInt()
            (d as androidx.compose.ui.text.input.u0_2).invoke(index, (e_3 as List<*>)[index])
        }
        8 -> {
            val index = (event as Number).toInt()
            (d as (Any?) -> Any?).invoke((e_3 as List<*>)[index])
        }
        9 -> {
            val key = (event as androidx.compose.ui.input.key.KeyEvent).key
            // Acts only on Backspace and only when the string is empty; any other case returns
            // false.
            if (key == Key.Backspace && (d as String).length == 0) {
                (e_3 as () -> Any?).invoke()
                // True consumes the Backspace; the callback runs once per matching key event.
                true
            } else {
                false
            }
        }
        10 -> {
            val index = (event as Number).toInt()
            (d as (Any?) -> Any?).invoke((e_3 as List<*>)[index])
        }
        11 -> {
            // Same index-and-item pattern as branch 7, with a different receiver type.
            val index = (event as Number).toInt()
            (d as ComposeLambdaDispatcher).invoke(index, (e_3 as List<*>)[index])
        }
        12 -> {
            // Like branch 6, only the item at the index is passed on, not the index itself.
            val index = (event as Number).toInt()
            (d as DatabaseActionFunction).invoke((e_3 as ArrayList<*>)[index])
        }
        13 -> {
            val index = (event as Number).toInt()
            (d as ComposeLambdaDispatcher).invoke(index, (e_3 as List<*>)[index])
        }
        // Compares the key that the selector in d extracts from the event with the fixed value in
        // e_3. compareValues orders null before any non-null value, so a null key against 5 gives
        // a negative result.
        14 -> compareValues((d as (Any?) -> Any?).invoke(event) as Comparable<Any>?, e_3 as Comparable<Any>?)
        15 -> {
            val index = (event as Number).toInt()
            (d as (Any?) -> Any?).invoke((e_3 as List<*>)[index])
        }
        else -> {
            (d as CompletableFuture<*>).cancel(false)
            // The future's continuation handler is a library-private class: its continuation is
            // cleared by reflection.
            e_3!!.javaClass.getDeclaredField("cont").apply { isAccessible = true }.set(e_3, null)
            // Unit is returned whether or not the cancel took effect; cancel has no effect on a
            // future that is already completed.
            Unit
        }
    }
}
