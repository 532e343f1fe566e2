// Stand-in for the R8-renamed Compose lambda class k (kind 21: the content lambda BoxWithConstraints subcomposes): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.foundation.lazy.grid

import androidx.compose.runtime.Composer

/** Kind 21 runs the BoxWithConstraints content with its scope; it skips when nothing changed. */
class k(private val kind: Int, private val content: Function3<*, *, *, *>, private val scope: Any?) :
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (content as Function3<Any?, Composer, Int, Unit>)(scope, composer, 0)
        }
    }
}
