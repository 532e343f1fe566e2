/*
 * Runs the email step of the verification flow: it reads the email, its error text and the request
 * state from EmailViewModel, and sends edits and validation back to it. Pressing Done on the
 * keyboard or Continue validates the address with a resolved "invalid email" message. Continue
 * also starts a code request, but only when validation leaves the error empty. A LaunchedEffect
 * watches the request state and, on Success, passes the stored email to the caller and resets the
 * state. EmailField is a plain function that composes EmailInput through a Composer handed in by
 * its caller.
 */
@file:JvmName("EmailVerificationScreenKt")
package com.albelix.v2.login.emailVerification

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R
import com.albelix.v2.login.model.VerificationStrings
import com.albelix.v2.login.ui.VerificationErrorText
import com.albelix.v2.login.ui.VerificationLabel
import com.albelix.v2.login.viewmodel.DefaultVerificationState
import com.albelix.v2.login.viewmodel.EmailViewModel
import com.albelix.v2.login.viewmodel.LoginViewModelBase
import com.albelix.v2.utility.UtilityBase
import com.albelix.v2.utility.Success

import app.theme.ThemeManager

import themecolors.primaryColorA
import themecolors.primaryColorC
import themecolors.tintAndShadeA
import themecolors.tintAndShadeF

/**
 * Screen where the user enters the email address a verification code is sent to.
 */
