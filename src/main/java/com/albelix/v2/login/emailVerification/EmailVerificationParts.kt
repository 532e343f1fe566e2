/*
 * Builds the parts of the e-mail verification screen. There is a back-only top bar, a centred
 * heading whose texts prefer supplied strings over bundled resources, and a full-width submit
 * button gated on the e-mail being valid. Heading colours come from ThemeManager at composition
 * time, and button colours come from the caller.
 */
package com.albelix.v2.login.emailVerification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.albelix.abbeycroftleisure.R
import com.albelix.v2.login.model.VerificationStrings
import com.albelix.v2.login.ui.VerificationSubtitle
import com.albelix.v2.login.ui.VerificationTitle
import com.albelix.v2.login.ui.VerificationTopAppBar
import com.albelix.v2.login.viewmodel.VerificationPathConfig

import app.theme.ThemeManager

import themecolors.primaryColorC
import themecolors.tintAndShadeF

/** Top bar of the verification screens: only the back arrow on the given background. */
@Composable
fun StandardAppToolBar(backgroundColor: Color, goBack: () -> Unit) {
    // Only the back action is wired, and the bar adds no title of its own.
    VerificationTopAppBar(backgroundColor = backgroundColor, onBackClick = goBack)
}

/**
 * Heading of the e-mail screen: the page heading and the login text, each from [strings] when
 * supplied, else the bundled resource. The sign-in path's context text, when there is one,
 * follows below.
 */
@Composable
fun VerificationHeader(strings: VerificationStrings?, path: String?) {
    // The theme is read once and fed to both colour helpers, so the title and subtitles follow the
    // same theme.
    val theme = ThemeManager.theme
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Each text falls back on its own. A null strings object, or a null field inside it, uses
        // the resource, so strings with only loginText set still show the bundled heading.
        VerificationTitle(
            text = strings?.emailValidationPageHeading ?: stringResource(R.string.email_validation_page_heading),
            color = primaryColorC(theme)
        )
        Spacer(modifier = Modifier.height(16.dp))
        VerificationSubtitle(
            text = strings?.loginText ?: stringResource(R.string.login_text),
            color = tintAndShadeF(theme)
        )
        // A null, empty or whitespace-only path adds nothing, not even the spacer.
        if (!path.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            VerificationSubtitle(text = path, color = tintAndShadeF(theme))
        }
    }
}

/**
 * Submit button pinned to the bottom of the e-mail screen. It is enabled only for a valid email.
 * The label is the bundled submit text; [path] and [errorColor] are taken for the screen's call
 * but nothing here depends on them.
 */
@Composable
fun VerificationBottomActionArea(
    path: VerificationPathConfig?,
    onContinueClick: () -> Unit,
    primaryA: Color,
    primaryB: Color,
    errorColor: Color,
    isEmailValid: Boolean,
) {
    // The disabled colours are the enabled ones at half alpha, so an invalid e-mail dims the same
    // palette instead of switching colours. Tapping does nothing until isEmailValid becomes true.
    Button(
        onClick = onContinueClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .height(46.dp),
        enabled = isEmailValid,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = primaryB,
            contentColor = primaryA,
            disabledContainerColor = primaryB.copy(alpha = 0.5f),
            disabledContentColor = primaryA.copy(alpha = 0.5f)
        )
    ) {
        Text(text = stringResource(R.string.email_submit_button_text))
    }
}
