// Stand-in for the R8-renamed Compose layout class r0_2 (LayoutCoordinates) and renamed Placeable/Measurable members: hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

typealias r0_2 = LayoutCoordinates

/** MeasureScope.layout(width, height) with no alignment lines, as the lowered default call passes it. */
object MeasureScopeDefaults {
    @JvmStatic
    fun i(scope: MeasureScope, width: Int, height: Int, placement: (Placeable.PlacementScope) -> Unit): MeasureResult =
        scope.layout(width, height) { placement(this) }
}

/** Measurable.measure(Constraints) with the constraints as their packed Long. */
fun Measurable.measure_BRTryo0(constraints: Long): Placeable = measure(Constraints(constraints))

/** Placeable.width (renamed). */
val Placeable.a_4: Int
    get() = width

/** Placeable.height (renamed). */
val Placeable.d: Int
    get() = height
