/*
 * Collects the view model's event stream for the session detail screen and passes every emitted
 * event to a SessionEventCollector built from the same screen dependencies. invoke suspends inside
 * collect until the flow completes or the calling coroutine is cancelled, so it has to run in a
 * coroutine that lives as long as the screen should react to events. The class only passes its
 * launchers, state holders and scopes through; it reads none of them itself.
 */
package com.albelix.v2.sessionDetail

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController

import com.albelix.v2.sessionDetail.viewmodel.SessionDetailActions
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailsUiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import app.alert.style.AlertStatus
import app.network.AbstractApiRequest

class CollectSessionEventsEffect(
    private val vm: SessionDetailActions,
    private val activity: Activity?,
    private val snackbarScope: CoroutineScope,
    private val context: Context,
    private val paymentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val detailSavedStateHandle: SavedStateHandle,
    private val navController: NavHostController,
    private val shareLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val calendarLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val actionInfoMessage: MutableState<Triple<AlertStatus, String?, String?>?>,
    private val actionHadError: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val showSuccessAnimationOverlay: MutableState<Boolean>,
    private val pendingPaymentResponse: MutableState<AbstractApiRequest?>,
    private val uiState: State<SessionDetailsUiState>
) {
    suspend fun invoke() {
        // The arguments are positional and follow SessionEventCollector's constructor order, which
        // differs from this class's: vm comes after calendarLauncher, so reordering either list
        // needs care.
        vm.events.collect(
            SessionEventCollector(
                activity, snackbarScope, context, paymentLauncher, detailSavedStateHandle,
                navController, shareLauncher, calendarLauncher, vm, actionInfoMessage,
                actionHadError, snackbarHostState, showSuccessAnimationOverlay,
                pendingPaymentResponse, uiState
            ) as FlowCollector<Any>
        )
    }
}
