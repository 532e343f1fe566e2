/*
 * Composable that lays out one widget header row from two display flags and calls onSeeAll when
 * the button is tapped.
 */
package app.activitygrid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R

/**
 * Header row of an Explore widget: the title on the left and a "view all" button on the right,
 * each shown only when the widget's header asks for it. Nothing is drawn when neither is shown.
 */
@Composable
fun WidgetHeader(
    title: String?,
    displayTitle: Boolean,
    displayViewAll: Boolean,
    onSeeAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning before the Row means a hidden header takes no width or padding in the surrounding
    // layout.
    if (!displayTitle && !displayViewAll) return
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The Text is always emitted, with an empty string when the title is hidden. SpaceBetween
        // therefore still has a first child and keeps the button at the right edge. A null title
        // also becomes an empty string through orEmpty.
        Text(
            text = if (displayTitle) title.orEmpty() else "",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        // When the button is hidden the row holds only the title, which SpaceBetween places at the
        // start.
        if (displayViewAll) {
            TextButton(onClick = onSeeAll) {
                Text(text = stringResource(R.string.bradalor_view_all))
            }
        }
    }
}
