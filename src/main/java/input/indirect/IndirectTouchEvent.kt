/*
 * Wraps an Android MotionEvent as an IndirectTouchEvent and maps its masked action to a small type
 * code.
 */
package input.indirect

import android.view.MotionEvent

internal fun IndirectTouchEvent(event: MotionEvent): IndirectTouchEvent {
    event.x.toRawBits()
    event.y.toRawBits()
    event.eventTime
    convertAction(event.actionMasked)
    return AndroidIndirectTouchEvent(event)
}

// Maps a MotionEvent action to an indirect touch event type code.
internal fun convertAction(action: Int): Int =
    when (action) {
        // Down, up and move map to 1, 2 and 3. Every other action, such as cancel, gives 0.
        MotionEvent.ACTION_DOWN -> 1
        MotionEvent.ACTION_UP -> 2
        MotionEvent.ACTION_MOVE -> 3
        else -> 0
    }

/**
 * This cast fails if the event is not the Android wrapper.
 */
internal fun IndirectTouchEvent.getNativeEvent() = (this as AndroidIndirectTouchEvent).nativeEvent
