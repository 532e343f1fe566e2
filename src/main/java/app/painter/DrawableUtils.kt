/*
 * Helpers that turn drawables into Compose painters and sizes, plus a main-thread Handler created
 * on first use. rememberDrawablePainter keeps one painter per drawable instance and chooses the
 * painter type from the drawable's class.
 */
package app.painter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import com.google.accompanist.drawablepainter.DrawablePainter

fun Drawable.getDrawableSize() =
    if (intrinsicWidth < 0 || intrinsicHeight < 0) {
        // Negative intrinsic dimensions, such as the -1 a ColorDrawable reports, map to
        // Size.Unspecified.
        Size.Unspecified
    } else {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    }

fun getMainHandler(): Handler {
    return MAIN_HANDLER
}

/**
 * Created on first access without synchronization; the Handler always posts to the main looper.
 */
private val MAIN_HANDLER: Handler by lazy(
    mode = LazyThreadSafetyMode.NONE,
    initializer = { Handler(Looper.getMainLooper()) }
)

@Composable
fun rememberDrawablePainter(drawable: Drawable?): Painter = remember(drawable) {
    when (drawable) {
        // A null drawable gets the shared painter that draws nothing.
        null -> EmptyPainter
        is ColorDrawable -> ColorPainter(Color(drawable.color))
        else -> {
            // Wrap the mutable drawable in a DrawablePainter
            val drawablePainter = DrawablePainter(drawable.mutate())
            drawablePainter
        }
    }
}
