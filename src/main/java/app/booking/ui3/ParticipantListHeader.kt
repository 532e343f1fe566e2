/*
 * Builds the title row of the participant list: a label whose suffix is picked from count,
 * capacity and isExpanded, and a Close text button at the far end that only calls onDismiss.
 */
package app.booking.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Title row of the participant list: "Participants" with the count out of the capacity, and a
 * close action that calls onDismiss. The count part is left out when count is null; the capacity
 * is only appended when the list is expanded or a count is shown.
 */
@Composable
fun ParticipantListHeader(
    count: Int? = null,
    capacity: Long?,
    onDismiss: () -> Unit,
    isExpanded: Boolean = false
) {
    // The first matching case wins. Count 3 with capacity 10 gives " (3/10)", and count 3 alone
    // gives " (3)". No count with isExpanded and capacity 10 gives " (10)", and anything else adds
    // no suffix.
    val countText = when {
        count != null && capacity != null -> " ($count/$capacity)"
        count != null -> " ($count)"
        isExpanded && capacity != null -> " ($capacity)"
        else -> ""
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Participants$countText",
            color = Color(0xFF111827),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        // The button keeps no state of its own; closing depends entirely on what onDismiss does.
        TextButton(onClick = onDismiss) {
            Text(text = "Close", color = Color(0xFF4338CA))
        }
    }
}
