package app.compose.navbar

import androidx.compose.runtime.Composer

// Shared body of two two-argument lambdas; [variant] selects which one runs
class NavigationBarIconStripLambda(
    val variant: Int,
    val items: List<*>,
    val option: Boolean
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Variant 0 is a composable body taking (Composer, changed flags); any other value is a
        // text search taking (text, start index).
        return when (this.variant) {
            0 -> {
                val composer: Composer = p1 as Composer
                val changed: Int = p2 as Int
                // Skips recomposition when the flags say nothing changed and the composer allows
                // skipping.
                if ((changed and 3) != 2 || !composer.skipping) {
                    // A composable lambda runs on the JVM as (Composer, changed flags) -> Unit, so
                    // the strip is drawn into the composer this lambda was called with.
                    val strip: @androidx.compose.runtime.Composable () -> Unit = {
                        MFANavigationBarIconStrip(
                            items = this.items as List<MFANavigationBarIconItem>
                        )
                    }
                    (strip as (Composer, Int) -> Unit)(composer, 0)
                } else composer.skipToGroupEnd()
                Unit
            }

            else -> {
                val text: CharSequence = p1 as CharSequence
                val startIndex: Int = p2 as Int
                // The third argument is the ignore-case flag; on overlap the earliest index wins.
                val match = text.findAnyOf(
                    this.items as Collection<String>,
                    startIndex,
                    this.option
                )

                // Returns (index, match length), e.g. "abc" found at 4 gives (4, 3); null when
                // nothing matches.
                if (match != null) (match.first to match.second.length) else null
            }
        }
    }
}
