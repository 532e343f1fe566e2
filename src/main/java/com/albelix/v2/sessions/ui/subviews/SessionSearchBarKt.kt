/*
 * Draws a one-line search bar with a back button, a text field that takes focus when the bar first
 * appears, and a clear button that shows only while the query has text. The bar keeps no text
 * state of its own. Each edit goes out through onQueryChange, and the caller must pass the new
 * value back as query, or typed text will not appear. Back and clear only call onBack and onClear,
 * so emptying the query is up to the caller.
 */
@file:JvmName("SessionSearchBarKt")
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.theme.ThemeManager
import designsystem.ThemeTextStyles
import com.albelix.abbeycroftleisure.R
import designsystem.primaryTextColor
import designsystem.secondaryTextColor
import designsystem.lightSurface

@Composable
fun SessionSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    placeholder: String,
    onBack: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Colours come from the current ThemeManager theme. The border, icon tints and placeholder all
    // use the secondary text colour, while the text and cursor use the primary one.
    val theme = ThemeManager.getTheme()
    val barShape = RoundedCornerShape(8.dp)
    val borderColor = theme.secondaryTextColor()
    val mutedColor = theme.secondaryTextColor()
    val placeholderColor = theme.secondaryTextColor()
    val textColor = theme.primaryTextColor()
    val surfaceColor = theme.lightSurface()

    // Remembering the FocusRequester keeps one instance attached to the field across
    // recompositions. LaunchedEffect(Unit) runs once on entering composition, so focus is
    // requested when the bar first shows and not after every keystroke.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // The clip comes before the background so the fill takes the 8dp rounded shape. The border is
    // drawn on the same shape, and the padding after it insets the content 12dp inside the border.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(barShape)
            .background(surfaceColor)
            .border(1.2.dp, borderColor, barShape)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        IconButton(onClick = onBack, modifier = Modifier.size(32.dp)) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(R.string.v2_app_close),
                tint = mutedColor
            )
        }

        // weight(1f) gives the field all the width left after the icons and the 12dp gaps, so the
        // field narrows when the clear button appears. The keyboard shows a Search key whose
        // handler is empty, so the query changes only through onValueChange.
        BasicTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester),
            textStyle = ThemeTextStyles.mediumText(textColor),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {}),
            singleLine = true,
            cursorBrush = SolidColor(textColor),
            decorationBox = { inner ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The placeholder sits in the same Box under the inner field and is drawn only
                    // while the query is empty, so it disappears with the first typed character.
                    if (query.isEmpty()) {
                        Text(text = placeholder, color = placeholderColor)
                    }
                    inner()
                }
            }
        )

        // When the clear button leaves, the weighted field grows back into its space.
        if (query.isNotEmpty()) {
            IconButton(onClick = onClear, modifier = Modifier.size(32.dp)) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(R.string.v2_sessions_clear_search),
                    tint = mutedColor
                )
            }
        }
    }
}
