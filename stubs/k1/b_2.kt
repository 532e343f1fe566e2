// Stand-in for the R8-renamed Compose class b_2 (androidx.compose.ui.input.key.Key): hands on to the real library.
package k1

import androidx.compose.ui.input.key.Key

object b_2 {
    /** equals-impl0: two packed key codes name the same key. */
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = Key(first) == Key(second)
}
