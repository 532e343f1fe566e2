package com.albelix.v2.raldelor.viewmodel

import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success

private suspend fun WelvaNorLeadViewModel.fetchConfig() {
    configApiState.value = LoadingState
    // A thrown error becomes Failure instead of escaping, so the state never stays at
    // LoadingState.
    configApiState.value = runCatching { repository.fetchWelvaNorConfig(leadConfigId) }
        .fold(onSuccess = { Success(it) }, onFailure = { Failure(it) })
}
