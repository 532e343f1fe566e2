/*
 * Refreshes the program's cart count, flags the list for reload, then reloads this session's
 * detail without the loader.
 */
package com.albelix.v2.sessionDetail.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun BCSessionDetailViewModel.onCartRefreshCoroutine() {
    onCartCountShouldRefresh(_ui.value.session.programId)
    markSessionsListReloadOnBack()
    viewModelScope.launch { loadSessionDetail(showLoaderOnStart = false) }
}
