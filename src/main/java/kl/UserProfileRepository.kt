package kl

import app.clubs.ServiceRequest
import app.settings.AccountDeletionSettings
import com.albelix.personalComm.repository.ResumeCallback
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads the user profile screen's account data from the API as suspend calls.
 */
class UserProfileRepository {
    /** The account's deletion settings; a failed request resumes with its ApiErrorException. */
    suspend fun getAccountDeleteSetup(accountId: String): AccountDeletionSettings =
        suspendCancellableCoroutine<Any?> { continuation ->
            ServiceRequest(ResumeCallback(continuation, 6), accountId).execute()
        } as AccountDeletionSettings
}
