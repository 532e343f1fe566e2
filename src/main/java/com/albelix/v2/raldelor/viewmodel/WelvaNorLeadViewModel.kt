/*
 * Holds the state of a lead-capture form as StateFlows, with one value flow and one error flow per
 * field, plus load states for the config and for the continue step. Config is fetched at
 * construction from leadArgs.configId, and its leadDataConfig decides whether phone, date of
 * birth, gender and address are required; each counts as INACTIVE while the config is not a
 * Success. Setters store input and mostly clear that field's error, while validateForm recomputes
 * every error and, only when none is set, sends an OTP to the trimmed email. createLeadAndLogin
 * posts the form and on success exposes the new lead id and a navigation flag. Both continue steps
 * share continueApiState and record themselves so the last one can be retried.
 */
package com.albelix.v2.raldelor.viewmodel

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import welvanor.events.welvaNorLeadEventDetails
import app.trial.SlotPolicy
import app.trial.WelvaNorConfig
import app.trial.WelvaNorCreateLeadRequest
import app.trial.WelvaNorLeadFormValues
import app.trial.WelvaNorLeadLanguage
import app.trial.WelvaNorLeadNavArgs
import app.trial.toCreateLeadRequest
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.login.repository.LoginRepository
import com.albelix.v2.raldelor.repository.WelvaNorRepository
import com.albelix.v2.utility.ApiState
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WelvaNorLeadViewModel(
    internal val repository: WelvaNorRepository,
    internal val loginRepository: LoginRepository,
    internal val leadArgs: WelvaNorLeadNavArgs
) : ViewModel() {

    /**
     * Goes Idle, then Loading, then the repository result; validateForm and buildCreateLeadRequest
     * read leadDataConfig from it only when it is a Success.
     */
    private val _configApiState = MutableStateFlow<ApiState<WelvaNorConfig>>(IdleState)
    val configApiState: StateFlow<ApiState<WelvaNorConfig>> = _configApiState

    private val _firstName = MutableStateFlow("")
    val firstName: StateFlow<String> = _firstName

    private val _lastName = MutableStateFlow("")
    val lastName: StateFlow<String> = _lastName

    internal val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email

    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone

    private val _dateOfBirth = MutableStateFlow("")
    val dateOfBirth: StateFlow<String> = _dateOfBirth

    private val _gender = MutableStateFlow<Gender?>(null)
    val gender: StateFlow<Gender?> = _gender

    private val _street = MutableStateFlow("")
    val street: StateFlow<String> = _street

    private val _city = MutableStateFlow("")
    val city: StateFlow<String> = _city

    private val _pincode = MutableStateFlow("")
    val pincode: StateFlow<String> = _pincode

    /**
     * Each error flow holds a string resource id, and null means no error to show.
     */
    private val _firstNameError = MutableStateFlow<Int?>(null)
    val firstNameError: StateFlow<Int?> = _firstNameError

    private val _lastNameError = MutableStateFlow<Int?>(null)
    val lastNameError: StateFlow<Int?> = _lastNameError

    private val _emailError = MutableStateFlow<Int?>(null)
    val emailError: StateFlow<Int?> = _emailError

    private val _phoneError = MutableStateFlow<Int?>(null)
    val phoneError: StateFlow<Int?> = _phoneError

    private val _dobError = MutableStateFlow<Int?>(null)
    val dobError: StateFlow<Int?> = _dobError

    private val _streetError = MutableStateFlow<Int?>(null)
    val streetError: StateFlow<Int?> = _streetError

    private val _cityError = MutableStateFlow<Int?>(null)
    val cityError: StateFlow<Int?> = _cityError

    private val _pincodeError = MutableStateFlow<Int?>(null)
    val pincodeError: StateFlow<Int?> = _pincodeError

    private val _genderError = MutableStateFlow<Int?>(null)
    val genderError: StateFlow<Int?> = _genderError

    /**
     * Shared by sendOtp and createLead; while it is Loading, validateForm returns at once, so a
     * second tap during a send does nothing.
     */
    private val _continueApiState = MutableStateFlow<ApiState<Any>>(IdleState)
    val continueApiState: StateFlow<ApiState<Any>> = _continueApiState

    /**
     * Set only after an OTP send succeeds and kept until clearPendingOtpEmail, so an observer sees
     * the same value again until it clears it.
     */
    private val _pendingOtpEmail = MutableStateFlow<String?>(null)
    val pendingOtpEmail: StateFlow<String?> = _pendingOtpEmail

    /**
     * Set true only after a successful lead create; it stays true until clearPendingNavigation.
     */
    private val _pendingNavigateAfterLeadCreate = MutableStateFlow(false)
    val pendingNavigateAfterLeadCreate: StateFlow<Boolean> =
        _pendingNavigateAfterLeadCreate

    private val _createdLeadId = MutableStateFlow<String?>(null)
    val createdLeadId: StateFlow<String?> = _createdLeadId

    /**
     * Set before each launch by createLeadAndLogin or sendOtpAndProceed, so a retry reruns
     * whichever ran last; while null, a retry only resets the state.
     */
    private var lastContinueAction: (() -> Unit)? = null


    /**
     * The form can be edited before this finishes; until the config is a Success, every
     * config-driven field is treated as optional.
     */
    init {
        viewModelScope.launch {
            fetchConfig()
        }
    }

    /**
     * Editing a field clears its error so the old message does not linger until the next
     * validation.
     */
    fun setFirstName(value: String) {
        _firstName.value = value
        _firstNameError.value = null
    }

    fun setLastName(value: String) {
        _lastName.value = value
        _lastNameError.value = null
    }

    fun setEmail(value: String) {
        _email.value = value
        _emailError.value = null
    }

    fun setPhone(value: String) {
        _phone.value = value
        _phoneError.value = null
    }

    /**
     * Unlike validateForm, a blank email gives no error here; only a non-blank value that fails
     * the pattern is flagged.
     */
    fun updateEmailError() {
        val trimmedEmail = _email.value.trim()

        _emailError.value =
            if (trimmedEmail.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()) {
                R.string.trial_offer_lead_error_email_invalid
            } else {
                null
            }
    }

    /**
     * Only digits are counted, so spaces and symbols do not matter, and a blank value passes.
     */
    fun updatePhoneError() {
        _phoneError.value = validatePhone(_phone.value)
    }

    fun clearPendingNavigation() {
        _pendingNavigateAfterLeadCreate.value = false
    }

    fun clearPendingOtpEmail() {
        _pendingOtpEmail.value = null
    }

    /**
     * Unlike the other setters, this validates at once: blank clears the error, and a non-blank
     * value must be a past "dd MMM yyyy" date, so "05 Mar 1990" passes while "31 Feb 1990" fails
     * because parsing is not lenient.
     */
    fun setDateOfBirth(value: String) {
        _dateOfBirth.value = value
        val trimmedDobValue = _dateOfBirth.value.trim()

        _dobError.value =
            if (trimmedDobValue.isNotBlank() && !isPastDate(trimmedDobValue)) {
                R.string.trial_offer_lead_error_dob_invalid
            } else {
                null
            }
    }

    fun setGender(value: Gender) {
        _gender.value = value
        _genderError.value = null
    }

    fun setStreet(value: String) {
        _street.value = value
        _streetError.value = null
    }

    fun setCity(value: String) {
        _city.value = value
        _cityError.value = null
    }

    fun setPincode(value: String) {
        _pincode.value = value
        _pincodeError.value = null
    }

    /**
     * Records itself for retry before launching, and continueApiState turns Loading only inside
     * the coroutine.
     */
    fun createLeadAndLogin() {
        lastContinueAction = ::createLeadAndLogin
        viewModelScope.launch {
            createLead()
        }
    }

    fun validateForm() {
        if (_continueApiState.value is LoadingState) {
            return
        }

        var isValid = true

        // Null when the config is not loaded or failed, so every mode below falls back to
        // INACTIVE.
        val leadDataConfig = (_configApiState.value as? Success)?.data?.leadDataConfig

        // first name
        if (_firstName.value.trim().isBlank()) {
            _firstNameError.value = R.string.trial_offer_lead_error_first_name_required
            isValid = false
        } else {
            _firstNameError.value = null
        }

        // last name
        if (_lastName.value.trim().isBlank()) {
            _lastNameError.value = R.string.trial_offer_lead_error_last_name_required
            isValid = false
        } else {
            _lastNameError.value = null
        }

        // email
        val trimmedEmail = _email.value.trim()
        // A blank email fails the pattern match, so an email is always required here, whatever the
        // config.
        _emailError.value = when {
            (trimmedEmail.isBlank() && trimmedEmail.isNotBlank()) || !Patterns.EMAIL_ADDRESS.matcher(
                trimmedEmail.trim()
            ).matches() -> {
                isValid = false
                R.string.trial_offer_lead_error_email_invalid
            }

            else -> null
        }

        // phone
        val phoneMode = leadDataConfig?.telephoneMode ?: SlotPolicy.INACTIVE
        val trimmedPhone = _phone.value.trim()
        // Fails when a non-empty number has a digit count outside 5 to 15, or when it is blank and
        // the mode is MANDATORY; "+44 20" has 4 digits and fails, and "12 345" has 5 and passes.
        _phoneError.value = when {
            validatePhone(trimmedPhone) != null || (trimmedPhone.isBlank() && phoneMode == SlotPolicy.MANDATORY) -> {
                isValid = false
                R.string.trial_offer_lead_error_phone_invalid
            }

            else -> null
        }

        // date of birth
        val dobMode = leadDataConfig?.dateOfBirthMode ?: SlotPolicy.INACTIVE
        val trimmedDobValue = _dateOfBirth.value.trim()
        // A blank date fails only when MANDATORY, but a non-blank date must be in the past in
        // every mode.
        _dobError.value = when {
            (trimmedDobValue.isBlank() && dobMode == SlotPolicy.MANDATORY) || (trimmedDobValue.isNotBlank() && !isPastDate(
                trimmedDobValue
            )) -> {
                isValid = false
                R.string.trial_offer_lead_error_dob_invalid
            }

            else -> null
        }

        // gender
        val genderMode = leadDataConfig?.genderMode ?: SlotPolicy.INACTIVE
        // Gender is checked only when MANDATORY, and any other mode clears its error.
        if (genderMode == SlotPolicy.MANDATORY && _gender.value == null) {
            _genderError.value = R.string.trial_offer_lead_error_gender_required
            isValid = false
        } else {
            _genderError.value = null
        }

        // address
        val addressMode = leadDataConfig?.addressMode ?: SlotPolicy.INACTIVE
        val trimmedStreetValue = _street.value.trim()
        val trimmedCityValue = _city.value.trim()
        val trimmedPincodeValue = _pincode.value.trim()

        // Street, city and pincode are each required only when the address mode is MANDATORY.
        _streetError.value =
            if (addressMode == SlotPolicy.MANDATORY && trimmedStreetValue.isBlank()) {
                isValid = false
                R.string.trial_offer_lead_error_street_required
            } else {
                null
            }

        _cityError.value = if (addressMode == SlotPolicy.MANDATORY && trimmedCityValue.isBlank()) {
            isValid = false
            R.string.trial_offer_lead_error_city_required
        } else {
            null
        }

        _pincodeError.value =
            when {
                addressMode == SlotPolicy.MANDATORY && trimmedPincodeValue.isBlank() -> {
                    isValid = false
                    R.string.trial_offer_lead_error_pincode_invalid
                }

                // Applies in every mode: a non-empty pincode must be 3 to 10 characters, inner
                // spaces included, so "SW1A 1AA" (8) passes and "12" fails.
                trimmedPincodeValue.isNotEmpty() && trimmedPincodeValue.trim().length !in 3..10 -> {
                    isValid = false
                    R.string.trial_offer_lead_error_pincode_invalid
                }

                else -> null
            }
        // A fully valid form sends the OTP and does not create the lead.
        if (isValid) {
            sendOtpAndProceed()
        }
    }

    /** Loads the trial offer config again, e.g. after a failed load. */
    fun retryConfig() {
        viewModelScope.launch {
            fetchConfig()
        }
    }

    fun resetContinueApiState() {
        _continueApiState.value = IdleState
    }

    fun retryLastContinueAction() {
        // Reset first so the retried step starts from Idle and then moves to Loading.
        resetContinueApiState()
        lastContinueAction?.invoke()
    }

    fun sendOtpAndProceed() {
        // Captured before launch, so edits made during the send do not change the address the OTP
        // goes to, and pendingOtpEmail later holds this same value.
        val destination = _email.value.trim()
        lastContinueAction = ::sendOtpAndProceed
        viewModelScope.launch {
            sendOtp(destination = destination)
        }
    }

    private suspend fun fetchConfig() {
        // Loading is set on every call, retries included, and is then replaced by whatever the
        // repository returns.
        _configApiState.value = LoadingState
        _configApiState.value = repository.getWelvaNorConfig(leadArgs.configId)
    }

    private suspend fun createLead() {
        _continueApiState.value = LoadingState
        val result = repository.createLead(buildCreateLeadRequest(), leadEventDetails())
        if (result is Success) {
            // The id and the navigation flag are set before continueApiState gets the result, so
            // an observer reacting to Success already sees them.
            _createdLeadId.value = result.data
            _pendingNavigateAfterLeadCreate.value = true
        }
        _continueApiState.value = result
    }

    private suspend fun sendOtp(destination: String) {
        _continueApiState.value = LoadingState
        // An exception from the repository becomes Failure, and any returned value is dropped in
        // favour of Success(Unit).
        val result = runCatching { repository.sendWelvaNorLeadContinueOtp(destination, leadEventDetails()) }
            .fold({ Success(Unit) }, { Failure(it) })
        if (result is Success) {
            _pendingOtpEmail.value = destination
        }
        _continueApiState.value = result
    }

    internal fun buildCreateLeadRequest(): WelvaNorCreateLeadRequest {
        val leadDataConfig = (_configApiState.value as? Success)?.data?.leadDataConfig
        // Raw values are passed untrimmed, and gender goes as its enum name or null.
        val formValues = WelvaNorLeadFormValues(
            _firstName.value,
            _lastName.value,
            _email.value,
            _gender.value?.name,
            _dateOfBirth.value,
            _phone.value,
            _street.value,
            _city.value,
            _pincode.value
        )
        val locale = Locale.getDefault()
        // App language first, then the device language, then English
        val language = AppConfig.getInstance().language?.takeIf { it.isNotBlank() }
            ?: locale.language.takeIf { it.isNotBlank() }
            ?: "en"
        // A locale of en_GB gives "GB", and a locale with no country gives "US".
        val country = locale.country.takeIf { it.isNotBlank() }?.uppercase(Locale.US) ?: "US"
        return formValues.toCreateLeadRequest(
            leadArgs.configId,
            leadDataConfig,
            WelvaNorLeadLanguage(language, country)
        )
    }

    /**
     * Built from the nav args each time it is called, with the last argument always null.
     */
    internal fun leadEventDetails(): Map<String, Any?> =
        welvaNorLeadEventDetails(
            leadArgs.configId,
            leadArgs.serviceType,
            leadArgs.serviceId,
            leadArgs.slotId,
            null
        )

    private fun isPastDate(value: String): Boolean {
        // A fresh formatter per call; any parse error or null result returns false, so an
        // unreadable date counts as not past.
        val date = runCatching {
            val format = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            format.isLenient = false
            format.parse(value.trim())
        }.getOrNull() ?: return false
        // The parsed date is midnight in the default time zone, so today's date already counts as
        // past.
        return date.before(Date())
    }

    // A non-empty number must have 5 to 15 digits
    private fun validatePhone(value: String): Int? {
        // "+44 (0)20 7946" keeps 9 digits and passes, while "abc" keeps none and passes because
        // empty is allowed.
        val digits = value.filter { it.isDigit() }
        return if (digits.isNotEmpty() && digits.length !in 5..15) {
            R.string.trial_offer_lead_error_phone_invalid
        } else {
            null
        }
    }

}
