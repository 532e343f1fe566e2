/*
 * Builds one annotated string with both link titles, each under its own tag, and draws it with
 * ClickableText. A tap's character offset is matched against the tags to pick the URL from
 * AppConfig and the title, which start ProfileWebViewActivity as extras; a tap elsewhere starts
 * nothing.
 */
package com.albelix.v2.raldelor.ui

import android.content.Intent
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.config.AppConfig
import app.theme.ThemeManager
import com.albelix.abbeycroftleisure.R
import com.albelix.webview.ProfileWebViewActivity
import designsystem.primaryTextColor

/**
 * The privacy policy and legal information links under the trial offer consent; a tap on either
 * opens its page in the in-app web view, as on the session detail screen.
 */
@Suppress("DEPRECATION")
@Composable
fun ConsentText(modifier: Modifier?) {
    val context = LocalContext.current
    val privacyTitle = stringResource(R.string.SET_PRIVACY_POLICY_TITLE)
    val legalTitle = stringResource(R.string.SET_LEGAL_INFO_TITLE)
    val linkStyle = SpanStyle(color = primaryTextColor(ThemeManager.theme), textDecoration = TextDecoration.Underline)
    val text = buildAnnotatedString {
        // The tag says which link this is; the annotation's value, the title, is never read back.
        pushStringAnnotation("privacy", privacyTitle)
        withStyle(linkStyle) { append(privacyTitle) }
        pop()
        // The two spaces carry no annotation, so a tap on them matches neither link and is
        // ignored.
        append("  ")
        pushStringAnnotation("terms", legalTitle)
        withStyle(linkStyle) { append(legalTitle) }
        pop()
    }
    ClickableText(text = text, modifier = modifier ?: Modifier) { position ->
        val (url, title) = when {
            // A zero-length range at the tapped offset finds an annotation covering that
            // character; privacy is tested first, though the two ranges do not overlap.
            text.getStringAnnotations("privacy", position, position).isNotEmpty() -> AppConfig.getPrivacyPolicyUrl() to privacyTitle
            text.getStringAnnotations("terms", position, position).isNotEmpty() -> AppConfig.getLegalInfoUrl() to legalTitle
            else -> return@ClickableText
        }
        val intent = Intent(context, ProfileWebViewActivity::class.java)
        intent.putExtra("web_url", url)
        intent.putExtra("web_name", title)
        context.startActivity(intent)
    }
}
