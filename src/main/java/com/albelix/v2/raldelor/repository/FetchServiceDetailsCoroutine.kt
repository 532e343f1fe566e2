package com.albelix.v2.raldelor.repository

import android.support.v4.media.session.r_2
import kotlinx.coroutines.suspendCancellableCoroutine
import app.trial.WelvaNorDetailNavArgs
import app.raldelor.ServiceSlotDetailsRequest

/** Fetches the service details for the given nav args. */
suspend fun WelvaNorRepository.fetchServiceDetails(args: WelvaNorDetailNavArgs): Any? = suspendCancellableCoroutine { cont ->
    ServiceSlotDetailsRequest(
        getModule(),
        args.id,
        args.serviceType,
        r_2(cont, this, args, 26),
    ).execute()
}
