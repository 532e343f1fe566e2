/*
 * Lays out the comment section: a title row, a controlled multi-line text field and a character
 * counter below it. Nothing is remembered here; each keystroke goes to onCommentChanged, and the
 * field only shows what the caller passes back as comment. Whether a score has been chosen decides
 * if the required or optional tag appears beside the title.
 */
package app.nps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R

@Composable
internal fun NpsCommentContent(
    titleColor: Color,
    accentColor: Color,
    comment: String,
    onCommentChanged: (String) -> Unit,
    labelColor: Color,
    score: Int?,
    required: Boolean,
    commentPlaceholder: String,
) {
    // Bottom padding is 26dp, against 20dp on the other three sides.
    Column(
        modifier = Modifier.padding(
            start = 20f.dp,
            top = 20f.dp,
            end = 20f.dp,
            bottom = 26.dp
        ), verticalArrangement = Arrangement.Top
    ) {
        // ── Title ────────────────────────────────────────────────────────
        Row(
            modifier = Modifier.padding(bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title font is loaded from a bundled font resource and weighted Medium, with a
            // fixed 18sp line height.
            Text(
                stringResource(R.string.nps_feedback_title),
                fontWeight = FontWeight.Medium,
                color = titleColor,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                    lineHeight = 18.sp
                )
            )
            // The tag stays hidden while score is null, so it only shows once a rating has been
            // picked.
            if (score != null) {
                // required picks which of the two strings is shown; for example, true gives
                // nps_feedback_required.
                val requiredLabel = stringResource(
                    if (required) R.string.nps_feedback_required
                    else R.string.nps_feedback_optional
                )
                // The leading space separates the tag from the title, since the Row adds no
                // spacing between them.
                Text(
                    text = " " + requiredLabel,
                    color = labelColor,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                        lineHeight = 16.sp
                    )
                )
            }
        }
        // ── Comment box ──────────────────────────────────────────────────
        OutlinedTextField(
            value = comment,
            onValueChange = onCommentChanged,
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = titleColor,
                unfocusedTextColor = titleColor,
                focusedBorderColor = accentColor,
                unfocusedBorderColor = accentColor
            ),
            placeholder = {
                Text(commentPlaceholder, color = labelColor)
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
            keyboardActions = KeyboardActions(onDone = { }),
            maxLines = 5
        )

        // The counter is formatted from comment.length, which counts UTF-16 chars, so a
        // 12-character comment passes 12. It updates only when the caller supplies the new text.
        // It shares labelColor with the tag and the placeholder.
        Text(
            stringResource(R.string.nps_feedback_length, comment.length),
            modifier = Modifier.padding(top = 8.dp),
            color = labelColor,
            style = TextStyle(
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                lineHeight = 12.sp
            ),
        )
    }
}
