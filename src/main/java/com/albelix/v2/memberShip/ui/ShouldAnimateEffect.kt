/*
 * Sets shouldAnimate to true 100 ms later, but only when the state is a Success at call time;
 * otherwise the flag is left unchanged.
 */
package com.albelix.v2.memberShip.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UtilityBase
import kotlinx.coroutines.delay

internal suspend fun ShouldAnimateEffect(
    shouldAnimate: MutableState<Boolean>,
    state: State<UtilityBase>
) {
    if (state.value is Success<*>) {
        // The state is not checked again after this delay.
        delay(100L)
        shouldAnimate.value = true
    }
}
