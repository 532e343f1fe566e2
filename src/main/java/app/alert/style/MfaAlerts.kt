/*
 * Renders a modal alert overlay in Compose, driven by an AlertStatus. MFAAlert derives the card
 * style and both button styles from the status, falls back to StatusIcon(type) when no icon is
 * passed, and hands everything to alertCard. alertCard fills the available area with a scrim and
 * centers a card holding an icon, an optional title, an optional description and up to two
 * full-width buttons. It sizes the gaps between these from whichever parts are actually shown.
 * Buttons render through fullWidthButton into MFACustomButton, and alertIcon can wrap an icon in a
 * colored circle.
 */
@file:JvmName("MfaAlerts")

package app.alert.style

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.MFACustomButton

@Composable
fun MFAAlert(
    type: AlertStatus,
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String? = null,
    primaryButtonText: String? = null,
    onPrimaryClick: () -> Unit = {},
    secondaryButtonText: String? = null,
    onSecondaryClick: () -> Unit = {},
    icon:(@Composable () -> Unit)? = null,
    onDismiss: () -> Unit = {}
) {
    // A caller-supplied icon wins; otherwise the status decides which icon is drawn.
    val finalIcon: @Composable () -> Unit = icon ?: {
        StatusIcon(type)
    }
    // All three styles come from the same status, so the card and its buttons always match one
    // AlertStatus.
    val style = type.style()
    val primaryButtonStyle = type.primaryButtonStyle()
    val secondaryButtonStyle = type.secondaryButtonStyle()

    alertCard(
        icon = finalIcon,
        title = title,
        description = description,
        primaryButtonText = primaryButtonText,
        primaryAction = onPrimaryClick,
        secondaryButtonText = secondaryButtonText,
        secondaryAction = onSecondaryClick,
        style = style,
        primaryButtonStyle = primaryButtonStyle,
        secondaryButtonStyle = secondaryButtonStyle,
        modifier = modifier,
        dismissAction = onDismiss
    )


}

@Composable
fun alertCard(
    icon: @Composable () -> Unit,
    title: String?,
    description: String?,
    primaryButtonText: String?,
    primaryAction: () -> Unit,
    secondaryButtonText: String?,
    secondaryAction: () -> Unit,
    style: MFAAlertStyle,
    primaryButtonStyle: AlertButtonStyle,
    secondaryButtonStyle: AlertButtonStyle,
    modifier: Modifier,
    dismissAction: () -> Unit
) {
    // Blank strings count as absent, so a title of only spaces is hidden rather than drawn as an
    // empty line.
    val hasTitle = !title.isNullOrBlank()
    val hasDescription = !description.isNullOrBlank()
    val hasPrimaryButton = !primaryButtonText.isNullOrBlank()
    val hasSecondaryButton = !secondaryButtonText.isNullOrBlank()
    // Decides whether the text needs extra spacing before a button area.
    val isActionPresent = hasPrimaryButton || hasSecondaryButton
    // Full-screen background with scrim; the no-op click keeps touches from reaching content underneath
    Box(modifier = modifier
        .fillMaxSize()
        .background(style.scrimColor)
        .clickable(
            indication = null,
            interactionSource = remember { MutableInteractionSource() }
        ) { }, contentAlignment = Alignment.Center
    ) {
        // Centered summary card
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            shape = RoundedCornerShape(style.cardCornerRadius),
            colors = CardDefaults.cardColors(containerColor = style.cardBackgroundColor),
            elevation = CardDefaults.cardElevation(defaultElevation = style.cardElevation)
        ) {
            // The 24dp inner padding plus the card's 32dp horizontal margin set the width left for
            // text and buttons.
            Column(
                modifier = Modifier
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon
                Box(
                    modifier = Modifier
                        .size(56.dp)
                    , contentAlignment = Alignment.Center
                ) {
                    // The icon is centered in a fixed 56dp slot, whatever its own size.
                    icon()
                }

                // Always added, even when no title, description or buttons follow the icon.
                Spacer(modifier = Modifier.height(16.dp))

                // Title
                if(hasTitle) {
                    Text(
                        text = title.orEmpty(),
                        style = androidx.compose.material3.MaterialTheme.typography.headlineSmall.copy(
                            color = style.titleColor,
                         ),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
                // The 8dp gap comes only after a title with something below it. For a title plus
                // one button, this 8dp and the 24dp below add up to a 32dp gap.
                if(hasTitle && (hasDescription || isActionPresent) ) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // Description
                if(hasDescription) {
                    Text(
                        text = description.orEmpty(),
                        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(
                            color = style.descriptionColor,
                            textAlign = TextAlign.Center
                        ),
                    )
                }
                // With both text and a button, 24dp separates the last text from the buttons. With
                // buttons alone, the 16dp under the icon is the only gap.
                if((hasTitle || hasDescription) && isActionPresent) {
                    Spacer(modifier = Modifier.height(24.dp))
                }

                // Buttons
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The primary button is always drawn above the secondary one.
                    if (hasPrimaryButton) {
                        fullWidthButton(text = primaryButtonText.orEmpty(), style = primaryButtonStyle, onClick = primaryAction, enabled = true, contentColor = null)
                        // The 16dp gap goes in only when both buttons exist, so a single button
                        // leaves no trailing space.
                        if( hasSecondaryButton) Spacer(modifier = Modifier.height(16.dp))
                    }
                    if ( hasSecondaryButton) {
                        fullWidthButton(
                            text = secondaryButtonText.orEmpty(),
                            style = secondaryButtonStyle,
                            onClick = secondaryAction,
                            enabled = true,
                            contentColor = null
                        )
                    }
                }

            }
        }
    }
}
/**
 * Forwards enabled and contentColor unchanged; alertCard always passes true and null.
 */
@Composable
@JvmName("fullWidthButton")
fun fullWidthButton(text: String,   style: AlertButtonStyle,onClick: () -> Unit,enabled: Boolean,
                            contentColor: Color? = null
){
    // Background and text colors come from the AlertButtonStyle, and the button stretches across
    // the column's width.
    MFACustomButton(
        text = text,
        buttonColor = style.backgroundColor,
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        textColor = style.foregroundColor,
        enabled = enabled,
        contentColor =  contentColor ,
    )
}
@Composable
fun alertIcon(
    backgroundColor: Color?,
    icon:@Composable () -> Unit
) {
    // With a background color, the icon sits in a 56dp circle filled with that color.
    backgroundColor?.let {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(it),
            contentAlignment = Alignment.Center
        ) {
            icon()

        }
    }?: run {
        // Without a color, the icon is drawn in a Box with no fixed size or clip, so the icon sets
        // its own size.
        Box(contentAlignment = Alignment.Center, modifier = Modifier) {
            icon()
        }
    }
}
