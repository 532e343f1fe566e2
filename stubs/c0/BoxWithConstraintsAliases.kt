// The R8-renamed maxWidth getter of the real BoxWithConstraintsScope, handed on to the real library.
package c0

import androidx.compose.foundation.layout.BoxWithConstraintsScope

/** maxWidth (renamed), as the dp value (Float). */
fun BoxWithConstraintsScope.b(): Float = maxWidth.value
