@file:JvmName("SuccessLottieOverloads")
package com.albelix.mfaui.animation

import androidx.compose.runtime.Composable

/** [SuccessLottie] whose callback runs when the animation has finished and the overlay goes. */
@Composable
fun SuccessLottie(onFinishedAction: () -> Unit) = SuccessLottie(onDismiss = onFinishedAction)
