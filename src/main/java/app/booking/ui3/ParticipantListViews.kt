/*
 * Renders participant lists inside a bottom sheet that opens fully expanded.
 * ParticipantListBottomSheet picks one of two bodies from its joined flag. ParticipantListContent
 * shows a ranked list with column titles and a metric value on each row. ParticipantListPanel
 * shows a plain list with larger avatars. Both bodies check state in the same order:
 * LoadingIndicator while loading, then ParticipantMessage for an error, then either empty-state
 * text or a LazyColumn of ParticipantRow items. Rank numbers come only from list position, so
 * callers must pass participants already in the order they want ranked.
 */
package app.booking.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import app.challenge4.Participant
import app.challenge4.UserCategoryFilters as UserFilters

/**
 * A composable that wraps the participant list in a ModalBottomSheet.
 * Shows the ranked list when [joined] is set, otherwise the plain participant panel.
 *
 * @param participants List of participants to display
 * @param onDismiss Callback when the sheet is dismissed
 * @param capacity Maximum capacity for the participant list
 * @param isExpanded Whether to show the full participant list
 * @param joined Whether to show the ranked list with metric values
 * @param count Number of participants shown in the header
 * @param isLoading Whether the participants are being loaded
 * @param error Error message to show instead of the list, or null
 * @param secondary Title of the last header column, defaults to "Time"
 * @param metricUnit Unit appended to each participant's metric value
 * @param currentUserId Id of the participant to highlight
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParticipantListBottomSheet(
    participants: List<Participant>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    capacity: Long? = null,
    isExpanded: Boolean = false,
    joined: Boolean,
    count: Int? = null,
    isLoading: Boolean = false,
    error: String? = null,
    secondary: String? = null,
    userFilters: UserFilters? = null,
    metricUnit: String? = null,
    currentUserId: String? = null
) {
    // skipPartiallyExpanded makes the sheet go straight to its fully expanded state instead of
    // stopping at a half-height position first, and remembering the state keeps it across
    // recompositions.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // dragHandle is null, so no handle is drawn at the top of the sheet. onDismiss is both the
    // sheet's dismiss request and the callback handed on to whichever body is shown.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color(0xFFFFFFFF),
        dragHandle = null
    ) {
        // The two bodies take different subsets of the parameters. count, secondary, userFilters,
        // metricUnit and currentUserId reach only the ranked body, while isExpanded reaches only
        // the plain panel, so changing one of these has no effect in the other mode.
        if (joined) {
            ParticipantListContent(
                participants = participants,
                capacity = capacity,
                count = count,
                onDismiss = onDismiss,
                isLoading = isLoading,
                error = error,
                secondary = secondary,
                userFilters = userFilters,
                metricUnit = metricUnit,
                currentUserId = currentUserId
            )
        } else {
            ParticipantListPanel(
                participants = participants,
                capacity = capacity,
                isExpanded = isExpanded,
                onDismiss = onDismiss,
                error = error,
                isLoading = isLoading
            )
        }
    }
}

/**
 * A composable that displays the ranked participant list with a header row.
 */
@Composable
fun ParticipantListContent(
    participants: List<Participant>,
    capacity: Long?,
    count: Int?,
    onDismiss: () -> Unit,
    isLoading: Boolean,
    error: String?,
    secondary: String?,
    userFilters: UserFilters?,
    metricUnit: String?,
    currentUserId: String?
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp)) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFFFFFF)),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
        ) {
            // The header receives count and capacity here but not isExpanded, the reverse of the
            // panel's call, which passes isExpanded and no count.
            ParticipantListHeader(count = count, capacity = capacity, onDismiss = onDismiss)
        }
        Spacer(Modifier.height(24.dp))
        // SpaceBetween puts the grouped '#' and 'Participants' titles at the left edge and the
        // secondary title at the right, lining up with rows where the weighted name area pushes
        // the metric text to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The inner row keeps '#' and 'Participants' 4.dp apart as one group, so the outer
            // SpaceBetween treats them as a single left-hand item.
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = "#",
                    style = TextStyle(
                        color = Color(0xFF030712),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.manrope_semibold_file))
                    )
                )
                Text(
                    text = "Participants",
                    style = TextStyle(
                        color = Color(0xFF030712),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.manrope_semibold_file))
                    )
                )
            }
            // A null secondary falls back to "Time" as the title of the metric column.
            Text(
                text = secondary ?: "Time",
                style = TextStyle(
                    color = Color(0xFF030712),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(R.font.manrope_semibold_file))
                )
            )
        }
        Spacer(Modifier.height(24.dp))
        // Loading is checked before error, so when isLoading is true and error is also non-null
        // only the spinner shows. The error message appears only once loading has finished.
        if (isLoading) {
            LoadingIndicator()
        } else if (error != null) {
            ParticipantMessage(error)
        } else {
            if (participants.isEmpty()) {
                // The empty-state text is reached only after loading and error are ruled out, so
                // an empty list during a load shows the spinner, not this text.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No participants yet",
                        color = Color(0xFF6B7280),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // position is index + 1, so the first element shows rank 1 and the tenth shows
                    // 10. No sorting happens here, so the displayed ranks follow the caller's list
                    // order exactly.
                    itemsIndexed(participants) { index, participant ->
                        ParticipantRow(
                            isJoined = true,
                            position = index + 1,
                            participant = participant,
                            metricUnit = metricUnit,
                            currentUserId = currentUserId
                        )
                    }
                }
            }
        }
        // This bottom spacer sits outside the state branches, so the 32.dp gap is kept under the
        // spinner and the error message too.
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * A composable that displays a single participant, optionally with rank and metric value.
 */
