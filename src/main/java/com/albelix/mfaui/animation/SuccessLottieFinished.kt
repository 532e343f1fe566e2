@file:JvmName("SuccessLottieFinished")
package com.albelix.mfaui.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [SuccessLottie] whose callback runs once the animation has finished playing. */
@Composable
fun SuccessLottie(onAnimationFinished: () -> Unit, modifier: Modifier = Modifier) =
    SuccessLottie(onDismiss = onAnimationFinished, modifier = modifier)
