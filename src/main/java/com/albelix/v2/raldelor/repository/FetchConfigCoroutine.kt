package com.albelix.v2.raldelor.repository

import com.albelix.v2.login.repository.ResumeCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import app.raldelor.WelvaNorConfigRequest

/** Fetches the Trial Offers config. */
suspend fun WelvaNorRepository.fetchConfig(configId: String): Any? = suspendCancellableCoroutine { cont ->
    WelvaNorConfigRequest(getModule(), configId, ResumeCallback(cont, 3)).execute()
}
