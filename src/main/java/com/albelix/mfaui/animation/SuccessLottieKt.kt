/*
 * Plays a Lottie animation once, centred in a full-size box filled with the theme's primary
 * background colour, and calls onDismiss shortly after it finishes. The composition loads from an
 * asset in the background. One progress state both draws the current frame and drives the
 * completion wait. The effect restarts whenever the composition changes.
 */
@file:JvmName("SuccessLottieKt")
package com.albelix.mfaui.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import app.theme.ThemeManager

@Composable
@JvmName("SuccessLottie__jt2gSs")
fun SuccessLottie(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    assetName: String = "check-circle.json",
    size: Dp = 220.dp,
) {
    // The composition is null until the asset has loaded, so the effect below returns early on
    // that pass and runs again once it is set.
    val composition  by rememberLottieComposition(LottieCompositionSpec.Asset(assetName))
    val animState    = animateLottieCompositionAsState(composition, iterations = 1)
    val theme = ThemeManager.getTheme()
    LaunchedEffect(composition) {
        val comp = composition ?: return@LaunchedEffect
        // A composition with no frames would never reach the progress threshold, so it dismisses
        // at once rather than waiting forever.
        if (comp.durationFrames <= 0f) {
            onDismiss()
            return@LaunchedEffect
        }
        // Wait for the first frame at >= 99 % progress, whether or not the animation is still playing.
        snapshotFlow { animState.progress to animState.isPlaying }
            .distinctUntilChanged()
            .filter { (progress, _) -> progress >= 0.99f }
            .first()
        // A short pause keeps the final frame on screen before the caller removes this content.
        delay(80)
        onDismiss()
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(theme.primary.background())),
        contentAlignment = Alignment.Center,
    ) {
        // Progress is given as a lambda, so the animation state is read when the frame is drawn
        // rather than when this Box is composed.
        LottieAnimation(
            composition  = composition,
            progress     = { animState.progress },
            modifier     = Modifier.size(size),
        )
    }
}
