// Stand-in for the R8-renamed Compose class qa_2 (androidx.compose.material3.MaterialThemeKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** MaterialTheme in its lowered (Java-called) form. */
object qa_2 {
    /**
     * MaterialTheme(colorScheme, shapes, typography, content) run with the caller's composer; bits 0-2
     * of [defaults] leave the colour scheme, shapes and typography at the current theme's.
     */
    @JvmStatic
    fun MaterialTheme(
        colorScheme: ColorScheme?,
        shapes: Shapes?,
        typography: Typography?,
        content: Function2<Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // changed is never read here, though the library's lowered MaterialTheme uses those flags
        // to decide whether to skip.
        val body: @Composable () -> Unit = {
            MaterialTheme(
                colorScheme = if ((defaults and 1) != 0 || colorScheme == null) MaterialTheme.colorScheme else colorScheme,
                shapes = if ((defaults and 2) != 0 || shapes == null) MaterialTheme.shapes else shapes,
                typography = if ((defaults and 4) != 0 || typography == null) MaterialTheme.typography else typography,
            ) {
                content(currentComposer, 1)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
