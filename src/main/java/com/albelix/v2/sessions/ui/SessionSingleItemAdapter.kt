/*
 * Keeps one session in Compose state and runs its schedule buttons through the session-detail
 * repository, on a scope bound to the main dispatcher. The caller drives fetchSessionDetails,
 * which swaps in the loaded detail. The two tap handlers each pick a button, launch its action,
 * and call their callback only on success. A failed action calls neither callback.
 */
package com.albelix.v2.sessions.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.sessions.status.resolveListCardActionButton
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.sessionDetail.repository.SessionDetailRepositoryImpl
import com.albelix.v2.sessions.model.SessionListItemPresentable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Holds the one session shown on the detail route: loads its full detail through the
 * session-detail repository and runs its action button there. [onItemAction] gets the session
 * once its action has run; [onAddToBasket] is the basket callback of the screen around it.
 */
class SessionSingleItemAdapter(
    session: SessionListItemPresentable,
    val type: String?,
    private val onItemAction: (SessionListItemPresentable) -> Unit,
    private val onAddToBasket: () -> Unit,
) {
    private val repository = SessionDetailRepositoryImpl()
    /**
     * Because of the SupervisorJob, one failed action does not cancel the scope, so later taps can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The session; replaced by its full detail once [fetchSessionDetails] has loaded it. */
    var session: SessionListItemPresentable by mutableStateOf(session)
        private set

    /** Loads the session's full detail; on failure the session held so far is kept. */
    suspend fun fetchSessionDetails() {
        // Uses the id of the session held at call time. Since session is observable state,
        // composables that read it recompose when the detail replaces it.
        repository.fetchSessionDetail(session.id).onSuccess { session = it }
    }

    /**
     * Runs the session's action button (wait list or book first, else add to basket, else its
     * first button); a session without buttons does nothing.
     */
    fun repeatButtonTapped() {
        // The session is captured before launching, so the action and its callback refer to the
        // same session even if a detail load replaces it in the meantime.
        val current = session
        val button = actionButton(current.scheduleButtons) ?: return
        scope.launch {
            repository.executeScheduleButtonAction(button, current.id).onSuccess { onItemAction(current) }
        }
    }

    /** The basket button of the screen was tapped: its button puts the session into the cart, then the basket callback runs. */
    fun addToBasketTapped() {
        val current = session
        val button = current.scheduleButtons?.firstOrNull { it.title == MFEventScheduleButtons.ButtonAction.ADDTOCART.value } ?: return
        scope.launch {
            repository.executeScheduleButtonAction(button, current.id).onSuccess { onAddToBasket() }
        }
    }

    /**
     * Uses the same order as the detail screen's book button, so the action run here matches the
     * button that screen labels.
     */
    private fun actionButton(buttons: List<MFEventScheduleButtons>?): MFEventScheduleButtons? =
        resolveListCardActionButton(buttons)
            ?: buttons?.firstOrNull { it.title == MFEventScheduleButtons.ButtonAction.ADDTOCART.value }
            ?: buttons?.firstOrNull()
}
