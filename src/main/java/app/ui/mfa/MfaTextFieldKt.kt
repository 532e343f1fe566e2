/*
 * Renders a labelled outlined text input with an optional alert-coloured message beneath it,
 * taking every colour from the current theme. A single composable stacks label, gap, field and
 * message in a full-width column. The field takes one of two forms: when a click handler is given,
 * it is forced read-only and covered by an invisible clickable box, so taps run the handler
 * instead of editing; otherwise it is an ordinary editable field that reports focus changes. A
 * non-null supporting message both shows that message and puts the field into its error state.
 */
@file:JvmName("MfaTextFieldKt")
package app.ui.mfa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R

import app.theme.ThemeManager

import designsystem.dividerColor as inputBorderColor
import designsystem.primaryButtonColor as inputFocusedBorderColor
import designsystem.primaryTextColor as inputTextColor

/**
 * The readOnly and onFocusChanged parameters only take effect when onClick is null, because the
 * clickable branch forces read-only and attaches no focus listener.
 */
@JvmName("MFATextField_sZuiamk")
@Composable
fun MFATextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    required: Boolean = false,
    placeholder: String? = null,
    supportingText: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    onClick: (() -> Unit)? = null,
    minLines: Int = 1,
    maxLines: Int = 1,
    onFocusChanged: ((FocusState) -> Unit)? = null
) {
    // Any other value turns single-line mode off; for example, maxLines = 3 with minLines = 1 lets
    // the field grow from one to three lines.
    val singleLine = maxLines == 1
    // Every colour below is derived from this one theme value, so label, text, borders and message
    // always share a palette.
    val theme = ThemeManager.getTheme()
    val textColor = inputTextColor(theme)
    val placeholderColor = Color(theme.tintAndShade.shade03())
    val borderColor = inputBorderColor(theme)
    val focusedBorderColor = inputFocusedBorderColor(theme)
    // The same alert colour serves as both the error border and the supporting message text.
    val alertColor = Color(theme.secondary.alert)
    val cornerRadius = 6.dp

    Column(modifier = modifier.fillMaxWidth()) {
        // A required field gets " *" appended, so the label "Code" is shown as "Code *".
        Text(
            text = if (required) "$label *" else label,
            color = textColor,
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                lineHeight = 18.sp
            )
        )
        // The 6 dp corner radius is reused as the gap between label and field.
        Spacer(Modifier.height(cornerRadius))
        // Supplying onClick selects the tap-only form; a null onClick selects the editable form.
        if (onClick != null) {
            Box(Modifier.fillMaxWidth()) {
                // The error state depends only on whether a message exists, so even an empty
                // message marks the field as an error.
                val isError = supportingText != null
                // The placeholder is wrapped in a composable only when one is given, so a null
                // placeholder leaves the slot empty.
                val placeholderContent: (@Composable () -> Unit)? = if (placeholder == null) {
                    null
                } else {
                    { Text(text = placeholder, color = placeholderColor) }
                }
                // readOnly is fixed to true here regardless of the caller's value. Disabled text
                // and border colours are set explicitly, so a disabled tap-only field keeps its
                // normal colours rather than the Material disabled ones.
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    readOnly = true,
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                    ),
                    placeholder = placeholderContent,
                    trailingIcon = trailingIcon,
                    isError = isError,
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                    singleLine = singleLine,
                    maxLines = maxLines,
                    minLines = minLines,
                    interactionSource = remember { MutableInteractionSource() },
                    shape = RoundedCornerShape(cornerRadius),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = textColor,
                        unfocusedTextColor = textColor,
                        disabledTextColor = textColor,
                        focusedBorderColor = focusedBorderColor,
                        unfocusedBorderColor = borderColor,
                        disabledBorderColor = borderColor,
                        errorBorderColor = alertColor
                    )
                )
                // Transparent overlay that takes the taps instead of the read-only field
                Box(
                    Modifier
                        .matchParentSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = enabled,
                            onClick = onClick
                        )
                )
            }
        } else {
            // This repeats the tap-only branch's error rule: any non-null message sets the error
            // state.
            val isError = supportingText != null
            // As in the other branch, a null placeholder passes no placeholder slot at all.
            val placeholderContent: (@Composable () -> Unit)? = if (placeholder == null) {
                null
            } else {
                { Text(text = placeholder, color = placeholderColor) }
            }
            // Only this branch forwards focus changes to the caller. No disabled colours are
            // given, so a disabled editable field falls back to the Material defaults.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { onFocusChanged?.invoke(it) },
                enabled = enabled,
                readOnly = readOnly,
                textStyle = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                ),
                placeholder = placeholderContent,
                trailingIcon = trailingIcon,
                isError = isError,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                shape = RoundedCornerShape(cornerRadius),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = textColor,
                    unfocusedTextColor = textColor,
                    focusedBorderColor = focusedBorderColor,
                    unfocusedBorderColor = borderColor,
                    errorBorderColor = alertColor
                )
            )
        }
        // The message sits 4 dp under the field in the alert colour. No font family is given here,
        // unlike the label and field text.
        if (supportingText != null) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = supportingText,
                color = alertColor,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
