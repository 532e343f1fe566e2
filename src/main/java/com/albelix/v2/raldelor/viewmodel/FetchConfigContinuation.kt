/*
 * Loads the config named by leadArgs.configId and publishes it through configApiState, first as
 * Loading and then as Success or Failure.
 */
package com.albelix.v2.raldelor.viewmodel

import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import app.trial.WelvaNorConfig
import com.albelix.v2.utility.ApiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Fetch exceptions become Failure instead of reaching the caller.
 */
private suspend fun WelvaNorLeadViewModel.fetchConfig() {
    (configApiState as MutableStateFlow<ApiState<WelvaNorConfig>>).value = LoadingState
    (configApiState as MutableStateFlow<ApiState<WelvaNorConfig>>).value = runCatching { repository.fetchWelvaNorConfig(leadArgs.configId) }
        .fold(onSuccess = { Success(it) }, onFailure = { Failure(it) })
}
