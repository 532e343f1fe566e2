/*
 * Supplies the icon content of small icon buttons as a plain two-argument function. invoke picks
 * one of two file-level icon lambdas, which are created once and shared by every instance, and
 * calls it with the composer and the changed flags it was given.
 */
package lambdas

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.albelix.abbeycroftleisure.R

/**
 * Icon content of small icon buttons, picked by kind: 19 the back icon of the round button on the
 * spot booking screen, 20 and 21 the close icon in the header of the leaderboard and participants
 * sheets.
 */
class ComposableContentLambda(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every kind other than 19 gets the close icon, so 20, 21 and any other value all look the
        // same.
        val content: @Composable () -> Unit = if (kind == 19) backIcon else closeIcon
        // A composable lambda is, at run time, a function of the composer and the changed flags.
        @Suppress("UNCHECKED_CAST")
        return (content as Any as Function2<Any?, Any?, Any?>).invoke(p1, p2)
    }
}

private val backIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_back), stringResource(R.string.back))
}

private val closeIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_close_black_24dp), stringResource(R.string.close))
}
