/*
 * Composable pieces for an email verification screen: the text naming the address being verified,
 * with a tap target for a wrong address, a resend control with a seconds countdown, title,
 * subtitle, label and error texts, a filled action button and a back-only top bar. Components that
 * take no colour read the current theme through getTheme and derive their colours with the aliased
 * designsystem functions. The plain text pieces take their colour from the caller. Wording comes
 * from an optional VerificationStrings when given and falls back to app string resources
 * otherwise.
 */
package com.albelix.v2.login.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R
import com.albelix.v2.login.model.VerificationStrings

import designsystem.surfaceColor as getPrimaryLong

import app.theme.ThemeManager.getTheme

import designsystem.primaryButtonColor as getPrimaryColor
import designsystem.secondaryTextColor as getSecondaryColor

/**
 * Shows the verification message with the email inserted, then a text in the primary colour that
 * calls onWrongEmailClick when tapped. Both sit in a column centred horizontally.
 */
@Composable
fun EmailInfoSection(
    email: String,
    onWrongEmailClick: () -> Unit,
    strings: VerificationStrings? = null
) {
    // The theme is read on each composition. Its primary colour styles the link and its secondary
    // colour styles the body text.
    val theme = getTheme()
    val primaryColor = getPrimaryColor(theme)
    val secondaryColor = getSecondaryColor(theme)

    val bodyText = strings?.otpValidationTextBelowHeading?.replace("##email##", email)
        ?: stringResource(id = R.string.otp_validation_text).replace("##email##", email)
    // No placeholder replacement is done here. The link text is used exactly as supplied or as
    // stored in resources.
    val wrongButtonText = strings?.wrongEmailButtonText
        ?: stringResource(id = R.string.wrong_email_button_text)

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = bodyText,
            color = secondaryColor,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                lineHeight = 20.sp
            )
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = wrongButtonText,
            color = primaryColor,
            modifier = Modifier.clickable(onClick = onWrongEmailClick),
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                lineHeight = 20.sp
            )
        )
    }
}

/**
 * Renders the resend control as a refresh icon followed by text. Here enabled true means the
 * countdown is active, so taps reach onClick only when enabled is false, and the primary colour is
 * used only in that state.
 */
@Composable
fun ResendCodeButton(
    enabled: Boolean,
    secondsLeft: Int,
    onClick: () -> Unit,
    text: String? = null
) {
    val theme = getTheme()
    val primaryColor = getPrimaryColor(theme)
    // Grey comes from the theme's tintAndShade palette and is wrapped in a Color for use as both
    // the icon tint and the text colour.
    val grayColor = Color(theme.tintAndShade.greyColor())

    // A caller-supplied text takes precedence over the resource. The same base text is used in
    // both the counting and the ready state.
    val resendText = text ?: stringResource(id = R.string.resend_email_button_text)

    // While the countdown runs the row is not clickable and shows the remaining seconds
    Row(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = !enabled,
            onClick = { if (!enabled) onClick() }
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The remembered interaction source with a null indication means taps show no ripple. The
        // icon tint follows the same grey/primary switch as the text.
        Icon(
            painter = painterResource(id = R.drawable.ic_v2_refresh),
            contentDescription = null,
            tint = if (enabled) grayColor else primaryColor
        )
        Spacer(modifier = Modifier.width(8.dp))
        // With enabled true, secondsLeft 30 and resendText "Resend", the label reads "Resend in 30
        // sec". The " in … sec" part is fixed English, not a resource. With enabled false only
        // resendText is shown and secondsLeft is ignored.
        val buttonText = if (enabled) "$resendText in $secondsLeft sec" else resendText
        Text(
            text = buttonText,
            color = if (enabled) grayColor else primaryColor,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                lineHeight = 20.sp
            )
        )
    }
}

/**
 * Small error line in the caller's colour. The 4dp top padding is chained after the caller's
 * modifier, so it applies inside whatever the caller's modifier already sets.
 */
@Composable
@JvmName("VerificationErrorText_3IgeMak")
fun VerificationErrorText(text: String, errorColor: Color, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.padding(top = 4.dp),
        color = errorColor,
        style = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
            lineHeight = 16.sp
        )
    )
}

/**
 * Caption-sized text in the caller's colour, 12sp on an 18sp line, with the caller's modifier
 * passed through unchanged.
 */
@Composable
@JvmName("VerificationLabel_3IgeMak")
fun VerificationLabel(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
            lineHeight = 18.sp
        )
    )
}

/**
 * Filled button with 8dp corners. When enabled is false, the container and content keep their
 * theme colours at half alpha instead of using Material's default disabled colours.
 */
@Composable
fun VerificationPrimaryButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    val theme = getTheme()
    val primaryColor = getPrimaryColor(theme)
    // The content colour is the designsystem surface colour, imported under the name
    // getPrimaryLong.
    val primaryLongColor = getPrimaryLong(theme)

    // The caller's modifier comes first, and full width and the 46dp height are chained after it.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = primaryColor,
            contentColor = primaryLongColor,
            disabledContainerColor = primaryColor.copy(alpha = 0.5f),
            disabledContentColor = primaryLongColor.copy(alpha = 0.5f)
        )
    ) {
        Text(text = text)
    }
}

/**
 * Centred subtitle in the caller's colour, 14sp Medium on a 20sp line, matching the body text used
 * in EmailInfoSection.
 */
@Composable
@JvmName("VerificationSubtitle_3IgeMak")
fun VerificationSubtitle(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
            lineHeight = 20.sp
        ),
        color = color
    )
}

/**
 * Centred heading, 24sp ExtraBold using the bold font file on a 32sp line. The textColor overload
 * below forwards to this function.
 */
@Composable
@JvmName("VerificationTitle_3IgeMak")
fun VerificationTitle(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
            lineHeight = 32.sp
        ),
        color = color
    )
}

/**
 * Top bar with an empty title and only a back arrow that calls onBackClick. The arrow has no
 * content description. Only the container colour is set from backgroundColor; the other bar
 * colours keep the topAppBarColors defaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("VerificationTopAppBar_Iv8Zu3U")
fun VerificationTopAppBar(
    backgroundColor: Color,
    onBackClick: () -> Unit
) {
    CenterAlignedTopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
    )
}

/** [VerificationTitle] under the parameter name the OTP screen uses for the colour. */
@Composable
@JvmName("VerificationTitleWithTextColor")
fun VerificationTitle(text: String, textColor: Color) = VerificationTitle(text = text, color = textColor)

