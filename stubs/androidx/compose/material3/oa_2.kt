// Stand-in for the R8-renamed Compose class oa_2 (androidx.compose.material3.MaterialTheme): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** MaterialTheme in Java form: oa_2.INSTANCE.getTypography(composer, changed). */
object oa_2 {
    val INSTANCE: oa_2
        get() = this

    /** The typography of the current MaterialTheme, read with the caller's composer. */
    fun getTypography(composer: Composer, changed: Int): Typography {
        var typography: Typography? = null
        val body: @Composable () -> Unit = { typography = MaterialTheme.typography }
        (body as (Composer, Int) -> Unit)(composer, 1)
        return typography!!
    }
}
