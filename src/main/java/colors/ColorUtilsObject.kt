package colors

import androidx.compose.ui.graphics.Color

/** Colour helpers for Java-style callers. */
object ColorUtils {
    /** An ARGB colour int as a Compose [Color]. */
    fun color(argb: Int): Color = Color(argb)
}

/** An ARGB colour int as a Compose [Color]; never null, unlike the hex-string form. */
fun toComposeColor(argb: Int): Color = Color(argb)