@Composable
fun EmailVerificationScreen(
    onBackClick: () -> Unit,
    onSendVerificationCode: (email: String) -> Unit,
    verificationStrings: VerificationStrings? = null,
    verificationState: LoginViewModelBase? = DefaultVerificationState,
    viewModel: EmailViewModel,
) {
    // Null when no soft keyboard controller is available, so every later hide() call goes through
    // ?. and is skipped in that case.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Theme colours are read again on each recomposition. primaryColorA feeds the focused border,
    // tintAndShadeA the idle border, tintAndShade.h() the placeholder, tintAndShade.b() the
    // toolbar and page background, and tintAndShadeF the text.
    val theme = ThemeManager.theme
    val tintAndSecondaryA = primaryColorA(theme)
    val secondaryC = primaryColorC(theme)
    val primaryA = tintAndShadeA(theme)
    val primaryText = tintAndShadeF(theme)
    val progressFilled = Color(theme.tintAndShade.h())
    val progressUnfilled = Color(theme.tintAndShade.b())
    val errorColor = Color(theme.secondary.alert)

    // Each new value from these flows recomposes the screen. An empty emailError string means no
    // error, which is why it is later checked with isEmpty and takeIf.
    val emailVal by viewModel.email.collectAsState()
    val emailError by viewModel.emailError.collectAsState()
    val apiState by viewModel.apiState.collectAsState()
    // Resolved here because stringResource is composable and cannot be called inside the onDone or
    // onContinue lambdas that pass it to validateEmail.
    val emailInvalid = stringResource(R.string.email_validation_invalid)

    // Hands the email on once the verification code request has succeeded.
    LaunchedEffect(apiState) {
        // Keyed on apiState, so this runs on first composition and again whenever apiState changes
        // to an unequal value. Only the Success type matters; apiSnapshot's payload is never read.
        when (val apiSnapshot = apiState) {
            is Success<*> -> {
                // Sends the email the view model reports through getEmailId, not the emailVal
                // captured in this composition.
                onSendVerificationCode(viewModel.getEmailId())
                viewModel.clearApiState()
            }
            else -> Unit
        }
    }

    // System back routes through the same handler as the in-screen back arrow.
    BackHandler { onBackClick() }

    Scaffold(
        topBar = {
            StandardAppToolBar(
                backgroundColor = progressUnfilled,
                goBack = onBackClick
            )
        },
        containerColor = progressUnfilled
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
        ) {
            // Top gap, header, then a larger gap before the email field.
            Spacer(modifier = Modifier.height(20.dp))
            VerificationHeader(strings = verificationStrings, path = verificationState?.pathConfig?.context)
            Spacer(modifier = Modifier.height(28.dp))
            // An empty error becomes null so that EmailBody leaves out the error line. label =
            // null makes EmailBody fall back to the default email label.
            EmailBody(
                email = emailVal,
                emailError = emailError.takeIf { it.isNotEmpty() },
                onEmailChange = { typed -> viewModel.updateEmail(typed) },
                onDone = {
                    keyboardController?.hide()
                    viewModel.validateEmail(emailInvalid)
                },
                focusedBorderColor = tintAndSecondaryA,
                unfocusedBorderColor = primaryA,
                placeholderColor = progressFilled,
                textColor = primaryText,
                errorColor = errorColor,
                label = null
            )
            // Inside the Column, weight(1f) takes all leftover height, which pins the action area
            // and the final 16.dp gap to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Continue hides the keyboard, validates, then reads emailError.value directly. The
            // collected emailError only changes on the next recomposition, so reading it here
            // would give the stale value from before validateEmail.
            VerificationBottomActionArea(
                path = verificationState?.pathConfig,
                onContinueClick = {
                    keyboardController?.hide()
                    viewModel.validateEmail(emailInvalid)
                    if (viewModel.emailError.value.isEmpty()) {
                        // The state is reset before the new request so that the result counts as a
                        // change to apiState and restarts the LaunchedEffect above.
                        viewModel.clearApiState()
                        viewModel.makeRequestForVerificationCode()
                    }
                },
                // The label takes the surface colour, which reads on the button's fill.
                primaryA = Color(theme.primary.background()),
                primaryB = secondaryC,
                errorColor = errorColor,
                isEmailValid = emailVal.isNotEmpty() && emailError.isEmpty()
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Labelled email field with an optional error line below it. Falls back to the default
 * email label when [label] is null.
 */
@Composable
private fun EmailBody(
    email: String,
    emailError: String?,
    onEmailChange: (String) -> Unit,
    onDone: () -> Unit,
    focusedBorderColor: Color,
    unfocusedBorderColor: Color,
    placeholderColor: Color,
    textColor: Color,
    errorColor: Color,
    label: String?,
) {
    // Stacks the label, an 8.dp gap, the field and, when present, the error line.
    Column {
        // With label null, the placeholder string is also used as the label above the field.
        VerificationLabel(label ?: stringResource(R.string.email_id_placeholder), textColor)
        Spacer(modifier = Modifier.height(8.dp))
        // No singleLine is set here, unlike EmailInput. The font and size come from this TextStyle
        // instead of the theme default.
        OutlinedTextField(
            value = email,
            onValueChange = onEmailChange,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = textColor,
                unfocusedTextColor = textColor,
                focusedBorderColor = focusedBorderColor,
                unfocusedBorderColor = unfocusedBorderColor
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            textStyle = TextStyle(
                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp
            ),
            placeholder = {
                Text(
                    text = stringResource(R.string.email_id_placeholder),
                    color = placeholderColor
                )
            }
        )
        // Null hides the error line. The caller maps an empty error to null, so "" never reaches
        // this point.
        if (emailError != null) {
            VerificationErrorText(emailError, errorColor)
        }
    }
}

/**
 * The e-mail input of the composer-passing screen body ([EmailVerificationScreen] the class and
 * [VerificationScreenContent]), called with the caller's composer: the field with [placeholder]
 * (the bundled e-mail placeholder when null) and, when not empty, [message] under it.
 */
fun EmailField(
    value: String,
    message: String?,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit,
    textColor: Long,
    labelColor: Long,
    borderColor: Long,
    focusedColor: Long,
    accentColor: Long,
    placeholder: String?,
    composer: Composer,
    changed: Int,
) {
    // Each Long colour is reinterpreted as a ULong and passed to Color's packed-value constructor.
    // Callers must pass a packed Color value such as Color.Red.value.toLong(), not an ARGB Int
    // widened to Long.
    val body: @Composable () -> Unit = {
        EmailInput(
            value, message, onValueChange, onDone, Color(textColor.toULong()), Color(labelColor.toULong()),
            Color(borderColor.toULong()), Color(focusedColor.toULong()), Color(accentColor.toULong()), placeholder
        )
    }
    // The composable lambda is cast to a plain (Composer, Int) function and called with the
    // caller's composer and the fixed value 1. EmailInput then composes into whatever composition
    // that composer is building.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}

/**
 * Unlike EmailBody, this draws no label above the field and keeps input to one line. It shows
 * message inside the field's supporting-text slot and colours the cursor with accentColor. A null
 * or empty message leaves that slot out, and the supporting text uses labelColor, the same as the
 * placeholder.
 */
@Composable
private fun EmailInput(
    value: String,
    message: String?,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit,
    textColor: Color,
    labelColor: Color,
    borderColor: Color,
    focusedColor: Color,
    accentColor: Color,
    placeholder: String?,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            focusedBorderColor = focusedColor,
            unfocusedBorderColor = borderColor,
            cursorColor = accentColor
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        placeholder = { Text(text = placeholder ?: stringResource(R.string.email_id_placeholder), color = labelColor) },
        supportingText = if (message.isNullOrEmpty()) null else {
            { Text(text = message, color = labelColor) }
        }
    )
}
