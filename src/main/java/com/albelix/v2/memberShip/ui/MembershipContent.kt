/*
 * Draws two membership screen states: the loaded card inside a box of fixed height, and a centred
 * spinner with optional text. The card's slide is driven from outside through the rotationY state,
 * which this code only reads.
 */
package com.albelix.v2.memberShip.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.albelix.v2.memberShip.viewmodel.MembershipViewModel
import kotlinx.coroutines.CoroutineScope
import membership.MembershipCardModel

/**
 * The loaded membership card, 330 x 490 dp, in a box of [containerHeight] dp; the card slides up
 * into place as [rotationY] animates from 2 to 0.
 */
@Composable
fun MembershipContent(
    containerHeight: Float,
    data: MembershipData.MembershipView,
    scope: CoroutineScope,
    vm: MembershipViewModel,
    rotationY: State<Float>
) {
    // The card height doubles as maxTranslateY, so the slide covers exactly one card height.
    // containerHeight is a plain Float turned into dp, not pixels.
    val cardHeight = 490.dp
    Box(
        modifier = Modifier.fillMaxWidth().height(containerHeight.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // data must be a MembershipCardModel, or the cast throws ClassCastException. Reading
        // rotationY.value here recomposes this box on every animation frame.
        MembershipCardContent(
            modifier = Modifier.width(330.dp).height(cardHeight),
            membershipCard = data as MembershipCardModel,
            rotationY = rotationY.value,
            maxTranslateY = cardHeight
        )
    }
}

/**
 * Full-screen progress indicator, with [loadingText] under it when given.
 */
@Composable
fun LoadingScreen(loadingText: String?) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        // Null and empty text both skip the spacer and label, but whitespace-only text is still
        // shown.
        if (!loadingText.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = loadingText)
        }
    }
}
