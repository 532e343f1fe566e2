// Stand-in for the R8-renamed Compose class e (a merged snapshot lambda over androidx.compose.foundation.pager.PagerState): hands on to the real library.
package androidx.compose.foundation.pager

/** Kind 6: reads the current page and its offset fraction as a pair, for snapshotFlow. */
class e(private val pagerState: y0_2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Pair(pagerState.state.currentPage, pagerState.state.currentPageOffsetFraction)
}
