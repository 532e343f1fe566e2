package app.nps

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme

/*
 * The NPS cards under the parameter names the NPS screen (com.albelix.v2.nps.NPSScreenContent)
 * passes; each hands on to the card itself.
 */

/** [NPSScoreCard] with the theme passed as [colorScheme]. */
@Composable
fun NPSScoreCard(selectedScore: Int?, colorScheme: ColorScheme, onScoreSelected: (Int) -> Unit) =
    NPSScoreCard(selectedScore = selectedScore, theme = colorScheme, onScoreSelected = onScoreSelected)

/**
 * [NPSCommentCard] as the screen calls it: [commentEnabled] is the screen's decision that a
 * comment is asked for with the chosen score, which the card shows as its required tag.
 */
@Composable
fun NPSCommentCard(
    selectedScore: Int?,
    commentEnabled: Boolean,
    comment: String,
    onCommentChanged: (String) -> Unit,
    placeholder: String,
    style: ColorScheme,
) = NPSCommentCard(
    score = selectedScore,
    required = commentEnabled,
    comment = comment,
    onCommentChanged = onCommentChanged,
    commentPlaceholder = placeholder,
    theme = style
)

/** [NPSCheckBox] with the state, colour and callback under the screen's names. */
@Composable
fun NPSCheckBox(isChecked: Boolean, color: Color, onCheckedChange: (Boolean) -> Unit) =
    NPSCheckBox(checked = isChecked, value = color, onToggle = onCheckedChange)
