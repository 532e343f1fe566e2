// Stand-in for the R8-renamed Compose types b0_2 (androidx.compose.foundation.layout.BoxWithConstraintsScope) and
// c0_2 (its implementation): the real interface, and the renamed maxWidth getter.
package c0

import androidx.compose.foundation.layout.BoxWithConstraintsScope

typealias b0_2 = BoxWithConstraintsScope
typealias c0_2 = BoxWithConstraintsScope

/** maxWidth (renamed), as the dp value (Float). */
fun BoxWithConstraintsScope.b(): Float = maxWidth.value
