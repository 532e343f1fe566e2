/*
 * Suspend block that acts only once the API state is Success. It passes validatedEmail to the
 * callback, then calls resetApiState; the scope is unused.
 */
package com.albelix.v2.login.emailVerification

import androidx.compose.runtime.State
import com.albelix.v2.login.viewmodel.EmailViewModel
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.ApiState as UtilityBase
import kotlinx.coroutines.CoroutineScope

class SendVerificationCodeAction(
    private val onSendVerificationCode: (email: String) -> Unit,
    private val viewModel: EmailViewModel,
    private val apiState: State<UtilityBase<Nothing>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other state, such as loading or failure, does nothing.
        if (apiState.value is Success) {
            onSendVerificationCode(viewModel.validatedEmail)
            viewModel.resetApiState()
        }
    }

}
