/*
 * Flips a MutableState<Boolean> on each call. The state is shared with the composable that reads
 * it, so the flip triggers its recomposition.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.MutableState

/**
 * One click handler shared by several call sites; kind picks which body runs. Kind 12 is the
 * schedule status card's tap, which flips its expanded state. No other kind is built by the
 * callers, so the others do nothing.
 */
class ExpandedStateToggle(
    val state: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> state.value = !state.value
        }
    }
}
