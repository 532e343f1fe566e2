/*
 * Builds the one-time-code verification screen in Compose. OTPVerificationScreen collects four
 * state flows from LoginOtpViewModel and turns them into snackbar messages, a blocking dialog, or
 * the onFinish and onDialogDismiss callbacks. It also runs a resend countdown held in remembered
 * local state. It passes that state down to OtpVerificationContent, which lays out the title,
 * email section, six-digit input, verify button and resend button, and reports typing and clicks
 * back through lambdas. The screen makes no requests itself: it calls onVerifyCode and
 * onResendCode, then reacts to whatever states the view model publishes.
 */
@file:JvmName("OtpVerificationComposables")
package com.albelix.v2.login.otpValidation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.albelix.abbeycroftleisure.R
import app.map.binder.BaseActivity
import com.albelix.v2.login.model.VerificationStrings
import com.albelix.v2.login.ui.EmailInfoSection
import com.albelix.v2.login.ui.ResendCodeButton
import com.albelix.v2.login.ui.VerificationPrimaryButton
import com.albelix.v2.login.ui.VerificationTitle
import com.albelix.v2.login.viewmodel.LoginOtpViewModel
import com.albelix.v2.mfaui.MFAOTPInputComponent
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.Success

import kotlinx.coroutines.delay

import app.theme.ThemeManager
import app.alert.style.ThemeColors

/**
 * OTP validation screen with error handling.
 *
 * @param email Email address where OTP was sent
 * @param onBackClick Callback when the back button is clicked
 * @param onWrongEmailClick Callback when "wrong email" button is clicked
 * @param onVerifyCode Callback when verification code is entered
 * @param onResendCode Callback when resend button is clicked
 * @param onFinish Callback when verification is successful
 * @param onCancelLogin Callback when user wants to cancel login
 * @param strings UI text strings
 * @param viewModel ViewModel providing the API states and profiles
 * @param onDialogDismiss Optional callback used when the profile check finishes
 */
