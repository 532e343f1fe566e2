/*
 * Builds a row of one-digit text fields that together hold a code. The row keeps the digits as one
 * list in state plus a FocusRequester per box. Each box reports edits and backspace-on-empty to
 * the row, which rewrites the list, reports the joined code and moves the focus.
 * MFAOTPInputComponent is the always-enabled entry point, and OtpDigitField only draws one box and
 * forwards its key events.
 */
package com.albelix.v2.mfaui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One-time-code entry: [otpLength] single-digit boxes. Typing a digit moves the focus to the next
 * box; backspace in an empty box clears the box before it and moves the focus there.
 * [onValueChange] gets the code typed so far after every change, and [onComplete] gets the full
 * code once every box holds a digit.
 */
@Composable
@JvmName("MFAOTPInputComponent_FshNVzU")
fun MFAOTPInputComponent(
    otpLength: Int,
    onValueChange: (String) -> Unit,
    onComplete: (String) -> Unit,
    borderColor: Color,
    focusedColor: Color,
    textColor: Color,
    cursorColor: Color,
    modifier: Modifier = Modifier,
) = OtpInputRow(otpLength, onValueChange, onComplete, borderColor, focusedColor, textColor, cursorColor, modifier, enabled = true)

/** [MFAOTPInputComponent] whose boxes take input only while [enabled]. */
@Composable
fun OtpInputRow(
    otpLength: Int,
    onValueChange: (String) -> Unit,
    onComplete: (String) -> Unit,
    borderColor: Color,
    focusedColor: Color,
    textColor: Color,
    cursorColor: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean,
) {
    // Both lists are keyed on otpLength, so a new length discards typed digits and rebuilds the
    // requesters. The list is always replaced, never mutated in place, so each write triggers
    // recomposition.
    val digits = remember(otpLength) { mutableStateOf(List(otpLength) { "" }) }
    val focusRequesters = remember(otpLength) { List(otpLength) { FocusRequester() } }

    // The first box takes the focus when the component appears, so the keyboard opens at once.
    LaunchedEffect(otpLength) {
        // The guard avoids indexing an empty list when otpLength is 0.
        if (otpLength > 0) focusRequesters[0].requestFocus()
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (index in 0 until otpLength) {
            // Only the last typed digit is kept: typing 4 into a box showing 3 sends "34", which
            // becomes "4", and non-digits leave the box empty. Empty boxes add nothing to the
            // reported code, so ["1", "", "3"] reports "13". The border switches to focusedColor
            // once a box holds a digit, not when it takes focus.
            OtpDigitField(
                title = digits.value[index],
                onCodeChange = { typed ->
                    val digit = typed.filter { it.isDigit() }.takeLast(1)
                    val updated = digits.value.toMutableList()
                    updated[index] = digit
                    digits.value = updated
                    val code = updated.joinToString("")
                    onValueChange(code)
                    if (digit.isNotEmpty()) {
                        // The focus moves on only after a digit, and the last box keeps it.
                        if (index < otpLength - 1) focusRequesters[index + 1].requestFocus()
                        // onComplete fires whenever a digit lands while every box is filled, so
                        // retyping any box of a full code calls it again.
                        if (updated.all { it.isNotEmpty() }) onComplete(code)
                    }
                },
                onBack = {
                    // Backspace in an empty box: the previous box is cleared and focused.
                    if (index > 0) {
                        // Working on a copy makes the state write visible. Backspace in the third
                        // box of ["1", "2", ""] gives ["1", "", ""], reports "1" and focuses the
                        // second box. In the first box, backspace on empty does nothing.
                        val updated = digits.value.toMutableList()
                        updated[index - 1] = ""
                        digits.value = updated
                        onValueChange(updated.joinToString(""))
                        focusRequesters[index - 1].requestFocus()
                    }
                },
                focusRequester = focusRequesters[index],
                enabled = enabled,
                containerColor = cursorColor,
                contentColor = textColor,
                borderColor = if (digits.value[index].isEmpty()) borderColor else focusedColor,
                disabledColor = borderColor.copy(alpha = 0.5f),
                modifier = Modifier.size(width = 44.dp, height = 52.dp)
            )
        }
    }
}

/**
 * One box of [MFAOTPInputComponent]: shows [title] (its digit), reports edits through
 * [onCodeChange] and calls [onBack] when backspace is pressed while the box is empty.
 */
@Composable
@JvmName("OtpDigitField")
fun OtpDigitField(
    title: String,
    onCodeChange: (String) -> Unit,
    onBack: () -> Unit,
    focusRequester: FocusRequester,
    enabled: Boolean,
    containerColor: Color,
    contentColor: Color,
    borderColor: Color,
    disabledColor: Color,
    modifier: Modifier,
) {
    // The enabled flag picks the colours: a disabled box uses disabledColor for both border and
    // text, which the row sets to borderColor at half alpha.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = containerColor,
        border = BorderStroke(1.dp, if (enabled) borderColor else disabledColor)
    ) {
        // NumberPassword asks the keyboard for a numeric layout. The row still filters out
        // non-digits, since other input sources can send them.
        BasicTextField(
            value = title,
            onValueChange = onCodeChange,
            enabled = enabled,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            textStyle = TextStyle(
                color = if (enabled) contentColor else disabledColor,
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            ),
            cursorBrush = SolidColor(contentColor),
            modifier = Modifier
                .focusRequester(focusRequester)
                .onPreviewKeyEvent { event ->
                    if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace && title.isEmpty()) {
                        // The preview handler sees the key before the field does. Backspace in an
                        // empty box is consumed here, while in a filled box it falls through and
                        // clears the digit via onCodeChange, so two presses clear this box and
                        // then the previous one.
                        onBack()
                        true
                    } else {
                        // Returning false lets every other key, and key-up events, reach the text
                        // field.
                        false
                    }
                }
                .wrapContentSize(Alignment.Center)
        )
    }
}
