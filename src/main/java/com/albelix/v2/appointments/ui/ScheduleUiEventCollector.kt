/*
 * Routes one-off UI events from the appointment detail view model: licence checks and grant
 * actions go back to the view model with the Activity, app links open through BaseActivity, a
 * scheduling event may raise the success alert, and a refresh request calls back to the caller.
 * Branches that need an Activity do nothing when it is null. A flow's collect calls emit once per
 * event, in emission order.
 */
package com.albelix.v2.appointments.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.albelix.splash.DeepLinkInfo
import app.map.binder.BaseActivity
import com.albelix.utils.SourceInfo
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentScheduled
import com.albelix.v2.appointments.viewmodel.AppointmentsViewContract
import com.albelix.v2.appointments.viewmodel.OpenAppLink
import com.albelix.v2.appointments.viewmodel.ProcessGrantAction
import com.albelix.v2.appointments.viewmodel.RefreshSlotsList
import com.albelix.v2.appointments.viewmodel.RequestLicenseCheck
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.ApiState as UtilityBase
import kotlinx.coroutines.flow.FlowCollector
import app.appointment.AppointmentBookingStatus
import app.appointment.AppointmentDetailResult
import app.appointment.toAppointmentBookingStatus

internal class ScheduleUiEventCollector(
    private val activity: Activity?,
    private val onSlotsListRefreshRequested: () -> Unit,
    private val viewModel: AppointmentDetailViewModel,
    private val loadState: State<UtilityBase<AppointmentDetailResult>>,
    private val showScheduleSuccessAlert: MutableState<Boolean>,
) : FlowCollector<AppointmentsViewContract> {
    override suspend fun emit(event: AppointmentsViewContract) {
        when (event) {
            is RequestLicenseCheck -> {
                if (activity != null) {
                    viewModel.requestLicenseCheck(activity, event.licence, event.contextId)
                }
            }
            is OpenAppLink -> {
                if (activity != null) {
                    // The link opens only if the activity is a BaseActivity; any other activity
                    // type drops it silently through the safe cast.
                    val deepLinkInfo = DeepLinkInfo(event.url)
                    deepLinkInfo.isLicenceCheck = event.fromLicenseCheck
                    // Source type 8 for links coming from a licence check, 10 otherwise
                    val sourceType: Int = if (event.fromLicenseCheck) 8 else 10
                    (activity as? BaseActivity)?.openDeepLink(deepLinkInfo, SourceInfo(sourceType, event.url))
                }
            }
            AppointmentScheduled -> {
                // The status is null when the load state is not Success or the result has no
                // reservation; null differs from BOOKED, so in those cases the alert is still
                // shown.
                val status = (apiValue() as? Success)?.data?.reservation?.toAppointmentBookingStatus()
                if (status != AppointmentBookingStatus.BOOKED) {
                    showScheduleSuccessAlert.value = true
                }
            }
            is ProcessGrantAction -> {
                if (activity != null) {
                    viewModel.processGrantAction(activity, event.grantAction)
                }
            }
            RefreshSlotsList -> onSlotsListRefreshRequested()
        }
    }

    /**
     * Reads the state on each call, so every event sees the latest loaded detail rather than one
     * captured when the collector was built.
     */
    private fun apiValue(): UtilityBase<AppointmentDetailResult> =
        loadState.value
}