@Composable
fun ParticipantRow(
    isJoined: Boolean,
    position: Int,
    participant: Participant,
    metricUnit: String? = null,
    currentUserId: String? = null
) {
    // Both ids must be non-null and equal to match, so a participant without an id is never
    // highlighted, even when currentUserId is also null.
    val isCurrentUser = participant.id != null && currentUserId != null && participant.id == currentUserId

    // Ranked rows use a wider 12.dp gap between rank, name area and metric, while plain rows use
    // 8.dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(if (isJoined) 12.dp else 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isJoined) {
            // The rank takes the highlight color for the current user, while the name text below
            // always stays in the neutral color.
            Text(
                text = position.toString(),
                style = TextStyle(
                    color = if (isCurrentUser) Color(0xFF036600) else Color(0xFF374151),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                )
            )
        }
        // weight(1f) gives the avatar and name all the width the rank and metric do not need,
        // which pushes the metric text to the row's end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.height(6.dp))
            // The avatar circle is 28.dp in ranked rows and 40.dp in plain rows, and the initials
            // font drops from 14.sp to 12.sp to fit the smaller circle.
            Box(
                modifier = Modifier
                    .size(if (isJoined) 28.dp else 40.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFE5E7EB)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = participant.initials,
                    style = TextStyle(
                        color = Color(0xFF6B7280),
                        fontSize = if (isJoined) 12.sp else 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                    )
                )
            }
            Text(
                text = participant.name,
                style = TextStyle(
                    color = Color(0xFF374151),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                )
            )
        }
        if (isJoined) {
            // metricText stays empty unless there is a metric value and a non-blank unit. In that
            // case the Text is still laid out but shows nothing, so a null or blank unit hides
            // every value even when values exist.
            val metricText = buildString {
                if (participant.metricValue != null && metricUnit != null && !metricUnit.isBlank()) {
                    // The value is formatted to two decimals with a leading space and the unit
                    // directly after the number, so 3.5 with unit "km" gives " 3.50km".
                    // String.format uses the default locale here, so the decimal separator follows
                    // the device settings.
                    append(" " + String.format("%.2f", participant.metricValue) + metricUnit)
                }
            }
            Text(
                text = metricText,
                style = TextStyle(
                    color = if (isCurrentUser) Color(0xFF036600) else Color(0xFF374151),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                )
            )
        }
    }
}

/**
 * A composable that displays a panel of participants with proper spacing and styling.
 *
 * @param participants List of participants to display
 * @param capacity Maximum capacity for the participant list
 * @param isExpanded Whether to show the full participant list
 * @param onDismiss Callback when the panel is dismissed
 * @param error Error message to show instead of the list, or null
 * @param isLoading Whether the participants are being loaded
 */
@Composable
fun ParticipantListPanel(
    participants: List<Participant>,
    capacity: Long?,
    isExpanded: Boolean,
    onDismiss: () -> Unit,
    error: String?,
    isLoading: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp)) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFFFFFF)),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
        ) {
            // The panel's header gets isExpanded instead of count, the reverse of the ranked
            // body's call.
            ParticipantListHeader(onDismiss = onDismiss, capacity = capacity, isExpanded = isExpanded)
        }
        Spacer(Modifier.height(24.dp))
        if (isLoading) {
            LoadingIndicator()
        } else if (error != null) {
            ParticipantMessage(error)
        } else {
            if (participants.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No participants yet",
                        color = Color(0xFF6B7280),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Rows here use isJoined false, so no rank or metric is drawn even though
                    // position is still computed. metricUnit and currentUserId keep their null
                    // defaults, so no row in the panel is ever highlighted.
                    itemsIndexed(participants) { index, participant ->
                        ParticipantRow(
                            isJoined = false,
                            position = index + 1,
                            participant = participant
                        )
                    }
                }
            }
            // Unlike the ranked body's trailing spacer, this 16.dp spacer sits inside the final
            // branch. It is added only under the empty-state text or the list, not under the
            // spinner or the error.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * A composable that displays a message
 */
@Composable
fun ParticipantMessage(message: String) {
    // The box uses the same full width and 32.dp vertical padding as the loading and empty-state
    // boxes, so switching between these states keeps a similar height.
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The message is shown exactly as passed, centered and in the error color. A long
            // message wraps within the full width rather than being cut off.
            Text(
                text = message,
                color = Color(0xFFDC2626),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * A composable that displays a loading indicator
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 24.dp spinner is indeterminate and has no progress value. It keeps animating until
        // the caller recomposes with isLoading false.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color(0xFF4338CA)
        )
    }
}
