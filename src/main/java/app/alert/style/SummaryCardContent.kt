package app.alert.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R

import app.theme.ThemeManager

import kotlin.Unit

class SummaryCardContent(
    val style: MFAAlertStyle,
    val icon: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
    val showTitle: Boolean,
    val title: String?,
    val showSubtitle: Boolean,
    val subtitle: String?,
    val showDetails: Boolean,
    val hasLink: Boolean,
    val linkText: String?,
    val hasAction: Boolean,
    val linkStyle: AlertButtonStyle,
    val linkAction: () -> Any?,
    val onDismiss: () -> Any?,
    val actionText: String?,
    val actionStyle: AlertButtonStyle,
    val actionCallback: () -> Any?,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        val composer = o1 as Composer
        val changed = o2 as Int
        // With bits 0x11 of the change mask equal to 16 the caller reports nothing changed, so the
        // body may be skipped and the previous output reused.
        val parametersChanged = (changed and 0x11) != 16
        val content: @Composable () -> Unit = {
            // Full-width column padded 24 horizontally and 32 vertically, with children centred
            // horizontally and no extra spacing, so the explicit spacers set all gaps.
            Column(
                Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp),
                Arrangement.spacedBy(0.dp),
                Alignment.CenterHorizontally
            ) {
                alertIcon(style.iconBackgroundColor) { (icon as Any as Function2<Composer, Int, Unit>).invoke(androidx.compose.runtime.currentComposer, 0) }
                if (showTitle) {
                    Spacer(Modifier.height(16.dp))
                    // A null title or subtitle is drawn as empty text rather than hiding the block;
                    // visibility is governed only by showTitle and showSubtitle.
                    Text(
                        title ?: "", color = style.titleColor, textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.manrope_bold_file)), lineHeight = 28.sp)
                    )
                }
                if (showSubtitle) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        subtitle ?: "", color = style.descriptionColor, textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)), lineHeight = 22.sp)
                    )
                }
                if (showDetails) {
                    val spacing = 16.dp
                    Spacer(Modifier.height(spacing))
                    if (hasLink) {
                        // The link button is enabled only when no action button is shown; with both
                        // present the link stays visible but disabled. The chained click is kept
                        // while the link action and the dismiss callback stay the same.
                        val linkClick = remember(linkAction, onDismiss) { ChainedAction(linkAction, onDismiss, 0) }
                        fullWidthButton(linkText ?: "", linkStyle, { linkClick.invoke() }, !hasAction, null)
                    }
                    if (hasAction) {
                        // The gap between the two buttons is added only when a link button sits above
                        // the action button.
                        if (hasLink) {
                            Spacer(Modifier.height(spacing))
                        }
                        // The action button text is tinted with the current theme primary colour,
                        // read at composition time rather than taken from actionStyle.
                        val primaryColor = Color(ThemeManager.theme.primary.argb())
                        val actionClick = remember(actionCallback, onDismiss) { ChainedAction(actionCallback, onDismiss, 1) }
                        fullWidthButton(actionText ?: "", actionStyle, { actionClick.invoke() }, true, primaryColor)
                    }
                }
            }
        }
        // A composable lambda is, at run time, a function of the composer and the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as Any as Function2<Composer, Int, Unit>).invoke(composer, if (parametersChanged) 0 else 2)
        return Unit
    }
}