@Composable
fun OTPVerificationScreen(
    email: String,
    onBackClick: () -> Unit,
    onWrongEmailClick: () -> Unit,
    onVerifyCode: (String) -> Unit,
    onResendCode: () -> Unit,
    onFinish: () -> Unit,
    onCancelLogin: () -> Unit,
    strings: VerificationStrings? = null,
    viewModel: LoginOtpViewModel,
    onDialogDismiss: (() -> Unit)? = null
) {
    // The safe cast below yields a null module, instead of throwing, when the hosting context is
    // not a BaseActivity.
    val context = LocalContext.current

    // Get the Module from parent BaseActivity
    val module = (context as? BaseActivity)?.getModule()
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one SnackbarHostState across recompositions, so queued messages are not lost;
    // all three failure paths below post to this same host.
    val snackbarHostState = remember { SnackbarHostState() }

    // Theme colours are read again on every recomposition. The secondary and tint-and-shade values
    // are wrapped in Color here, while the two ThemeColors values are wrapped where they are
    // passed to the content.
    val theme = ThemeManager.theme
    val primaryColorA = ThemeColors.primaryColorA(theme)
    val secondaryColorC = Color(theme.secondary.c())
    val primaryColorC = ThemeColors.primaryColorC(theme)
    val mainColorB = Color(theme.primary.b())
    val tintColorA = Color(theme.tintAndShade.a())
    val tintColorB = Color(theme.tintAndShade.b())

    // Observe ViewModel state
    val apiState by viewModel.apiState.collectAsState()
    // Each collectAsState recomposes the screen when its flow emits. The resend state only feeds
    // the snackbar, while the others drive effects and the verify button.
    val resendApiState by viewModel.resendApiState.collectAsState()
    val singleProfileLoginApiState by viewModel.singleProfileLoginApiState.collectAsState()
    val profiles by viewModel.profiles.collectAsState()

    // Resolved during composition so the effects below can capture it, since a LaunchedEffect body
    // cannot call stringResource itself.
    val otpInvalidCode = stringResource(R.string.otp_validation_invalid)

    val otpNoAccountFound = stringResource(R.string.we_couldnt_find_an_account_description)

    // Countdown length in seconds, 30 when strings is null or carries no value; with 30 the resend
    // timer ticks 30 times, roughly 30 seconds.
    val resendCountdownInit = strings?.otpResendDelaySeconds ?: 30

    // Set only by the profile effect below, and cleared by the dialog's back-press dismiss or its
    // X button.
    var showStaticDialog by remember { mutableStateOf(false) }

    // Internal state
    var verificationCode by remember { mutableStateOf("") }
    // remember has no key here, so a later change to strings does not reset the count; only the
    // two countdown effects write it.
    var resendCountdown by remember { mutableStateOf(resendCountdownInit) }
    var isResendEnabled by remember { mutableStateOf(true) }
    // isTimerRunning stops a second countdown loop from starting while one is active, and
    // resendClicked is the key whose change relaunches the restart effect.
    var isTimerRunning by remember { mutableStateOf(false) }
    var resendClicked by remember { mutableStateOf(false) }

    // Code is complete once all 6 digits are entered
    val isCodeComplete = verificationCode.length == 6

    // Start countdown timer
    LaunchedEffect(Unit) {
        // Runs once on first composition, disabling resend and decrementing once per second until
        // zero; with an initial value of 3 it reads 3, 2, 1, 0 over about three seconds before
        // resend is re-enabled.
        isTimerRunning = true
        isResendEnabled = false
        resendCountdown = resendCountdownInit
        while (resendCountdown > 0) {
            delay(1000L)
            resendCountdown--
        }
        isResendEnabled = true
        isTimerRunning = false
    }

    // Restart the countdown after a resend click
    LaunchedEffect(resendClicked) {
        // The effect also runs on first composition with resendClicked false, so that case returns
        // at once; it also returns while the initial countdown is still running.
        if (!resendClicked || isTimerRunning) return@LaunchedEffect
        isTimerRunning = true
        isResendEnabled = false
        resendCountdown = resendCountdownInit
        while (resendCountdown > 0) {
            delay(1000L)
            resendCountdown--
        }
        isResendEnabled = true
        isTimerRunning = false
        // Resetting the key to false means the next click changes it to true again, which
        // relaunches this effect.
        resendClicked = false
    }

    // Acts only on a successful OTP result. If no profiles came back, either null or an empty list,
    // the blocking dialog opens. Otherwise the profile-check callback is invoked, if one was given.
    LaunchedEffect(apiState, profiles) {
        // Idle and loading wait; a Failure is handled by the snackbar logic below.
        if (apiState !is Success<*>) return@LaunchedEffect
        if (profiles.isNullOrEmpty()) {
            showStaticDialog = true
        } else {
            onDialogDismiss?.invoke()
        }
    }

    // A successful single-profile login finishes the flow. A Failure shows a snackbar with the
    // error message, or the invalid-code text when the message is null; idle and loading wait.
    LaunchedEffect(singleProfileLoginApiState) {
        // Keyed on the state, so a new state cancels a snackbar still suspended in showSnackbar
        // and handles the new value instead.
        when (val loginState = singleProfileLoginApiState) {
            is Failure -> snackbarHostState.showSnackbar(loginState.error.message ?: otpInvalidCode)
            is Success<*> -> onFinish()
            else -> {}
        }
    }


    // Handle OTP verification API response
    when (val otpState = apiState) {
        is Failure -> {
            // The message is read during composition; if it is null, the invalid-code text from
            // the resources is shown.
            val errorMessage = otpState.error.message ?: otpInvalidCode
            // Keyed on the error object, so recompositions with the same Failure do not show the
            // snackbar again, while a new error does.
            LaunchedEffect(otpState.error) {
                snackbarHostState.showSnackbar(errorMessage)
            }
        }
        else -> {}
    }

    // Handle resend API response failures
    when (val resendState = resendApiState) {
        is Failure -> {
            // Same pattern as the verification failure, but for the resend request, sharing the
            // same fallback text and snackbar host.
            val errorMessage = resendState.error.message ?: otpInvalidCode
            LaunchedEffect(resendState.error) {
                snackbarHostState.showSnackbar(errorMessage)
            }
        }
        else -> {}
    }

    // Verify is enabled only while apiState is idle or a Failure, so a pending or successful
    // request cannot be submitted twice; a resend click calls the caller's callback first and then
    // sets resendClicked to restart the countdown.
    Scaffold(

        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(tintColorB)
            ) {
                IconButton(onClick = onBackClick) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        containerColor = tintColorB

    ) { _ ->
        OtpVerificationContent(
            verificationCode = verificationCode,
            onVerificationCodeChange = { verificationCode = it },
            isCodeComplete = isCodeComplete,
            onVerifyClick = {
                keyboardController?.hide()
                onVerifyCode(verificationCode)
            },
            isResendEnabled = isResendEnabled,
            resendCountdown = resendCountdown,
            onResendCode = {
                onResendCode()
                resendClicked = true
            },
            email = email,
            onWrongEmailClick = onWrongEmailClick,
            strings = strings,
            textFieldTextColor = Color(primaryColorC),
            textFieldBorderColor = Color(primaryColorA),
            titleColor = secondaryColorC,
            textFieldBackgroundColor = tintColorA,
            containerColor = tintColorB,
            isVerifyEnabled = apiState is IdleState || apiState is Failure
        )
    }

    // Dialog with static text
    if (showStaticDialog) {
        // The dialog ignores outside taps. The X button hides it and calls onCancelLogin, while a
        // back press goes through onDismissRequest and only hides it.
        AlertDialog(
            onDismissRequest = { showStaticDialog = false },
            confirmButton = {
                IconButton(
                    onClick = {
                        showStaticDialog = false
                        onCancelLogin()
                    }
                ) {
                    // The close button shows a literal bold "X" rather than an icon.
                    Text(
                        text = "X",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            },
            title = {},
            text = {
                Text(
                    text = stringResource(R.string.otp_mutlipleattempts),
                    color = Color.Black,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start
                )
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                dismissOnClickOutside = false,
                dismissOnBackPress = true
            )
        )
    }
}

/**
 * Content composable for OTP verification screen
 */
@Composable
internal fun OtpVerificationContent(
    verificationCode: String,
    onVerificationCodeChange: (String) -> Unit,
    isCodeComplete: Boolean,
    onVerifyClick: () -> Unit,
    isResendEnabled: Boolean,
    resendCountdown: Int,
    onResendCode: () -> Unit,
    email: String,
    onWrongEmailClick: () -> Unit,
    strings: VerificationStrings?,
    textFieldTextColor: Color,
    textFieldBorderColor: Color,
    titleColor: Color,
    textFieldBackgroundColor: Color,
    containerColor: Color,
    isVerifyEnabled: Boolean
) {
    // Lays out a centred column with fixed vertical spacing; all text falls back to string
    // resources whenever strings or one of its fields is null.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        // Heading1
        VerificationTitle(text = strings?.otpValidationPageHeading ?: stringResource(R.string.otp_validation_page_heading), textColor = titleColor)


        Spacer(modifier = Modifier.height(16.dp))

        // Code sent to section
        EmailInfoSection(
            email = email,
            onWrongEmailClick = onWrongEmailClick,
            strings = strings
        )

        Spacer(modifier = Modifier.height(40.dp))


        // A separate keyboard controller is taken here so the input's completion lambda can hide
        // the keyboard. The digit count of 6 passed below must match the length check on
        // isCodeComplete in OTPVerificationScreen.
        val keyboardController = LocalSoftwareKeyboardController.current
        // OTP Code Input
        MFAOTPInputComponent(
            6,
            onVerificationCodeChange,
            { keyboardController?.hide() },
            textFieldTextColor,
            textFieldBorderColor,
            titleColor,
            textFieldBackgroundColor,
            Modifier
                .fillMaxWidth()
        )


        // The button needs both a full six-character code and a verification state that allows
        // submitting; for example, five digits with an idle state keeps it disabled.
        Spacer(modifier = Modifier.height(32.dp))

        // VERIFY button - DISABLED when code is incomplete
        VerificationPrimaryButton(
            text = strings?.otpVerifyButtonText ?: stringResource(R.string.otp_verify_button_text),
            onClick = onVerifyClick,
            enabled = isCodeComplete && isVerifyEnabled
        )

        Spacer(modifier = Modifier.height(24.dp))

        // ResendCodeButton receives !isResendEnabled, so it gets true while the countdown runs and
        // false once the count reaches zero, along with the remaining seconds.
        ResendCodeButton(
            enabled = !isResendEnabled,
            secondsLeft = resendCountdown,
            onClick = onResendCode,
            text = strings?.resendEmailButtonText
        )


    }
}

/** The compiled (composer-passing) form of [OtpVerificationContent] that its decompiled restart block calls; colours come packed. */
@JvmName("ScreenContent")
fun screenContentLowered(
    verificationCode: String,
    onVerificationCodeChange: (String) -> Unit,
    isCodeComplete: Boolean,
    onVerifyClick: () -> Unit,
    isResendEnabled: Boolean,
    resendCountdown: Int,
    onResendCode: () -> Unit,
    email: String,
    onWrongEmailClick: () -> Unit,
    strings: VerificationStrings?,
    textFieldTextColor: Long,
    textFieldBorderColor: Long,
    titleColor: Long,
    textFieldBackgroundColor: Long,
    containerColor: Long,
    isVerifyEnabled: Boolean,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    // Each Long is converted with toULong, which keeps the same bits, so Color receives the packed
    // colour value unchanged before the arguments are forwarded in order to
    // OtpVerificationContent.
    val body: @Composable () -> Unit = {
        OtpVerificationContent(
            verificationCode, onVerificationCodeChange, isCodeComplete, onVerifyClick, isResendEnabled,
            resendCountdown, onResendCode, email, onWrongEmailClick, strings, Color(textFieldTextColor.toULong()),
            Color(textFieldBorderColor.toULong()), Color(titleColor.toULong()), Color(textFieldBackgroundColor.toULong()),
            Color(containerColor.toULong()), isVerifyEnabled,
        )
    }
    // The lambda is cast to a function taking a Composer and an Int, then invoked with the given
    // composer and the value 1.
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
}
