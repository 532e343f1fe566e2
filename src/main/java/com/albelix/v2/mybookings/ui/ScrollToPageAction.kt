/*
 * Suspends while passing the pager state and target index to y0_2.i.
 */
package com.albelix.v2.mybookings.ui

import androidx.compose.foundation.pager.y0_2

suspend fun ScrollToPageAction(pagerState: y0_2, index: Int) {
    y0_2.i(pagerState, index)
}
