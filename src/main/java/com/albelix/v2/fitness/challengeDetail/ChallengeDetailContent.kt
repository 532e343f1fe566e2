/*
 * Draws a challenge detail screen: a header image that fades as the user scrolls, a dark gradient
 * over it, and a scrolling column with the description, qualifying activities, info card and
 * participants card. Tapping the participants card sets sheetVisibleState, which shows a
 * participant list bottom sheet fed by the leaderboard data. Closing the sheet clears that state
 * and dispatches NavigateBottomSheet(false) to the view model. The effect state decides whether
 * the sheet shows a message and which error text it gets.
 */
package com.albelix.v2.fitness.challengeDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailAction
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailEffect
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailEffectShowMessage
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailError
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailViewModel
import app.challenge4.ChallengeDetailUiData
import app.challenge4.ChallengeLeaderboardUiData
import challengeviews.ChallengeInfoCard
import challengeviews.ParticipantListBottomSheet
import app.booking.ui3.ParticipantsCard

@Composable
fun ChallengeDetailContent(
    paddingValues: PaddingValues,
    state: ChallengeDetailEffect,
    leaderboard: ChallengeLeaderboardUiData?,
    viewModel: ChallengeDetailViewModel,
    challenge: ChallengeDetailUiData,
    participantsTitle: String,
    collapseThreshold: Float,
    backgroundColor: Color,
    imageHeight: Float,
    sheetVisibleState: MutableState<Boolean>
) {
    val scrollState = rememberScrollState()

    // How far the content has been scrolled relative to the collapse threshold
    val collapseFraction = remember {
        // Divides the scroll offset by the threshold and clamps the result to 0..1, so with a
        // threshold of 300, scrolling 150 px gives 0.5 and 600 px gives 1. It is remembered
        // without keys, so the threshold read on first composition stays in use.
        derivedStateOf { (scrollState.value / collapseThreshold).coerceIn(0f, 1f) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // imageUrl is passed as the request data, and crossfade animates the image in once it has
        // loaded.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(challenge.imageUrl)
            .crossfade(true)
            .build()

        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .height(imageHeight.dp)
                .graphicsLayer {
                    // Reading the fraction inside the graphicsLayer block updates only the layer
                    // as the user scrolls; at fraction 0.5 the image is half transparent, and at 1
                    // it disappears.
                    alpha = 1f - collapseFraction.value
                }
                .clipToBounds()
        )

        // Darkening gradient over the header image
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(imageHeight.dp)
                .background(
                    brush = Brush.verticalGradient(listOf(Color.Transparent, Color(0xDA000000))),
                    shape = RectangleShape,
                    alpha = 1f
                )
        )

        // Drawn last in the Box, so it sits over the image and gradient. Its background is applied
        // after the padding, so the header shows through only in the area that paddingValues
        // reserves.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(backgroundColor)
                .verticalScroll(scrollState)
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
            ) {
                Text(
                    text = challenge.description,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                    fontWeight = FontWeight(500),
                    lineHeight = 22.sp
                )

                Spacer(Modifier.height(24.dp))

                // The qualifying activities section is left out entirely when the list is empty.
                if (challenge.qualifyingActivities.isNotEmpty()) {
                    QualifyingActivities(
                        challenge.qualifyingActivities
                    )
                }

                ChallengeInfoCard(
                    startDate = challenge.dateStart,
                    endDate = challenge.dateEnd,
                    hasStarted = challenge.hasStarted,
                    startLabel = challenge.challengeStartText,
                    endLabel = challenge.challengeEndText,
                    earn = challenge.earn,
                    type = challenge.type,
                    badgeIconUrl = challenge.badgeIconUrl
                )

                Spacer(Modifier.height(24.dp))

                // The click handler is remembered without keys and only sets sheetVisibleState to
                // true; the sheet below reacts to that state.
                ParticipantsCard(
                    participants = challenge.participants,
                    hasStarted = challenge.hasStarted,
                    hasJoined = challenge.hasJoined,
                    userRank = challenge.userRank,
                    totalParticipants = challenge.totalParticipants,
                    progressLabel = challenge.progressLabel,
                    progressValue = challenge.progressValue,
                    showLeaderboard = challenge.showLeaderboard,
                    onClick = remember { { sheetVisibleState.value = true } },
                )

                Spacer(Modifier.height(24.dp))

            }
        }
    }
    // Composed after the Box and only while sheetVisibleState is true; without leaderboard data
    // the sheet gets an empty participant list and null totals, rank and metrics.
    if (sheetVisibleState.value) {
        // isShowMessage and message come from different effect types: ShowMessage only sets the
        // flag, while ChallengeDetailError supplies the text. The leaderboard is shown only when
        // the challenge has enabled it and has also started.
        ParticipantListBottomSheet(
            participants = leaderboard?.participants ?: listOf(),
            title = participantsTitle,
            totalParticipants = leaderboard?.totalParticipants,
            isShowMessage = state is ChallengeDetailEffectShowMessage,
            hasJoined = challenge.hasJoined,
            showLeaderboard = challenge.showLeaderboard && challenge.hasStarted,
            userRank = leaderboard?.userRank,
            onAction = remember(viewModel) {
                {
                    // The local flag is cleared first so the sheet leaves composition, then the
                    // view model is told the sheet closed; the lambda is re-created only when the
                    // view model changes.
                    sheetVisibleState.value = false
                    viewModel.dispatch(ChallengeDetailAction.NavigateBottomSheet(false))
                }
            },

            metricType = leaderboard?.metricType,
            userCategoryFilters = leaderboard?.userCategoryFilters,
            metricUnit = leaderboard?.metricUnit ?: null,
            message = (state as? ChallengeDetailError)?.message,
        )
    }
}
