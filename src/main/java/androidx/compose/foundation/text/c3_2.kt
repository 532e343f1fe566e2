@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Reports the first down to [observer], waits until that pointer is no longer pressed,
 * then reports the release.
 */
internal fun c3_2(observer: TextDragObserver): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown();
    observer.onDown(down.position);
    var event = awaitPointerEvent(PointerEventPass.Main);
    while (event.changes.any { it.id == down.id && it.pressed }) {
        // The loop also ends when the down pointer's id no longer appears among the changes, not
        // only on release.
        event = awaitPointerEvent(PointerEventPass.Main);
    }
    observer.onUp();
}
