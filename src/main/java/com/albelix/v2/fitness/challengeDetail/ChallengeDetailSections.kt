/*
 * Draws the sections of the challenge detail screen: a bottom bar for the join or leave button,
 * the expiry text, two kinds of progress display, the description, a leaderboard button and the
 * leaderboard sheet. Every section draws only from the values passed in. Each reports taps through
 * callbacks, except the join button, which launches the view model's join or leave in the given
 * coroutine scope. Employer reads the server base URL from AppConfig on each access.
 * ChallengeKindId with aclcChallengeId names the session-based kind that has no progress range.
 * The two font families are built once and shared.
 */
package com.albelix.v2.fitness.challengeDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.AppConfig
import challengemodel.ChallengeUiData
import challengemodel.LeaderboardUiData
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailError
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The server settings the challenge screens read: relative image paths are resolved against cmsUrl. */
data class EmployerConfigs(val cmsUrl: String)

/** The club's configuration as the challenge screens see it; null while no server is set up. */
object Employer {
    /**
     * This is a getter, not a stored value, so each read asks AppConfig again. trimEnd removes
     * every trailing slash, so base URLs ending in "/", "//" or no slash give the same cmsUrl. A
     * missing instance, a null URL or an empty URL gives null.
     */
    val configs: EmployerConfigs?
        get() = AppConfig.getInstance()?.baseUrl?.takeIf { it.isNotEmpty() }?.let { EmployerConfigs(it.trimEnd('/')) }
}

/** The kinds of challenge the detail screen tells apart by id. */
enum class ChallengeKindId(private val value: String) {
    /**
     * The id string is private and read through getEnumValue, so ACLC.getEnumValue() returns
     * "aclc".
     */
    ACLC("aclc");

    fun getEnumValue(): String = value
}

/** The id of the session-based (ACLC) challenge, whose progress has no range. */
val aclcChallengeId: ChallengeKindId = ChallengeKindId.ACLC

/** The two colours of a leaderboard avatar's gradient, left to right. */
data class AvatarColors(val leftSideColor: Color, val rightSideColor: Color)

/**
 * The font families are built once at file level and shared by every composable below.
 */
private val manropeBold = FontFamily(Font(R.font.manrope_bold_file))
private val manropeMedium = FontFamily(Font(R.font.manrope_medium_file))

/** White bottom bar with rounded top corners that holds the screen's main action. */
@Composable
fun RoundedBottomBarContainer(content: @Composable () -> Unit) {
    /**
     * The white fill and 8dp shadow set the bar apart from the content above it, and only the top
     * two corners are rounded.
     */
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = Color.White,
        shadowElevation = 8.dp,
    ) {
        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            content()
        }
    }
}

/**
 * Join button of the challenge: "Join challenge", or "Leave challenge" once the user is in it. A
 * spinner replaces the label while a join runs, and a failed join's message shows above it.
 */
@Composable
fun JoinChallengeButton(
    dao: ChallengeDetailViewModel,
    challengeData: ChallengeUiData,
    coroutineScope: CoroutineScope,
    joinError: ChallengeDetailError?,
    isJoining: Boolean,
) {
    // The error text sits above the button in the same column, so a failed join pushes the button
    // down rather than covering it.
    Column(modifier = Modifier.fillMaxWidth()) {
        if (joinError != null) {
            Text(
                text = joinError.message,
                color = MaterialTheme.colorScheme.error,
                fontSize = 13.sp,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }
        // Membership is read from the challenge data on each composition, so the label and the
        // action change only when new challenge data arrives.
        val joined = challengeData.isUserGroupMember
        // The button is disabled while isJoining is true, so taps during a running join start no
        // second request.
        Button(
            onClick = {
                coroutineScope.launch {
                    // joined is captured when the button is drawn, so a tap runs the action that
                    // matches the label on screen.
                    if (joined) dao.leaveChallenge() else dao.joinChallenge()
                }
            },
            enabled = !isJoining,
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier.fillMaxWidth().height(48.dp),
        ) {
            // The spinner replaces the label inside the button at 20dp and in white, so it shows
            // on the filled button.
            if (isJoining) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp, color = Color.White)
            } else {
                Text(
                    text = if (joined) "Leave challenge" else "Join challenge",
                    fontSize = 16.sp,
                    fontFamily = manropeBold,
                )
            }
        }
    }
}

/** The time left of the challenge, e.g. "3 days left". */
@Composable
fun ExpirySection(expiryDate: String) {
    // The text is shown as given and not formatted here, so the caller supplies the full wording.
    Text(
        text = expiryDate,
        color = MaterialTheme.colorScheme.error,
        fontSize = 14.sp,
        fontWeight = FontWeight(600),
        fontFamily = manropeMedium,
        modifier = Modifier.padding(horizontal = 7.dp, vertical = 8.dp),
    )
}

/**
 * Progress bar for a progress in percent (0 to 100) with its completion text below. Once the
 * progress is complete, tapping the text runs onCompleteByBtnAction.
 */
