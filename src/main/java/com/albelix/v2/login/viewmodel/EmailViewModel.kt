package com.albelix.v2.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.myfitapplib.App
import com.albelix.v2.login.repository.LoginRepository
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EmailViewModel(
    private val repository: LoginRepository,
    private val module: Module?
) : ViewModel() {

    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email

    private val _emailError = MutableStateFlow<String?>(null)
    val emailError: StateFlow<String?> = _emailError

    private val _apiState = MutableStateFlow<LoadState<Any>>(IdleState)
    val apiState: StateFlow<LoadState<Any>> = _apiState

    // Entered email without surrounding whitespace
    val validatedEmail: String
        get() = _email.value.trim()

    // Reset state helper
    fun resetApiState() {
        _apiState.value = IdleState
    }

    // Sends an OTP to the entered email, or shows the validation error
    fun requestOtp() {
        val email = validatedEmail
        // validateEmail(false) only checks the format and leaves the shown error untouched, so the
        // invalid-email message below is the single error this path sets.
        if (email.isNotBlank() && validateEmail(false)) {
            viewModelScope.launch {
                _apiState.value = LoadingState
                try {
                    // The false flag marks a first send; the resend action passes true for the
                    // same call.
                    repository.sendOTPToEmail(email, false)

                    _apiState.value = Success(Unit)
                } catch (e: Throwable) {
                    _apiState.value = Failure(e)
                }
            }
        } else {
            // Blank input also gets the invalid-email message here, unlike validateEmail, which
            // clears the error for blank input.
            _emailError.value = App.getAppContext().getString(R.string.email_validation_invalid)
        }
    }

    // Validation function
    fun validateEmail(showError: Boolean): Boolean {
        // The local name shadows the backing flow, so inside this function _email is the trimmed
        // text.
        val _email = _email.value.trim()

        return when {
            _email.isBlank() -> {
                // An empty field shows no error; it still counts as invalid.
                if (showError) _emailError.value = null
                false
            }

            !android.util.Patterns.EMAIL_ADDRESS.matcher(_email).matches() -> {
                if (showError) {
                    _emailError.value =
                        App.getAppContext().getString(R.string.email_validation_invalid)
                }
                false
            }

            else -> {
                if (showError) _emailError.value = null
                true
            }
        }
    }

    // Email setter with error clearing
    fun setEmail(value: String) {
        _email.value = value
        // Any edit clears a shown error, so the message stays only until the next keystroke.
        if (_emailError.value != null) _emailError.value = null
    }

    // Explicit error setter
    fun setEmailError(message: String?) {
        _emailError.value = message
    }

    /** The email as the verification screen hands it on: the trimmed input. */
    fun getEmailId(): String = validatedEmail

    /** The e-mail field's change callback: [setEmail]. */
    fun onEmailChanged(value: String) = setEmail(value)

    /** The submit button's action: [requestOtp]. */
    fun verify() = requestOtp()

    /** The screen's name for [setEmail]. */
    fun updateEmail(value: String) = setEmail(value)

    /** The screen's name for [resetApiState]. */
    fun clearApiState() = resetApiState()

    /** The screen's name for [requestOtp]: asks the server to send the verification code. */
    fun makeRequestForVerificationCode() = requestOtp()

    /**
     * Validates the input and shows [invalidMessage] when it is not an email address; a blank
     * input clears the error, as validateEmail(true) does. The message comes from the screen,
     * which resolves it in composition.
     */
    fun validateEmail(invalidMessage: String): Boolean {
        val valid = validateEmail(false)
        _emailError.value = if (valid || validatedEmail.isBlank()) null else invalidMessage
        return valid
    }
}
