/*
 * Renders a snackbar message as a full-width rounded box. The box holds a leading drawable icon,
 * the message text and, when dismissible, a trailing close button. The message is read from
 * snackbarData.visuals, and the close button calls snackbarData.dismiss(), so the host that
 * produced the data decides when it disappears. The caller supplies all colours, the text style,
 * the padding and the corner radius. Only the 12 dp icon gap and the 24 dp close-button size are
 * fixed here.
 */
package com.albelix.mfaui.snackbar_toast

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

//------------------------------ Snackbar Toast -------------------------------
@JvmName("MFASnackbarToast_QbvVL9M")
@Composable
fun MFASnackbarToast(
    snackbarData: SnackbarData,

    @DrawableRes iconRes: Int,

    // Styling
    backgroundColor: Color,
    contentColor: Color,
    textStyle: TextStyle,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    cornerRadius: Dp,

    // Dismiss (consumer passes content description for accessibility)
    dismissContentDescription: String,
    dismissible: Boolean = true
) {

    // Background comes before padding, so the rounded fill covers the padded area and the padding
    // insets the content inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .background(backgroundColor, RoundedCornerShape(cornerRadius))
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        contentAlignment = Alignment.TopStart
    ) {

        // With a close button, SpaceBetween pushes it to the far edge; without one, the content
        // simply starts at the left.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (dismissible) Arrangement.SpaceBetween else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the icon and message all the width the close button leaves free, so
            // a long message wraps instead of pushing the button out of the row.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                //----------- Icon -------------
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier,
                    tint = Color.Unspecified
                )

                // Fixed 12 dp gap after the icon. The icon above keeps its own drawable colours
                // (Color.Unspecified tint) and has no content description, so accessibility reads
                // only the message.
                Spacer(modifier = Modifier.width(12.dp))


                //------------ Message & Dynamic Text Style -------------//
                Text(
                    text = snackbarData.visuals.message,
                    style = textStyle,
                    color = contentColor
                )
            }

            // ---------- Dismissal if specified ------------ //
            if (dismissible) {
                // The tap goes back through the snackbar data, which ends the pending showSnackbar
                // call with a dismissed result.
                IconButton(
                    onClick = { snackbarData.dismiss() },
                    modifier = Modifier.size(24.dp)
                ) {
                    // Tinted with contentColor to match the text, and labelled with the caller's
                    // description because it is the only actionable control.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = dismissContentDescription,
                        tint = contentColor
                    )
                }
            }
        }
    }
}
