/*
 * Keeps IndirectTouchListener instances in the order they were added and, on notifyListeners,
 * calls into each one.
 */
package input.dispatch

import androidx.compose.ui.platform.h8_2

class IndirectTouchDispatcher() {
    private val listeners = mutableListOf<IndirectTouchListener>()

    fun notifyListeners() {
        // Walking backward notifies the most recently added listener first.
        for (i in listeners.indices.reversed()) {
            (listeners[i] as h8_2).a.c()
        }
    }

    fun addListener(listener: IndirectTouchListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: IndirectTouchListener) {
        listeners.remove(listener)
    }
}
