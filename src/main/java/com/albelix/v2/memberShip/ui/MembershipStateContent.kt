/*
 * Chooses what the membership area shows from the current UtilityBase value. Idle shows nothing,
 * loading shows a centred spinner, failure shows an error view with a retry action, and success
 * shows the membership card. Reading state.value and progress.value during composition makes this
 * block recompose whenever either changes. Retry launches fetchMembershipCard(false) in the
 * supplied scope, the same call FetchMembershipCardEffect makes.
 */
package com.albelix.v2.memberShip.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.albelix.v2.memberShip.viewmodel.MembershipViewModel
import com.albelix.v2.sessions.ui.subviews.ErrorView
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UtilityBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import membership.MembershipCardModel

/**
 * The values arrive from MembershipPaddedContent. Of them, state picks the branch, while progress,
 * cardHeight and horizontalPadding matter only when the state is a success.
 */
internal class MembershipStateContent(
    private val horizontalPadding: Dp,
    private val cardHeight: Float,
    private val state: State<UtilityBase>,
    private val scope: CoroutineScope,
    private val viewModel: MembershipViewModel,
    private val progress: State<Number>
) {
    @Composable
    operator fun invoke(androidBoxScope: BoxWithConstraintsScope) {
        // The card is as tall as 90% of the available width
        val maxWidth = androidBoxScope.maxWidth * .9f

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // when is a statement here, so any UtilityBase subtype not listed falls through and
            // draws nothing inside the centred box.
            when (val value = state.value) {
                is IdleState -> {
                }
                is LoadingState -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
                is Failure -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // A fixed message is used when the error has no message. The retry lambda
                        // launches the fetch in scope rather than calling the suspend function
                        // from composition.
                        ErrorView(
                            null,
                            value.error.message ?: "Something went wrong",
                            null,
                            true,
                            { scope.launch { viewModel.fetchMembershipCard(false) } }
                        )
                    }
                }
                is Success<*> -> {
                    // Example: with maxWidth 400dp, fillMaxWidth(.9f) gives 360dp wide and
                    // height(maxWidth) gives 360dp tall, so the card area is square before
                    // horizontal padding is taken from each side. progress is converted to Float
                    // and cardHeight is wrapped as dp.
                    MembershipCardContent(
                        Modifier.fillMaxWidth(.9f).height(maxWidth).padding(horizontal = horizontalPadding),
                        value.data as MembershipCardModel,
                        progress.value.toFloat(),
                        cardHeight.dp
                    )
                }
            }
        }
    }
}
