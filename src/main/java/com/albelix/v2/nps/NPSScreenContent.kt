/*
 * Draws the NPS survey form from state and callbacks the caller supplies, keeping no state of its
 * own beyond scroll position and an interaction source. While loading it shows only a centred
 * spinner. Otherwise a scrolling column stacks the question, subtitle, score card, comment card,
 * anonymity toggle and feedback button. Score, comment and anonymity are read from the NPSUiState,
 * and every change goes back out through a callback, so the caller must update that state for the
 * UI to move.
 */
package com.albelix.v2.nps

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.button.MFAPrimaryButton
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.nps.vm.NPSUiState as NpsUiState
import app.nps.NPSCheckBox
import app.nps.NPSCommentCard
import app.nps.NPSScoreCard
import app.theme.ColorScheme

/**
 * Both branches use the same background and content padding, so switching isLoading keeps the
 * screen's backdrop and insets unchanged.
 */
@Composable
internal fun NPSScreenContent(
    isLoading: Boolean,
    backgroundColor: Color,
    contentPadding: PaddingValues,
    viewModel: NpsUiState,
    scoreCardStyle: ColorScheme,
    onScoreSelected: (Int) -> Unit,
    commentEnabled: Boolean,
    onCommentChanged: (String) -> Unit,
    commentHint: String,
    onAnonymousChanged: (Boolean) -> Unit,
    onFeedbackClick: () -> Unit,
    feedbackEnabled: Boolean,
    questionText: String,
    questionColor: Color,
    subtitleText: String,
    subtitleColor: Color,
    checkboxColor: Color
) {
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else {
        // Background comes before scroll so it fills the viewport, and padding comes after scroll
        // so the insets scroll with the content rather than staying fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .verticalScroll(rememberScrollState())
                .padding(contentPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // The header is inset by 24 dp horizontally, like the toggle row and the button, so
            // the text lines up with them.
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
                Text(
                    text = questionText,
                    color = questionColor,
                    style = TextStyle(
                        fontSize = 20.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        lineHeight = 24.sp
                    ),
                    fontWeight = FontWeight.W500,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                Text(
                    text = subtitleText,
                    color = subtitleColor,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        lineHeight = 22.sp
                    )
                )
            }

            // Fixed gaps of 32, 16 and 24 dp separate the header, the two cards, the toggle row
            // and the button.
            Spacer(modifier = Modifier.height(32.dp))

            // The score card and the comment card read the same selectedScore and colour scheme,
            // so a pick sent through onScoreSelected shows in both once the caller updates the
            // state.
            NPSScoreCard(
                selectedScore = viewModel.selectedScore,
                colorScheme = scoreCardStyle,
                onScoreSelected = onScoreSelected
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Whether the comment can be edited and what hint it shows are decided entirely by the
            // caller, through commentEnabled and commentHint.
            NPSCommentCard(
                selectedScore = viewModel.selectedScore,
                commentEnabled = commentEnabled,
                comment = viewModel.comment,
                onCommentChanged = onCommentChanged,
                placeholder = commentHint,
                style = scoreCardStyle
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The whole row is the tap target for anonymity. A tap sends the negation of the
            // current isAnonymous (for example, false becomes true) through the same callback the
            // checkbox uses, and indication = null means no ripple is drawn.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onAnonymousChanged(!viewModel.isAnonymous) }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox shows isAnonymous and reports through onAnonymousChanged directly,
                // so it and the row stay in step only while the caller writes the new value back.
                NPSCheckBox(
                    isChecked = viewModel.isAnonymous,
                    color = checkboxColor,
                    onCheckedChange = onAnonymousChanged
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.nps_anonymous),
                    color = subtitleColor,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                        lineHeight = 20.sp
                    )
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Whether the button can be pressed is set entirely by the caller through
            // feedbackEnabled, and a click goes straight to onFeedbackClick.
            MFAPrimaryButton(
                text = stringResource(R.string.nps_feedback_button),
                onClick = onFeedbackClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .height(56.dp),
                enabled = feedbackEnabled
            )

            // Trailing gap so the button does not sit flush against the padded bottom edge when
            // scrolled to the end.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
