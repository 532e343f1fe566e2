// Stand-in for the R8-renamed Compose class y0_2 (androidx.compose.foundation.pager.PagerState): hands on to the real library.
package androidx.compose.foundation.pager

/** The pager state as the transcribed my-bookings tab helpers hold it. */
class y0_2(val state: PagerState) {
    /** The renamed currentPage. */
    fun m(): Int = state.currentPage

    companion object {
        /** The renamed static scrollToPage with its offset left at the default. */
        suspend fun i(pagerState: y0_2, page: Int) = pagerState.state.scrollToPage(page)
    }
}
