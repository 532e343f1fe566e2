// Stand-in for the R8-renamed Compose class i_2 (androidx.compose.ui.res.StringResources_androidKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package r1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object i_2 {
    /** stringResource(id), read with the caller's composer. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer, changed: Int): String {
        val body: @Composable () -> String = { androidx.compose.ui.res.stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> String)(composer, 1)
    }

    /** stringResource(id, formatArgs), read with the caller's composer. */
    @JvmStatic
    fun stringResource(id: Int, formatArgs: Array<out Any>, composer: Composer, changed: Int): String {
        val body: @Composable () -> String = { androidx.compose.ui.res.stringResource(id, *formatArgs) }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> String)(composer, 1)
    }
}