@Composable
fun ProgressIndicatorCommon(
    progress: Float,
    progressData: String,
    onCompleteByBtnAction: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 7.dp, vertical = 12.dp)) {
        // progress is a percentage, so 45 fills 0.45 of the bar. Values outside 0 to 100 are
        // clamped, so 130 fills the whole bar and -5 leaves it empty.
        LinearProgressIndicator(
            progress = { (progress / 100f).coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth().height(8.dp),
        )
        Spacer(Modifier.height(6.dp))
        // The text is clickable only at 100 or more. At 99.9 a tap does nothing and
        // onCompleteByBtnAction is not called.
        Text(
            text = progressData,
            fontSize = 13.sp,
            fontFamily = manropeMedium,
            modifier = Modifier.clickable(enabled = progress >= 100f, onClick = onCompleteByBtnAction),
        )
    }
}

/**
 * Progress of a session-based challenge: it has no range, so the completion text is shown in a
 * pill without a bar; a started challenge (progress above 0) is drawn in the accent colour.
 */
@Composable
fun ProgressIndicatorAclc(progress: Int, progressData: String) {
    // Example: progress 0 gives the muted surface-variant fill with its matching text colour,
    // while progress 3 gives the primary fill with white text.
    val started = progress > 0
    // RoundedCornerShape(50) rounds each corner by half the height, which gives the pill shape.
    Surface(
        shape = RoundedCornerShape(50),
        color = if (started) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
        modifier = Modifier.padding(horizontal = 7.dp, vertical = 12.dp),
    ) {
        Text(
            text = progressData,
            color = if (started) Color.White else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            fontFamily = manropeBold,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        )
    }
}

/** The challenge description under its heading. */
@Composable
fun DescriptionSection(description: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 7.dp)) {
        // The heading is a fixed English text rather than a string resource.
        Text(
            text = "Description",
            color = MaterialTheme.colorScheme.tertiaryContainer,
            fontSize = 14.sp,
            fontWeight = FontWeight(700),
            fontFamily = manropeBold,
            lineHeight = 18.sp,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = description,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = manropeMedium,
            lineHeight = 22.sp,
        )
        // The bottom spacer separates the description from what follows it in the screen.
        Spacer(Modifier.height(16.dp))
    }
}

/** Opens the challenge leaderboard. */
@Composable
fun LeaderboardButton(onClick: () -> Unit) {
    // The 7dp horizontal padding matches the expiry, progress and description sections, so the
    // edges line up.
    OutlinedButton(
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 7.dp),
    ) {
        Text(text = "View leaderboard", fontFamily = manropeBold)
    }
}

/**
 * Leaderboard sheet: the challenge title and the user's rank above the ranked participants, each
 * with an initials avatar in the given gradient colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LeaderboardBottomSheet(
    data: LeaderboardUiData,
    onDismiss: () -> Unit,
    challengeHeaderData: ChallengeUiData,
    leaderImageAvatar: AvatarColors,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // An empty leaderboard title falls back to the challenge's own title.
            Text(
                text = data.title.ifEmpty { challengeHeaderData.challengeTitle },
                fontSize = 18.sp,
                fontFamily = manropeBold,
            )
            // listOfNotNull drops missing parts. Rank 4 with 120 participants gives "Your rank: 4
            // ·  120 participants", and rank 4 alone gives "Your rank: 4". When both are null the
            // string is empty and the line is skipped.
            val subtitle = listOfNotNull(
                data.userRank?.let { "Your rank: $it" },
                data.totalParticipants?.let { "$it participants" },
            ).joinToString("  ·  ")
            if (subtitle.isNotEmpty()) {
                Text(text = subtitle, fontSize = 13.sp, fontFamily = manropeMedium)
            }
            Spacer(Modifier.height(12.dp))
            // LazyColumn composes only the visible rows, so a long leaderboard does not build
            // every row at once.
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(data.entries) { entry ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // An entry without a rank shows "-". The fixed 28dp width keeps names
                        // aligned whatever the number of rank digits.
                        Text(
                            text = entry.rank?.toString() ?: "-",
                            fontFamily = manropeBold,
                            modifier = Modifier.width(28.dp),
                        )
                        // Every avatar uses the same two colours passed in, as a left-to-right
                        // gradient clipped to a circle.
                        Box(
                            modifier = Modifier
                                .size(36.dp)
                                .background(
                                    Brush.horizontalGradient(listOf(leaderImageAvatar.leftSideColor, leaderImageAvatar.rightSideColor)),
                                    CircleShape,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(text = entry.initials, fontSize = 13.sp, fontFamily = manropeBold)
                        }
                        // weight(1f) gives the name all the width left after the rank, avatar and
                        // metric, which pushes the metric to the row's end.
                        Text(text = entry.name, fontFamily = manropeMedium, modifier = Modifier.weight(1f))
                        // An entry without a metric value shows no metric text. Example: 12.0 with
                        // unit "km" shows "12 km", and 12.5 with no unit shows "12.5".
                        entry.metricValue?.let { value ->
                            Text(
                                text = listOfNotNull(formatMetric(value), data.metricUnit).joinToString(" "),
                                fontFamily = manropeMedium,
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/** Whole values without decimals (12.0 as "12"), others as given. */
private fun formatMetric(value: Double): String =
    if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
