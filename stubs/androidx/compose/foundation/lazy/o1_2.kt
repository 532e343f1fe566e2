// Stand-in for the R8-renamed Compose lambda class o1_2 (placement lambdas of androidx.compose.foundation): hands on to the real library.
package androidx.compose.foundation.lazy

import androidx.compose.ui.layout.Placeable

/** Placement block of a measured layout; kind 6 places its Placeable at the top left. Other kinds place nothing. */
class o1_2(private val kind: Int, private val capture: Any?) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        when (kind) {
            6 -> with(scope) { (capture as Placeable).place(0, 0) }
        }
    }
}
