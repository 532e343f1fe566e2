package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.c

/**
 * Reports the first down to [observer], waits until that pointer is no longer pressed,
 * then reports the release.
 */
fun c3_2(observer: r3_2): suspend androidx.compose.ui.input.pointer.c_2.() -> Unit = {
    val down = c();
    observer.d();
    var event = awaitPointerEvent(androidx.compose.ui.input.pointer.v_2.Main);
    while (event.changes.any { it.a == down.a && it.d }) {
        // The loop also ends when the down pointer's id no longer appears among the changes, not
        // only on release.
        event = awaitPointerEvent(androidx.compose.ui.input.pointer.v_2.Main);
    }
    observer.c();
}
