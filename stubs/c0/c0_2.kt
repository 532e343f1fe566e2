// Stand-in for the R8-renamed Compose class c0_2 (androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c0

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * c0_2(constraints, density) as R8 left the constructor of the scope.
 */
fun c0_2(packedConstraints: Long, unitDensity: Density): BoxWithConstraintsScope =
    BoxWithConstraintsScopeAdapter(packedConstraints, unitDensity)

/** The scope of BoxWithConstraints content: the incoming constraints (packed) read in dp through [unitDensity]. */
class BoxWithConstraintsScopeAdapter(private val packedConstraints: Long, private val unitDensity: Density) : BoxWithConstraintsScope,
    BoxScope by BoxScopeInstance {

    override val constraints: Constraints
        get() = Constraints(packedConstraints)

    override val minWidth: Dp
        get() = with(unitDensity) { constraints.minWidth.toDp() }

    override val maxWidth: Dp
        get() = if (constraints.hasBoundedWidth) with(unitDensity) { constraints.maxWidth.toDp() } else Dp.Infinity

    override val minHeight: Dp
        get() = with(unitDensity) { constraints.minHeight.toDp() }

    override val maxHeight: Dp
        get() = if (constraints.hasBoundedHeight) with(unitDensity) { constraints.maxHeight.toDp() } else Dp.Infinity
}
