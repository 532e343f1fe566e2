/*
 * Wraps callback-based and helper-based session calls as suspend functions that each run on the IO
 * dispatcher and report their outcome as a Result. Fetching a session builds an EventDetailRequest
 * whose callback completes the suspended coroutine. The button, payment and share calls unwrap a
 * helper's Result and wrap it again. The Resumed functions pass straight through to these four
 * calls under fixed JVM names.
 */
package com.albelix.v2.sessionDetail.repository

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.mfClass.model.MFScheduleItem
import com.albelix.module.Module
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload
import com.albelix.v2.sessions.model.SessionListItemPresentable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.network.EventDetailRequest

class SessionDetailRepositoryImpl(
    val module: Module?
) : SessionDetailRepository {

    /** A repository with no module, for callers that only fetch and act on one session. */
    constructor() : this(null)

    // Schedule item kept by the request callbacks for a later booking action
    private var bookingScheduleItem: MFScheduleItem? = null

    override suspend fun fetchSessionDetail(instanceId: String): Result<SessionListItemPresentable> =
        withContext(Dispatchers.IO) {
            runCatching {
                // The coroutine stays suspended until EventDetailCallback, which holds the
                // continuation, this repository and the instance id, resumes it; runCatching then
                // turns an exception it resumes with into a failed Result.
                suspendCancellableCoroutine<SessionListItemPresentable> { continuation ->
                    val request = EventDetailRequest(
                        instanceId,
                        EventDetailCallback(continuation, this@SessionDetailRepositoryImpl, instanceId)
                    )
                    request.execute()
                    continuation.invokeOnCancellation {
                    }
                }
            }
        }


    override suspend fun executeScheduleButtonAction(buttons: MFEventScheduleButtons, instanceId: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                // getOrThrow rethrows the helper's failure so runCatching records it, and Unit
                // drops any success value, leaving callers with only success or failure.
                scheduleButton(buttons, instanceId).getOrThrow()
                Unit
            }
        }

    override suspend fun fetchPaymentStatus(payload : PaymentStatusRequestPayload): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                // A failed payment-status submission comes back as a failed Result, as with the
                // button action.
                submitSessionAction(payload).getOrThrow()
                Unit
            }
    }

    override suspend fun createShareDeepLink(instanceId: String): Result<String> =
        withContext(Dispatchers.IO) {
            return@withContext runCatching {
                // The deep link string from the helper becomes the success value.
                createDeepLink(instanceId).getOrThrow()
            }
        }

    // The calls above under their compiled (Result-mangled) JVM names, which the decompiled
    // continuation classes of this package resume.
    @JvmName("fetchSessionDetail_gIAlu_s")
    suspend fun fetchSessionDetailResumed(instanceId: String) = fetchSessionDetail(instanceId)

    @JvmName("executeScheduleButtonAction_0E7RQCE")
    suspend fun executeScheduleButtonActionResumed(buttons: MFEventScheduleButtons, instanceId: String) =
        executeScheduleButtonAction(buttons, instanceId)

    @JvmName("fetchPaymentStatus_gIAlu_s")
    suspend fun fetchPaymentStatusResumed(payload: PaymentStatusRequestPayload) = fetchPaymentStatus(payload)

    @JvmName("createShareDeepLink_gIAlu_s")
    suspend fun createShareDeepLinkResumed(instanceId: String) = createShareDeepLink(instanceId)
}
