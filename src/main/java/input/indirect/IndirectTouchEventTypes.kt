package input.indirect

import android.view.MotionEvent

/**
 * A touch event from an indirect input device (one that moves no pointer on the screen).
 */
interface IndirectTouchEvent

/**
 * The Android form of an indirect touch event: it keeps the MotionEvent it came from.
 */
internal class AndroidIndirectTouchEvent(val nativeEvent: MotionEvent) : IndirectTouchEvent
