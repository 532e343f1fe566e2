/*
 * Moves appointment data requests onto the IO dispatcher and shapes their results for callers.
 * Each suspend fetch switches to Dispatchers.IO and hands off to a helper (fetchModuleService,
 * sendButtonRequest, fetchAppointments or fetchSlots), and casts the slot and detail results to
 * the types callers expect. Booking responses are parsed here from JSON into an
 * AppointmentReservation. Success and failure are reported to AppointmentEventLogger along with
 * the held module and the current user's identifier. The constructor's module is the only
 * per-instance state, and the identifier is read fresh from AppConfig on every access.
 */
package com.albelix.v2.appointments.repository

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.module.Module
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.appointment.AppointmentReservation
import app.appointment.AppointmentTypeItem as AppointmentType
import app.appointment.AppointmentDetailNavArgs
import app.appointment.AppointmentDetailResult
import app.appointment.AppointmentSlotsResponse
import app.auth2.ApiRequest
import app.network.AbstractApiRequest as BaseRequest
import app.network.DynamicPathRequest
import prilelio.AppointmentAction
import prilelio.AppointmentEventLogger
import request.ApiError
import app.config.AppConfig

class AppointmentRepository(private val module: Module?) {

    /**
     * Runs on the IO dispatcher so the caller's thread is not blocked, and returns whatever
     * fetchModuleService produces for the given date.
     */
    suspend fun fetchAppointmentTypes(apiDate: String?) = withContext(Dispatchers.IO) {
        fetchModuleService(apiDate)
    }

    /**
     * Fixes the name that Java callers see on the JVM, so callers from Java must use this exact
     * name.
     */
    @JvmName("executeScheduleButtonAction_BWLJW6A")
    suspend fun executeScheduleButtonAction(
        buttons: MFEventScheduleButtons,
        actionPerformed: Map<String, Any?>?,
        appointmentAction: AppointmentAction?
    ): Result<DynamicPathRequest?> = withContext(Dispatchers.IO) {
        // A null map becomes an empty one, and toMutableMap always builds a new map, so
        // sendButtonRequest never changes the caller's map.
        sendButtonRequest(
            buttons,
            actionPerformed.orEmpty().toMutableMap(),
            appointmentAction
        )
    }

    /**
     * Builds an [AppointmentReservation] from the booking response body, reading the reservation
     * from "data" / "reservation" when present. Returns null when there is no status or the body
     * cannot be parsed.
     */
    fun parseReservationFromBookingResponse(request: BaseRequest): AppointmentReservation? {
        // A null body, or one that is empty after trimming, returns null before any JSON parsing.
        val raw = request.responseBody?.trim().orEmpty().takeIf { it.isNotEmpty() } ?: return null
        return try {
            val root = JSONObject(raw)
            // Each level falls back to its parent. For example, {"status":"booked"} reads the
            // status from the root, while {"data":{"reservation":{"status":"booked"}}} reads it
            // from the nested object.
            val dataObj = root.optJSONObject("data") ?: root
            val reservationObj = dataObj.optJSONObject("reservation") ?: dataObj
            // A missing or blank status makes the whole result null, even when a label or
            // requestId is present.
            val status = reservationObj.optString("status", "").trim().takeIf { it.isNotEmpty() } ?: return null
            AppointmentReservation(
                status = status,
                label = reservationObj.optString("label", "").trim().takeIf { it.isNotEmpty() },
                requestId = reservationObj.optString("requestId", "").trim().takeIf { it.isNotEmpty() }
            )
        } catch (e: Throwable) {
            // Malformed JSON, or any other error thrown while parsing, is turned into null, the
            // same as having no reservation.
            null
        }
    }

    suspend fun fetchAppointmentSlots(
        appointmentType: AppointmentType,
        startDate: String,
        lastDate: String
    ) = withContext(Dispatchers.IO) {
        // lastDate is passed on as endDate. The cast throws ClassCastException if the helper
        // returns anything other than an AppointmentSlotsResponse.
        fetchAppointments(
            appointmentType = appointmentType,
            startDate = startDate,
            endDate = lastDate
        ) as AppointmentSlotsResponse
    }

    /**
     * Requests the slot detail for the service and time range carried by the navigation args.
     */
    suspend fun fetchAppointmentDetail(args: AppointmentDetailNavArgs) =
        withContext(Dispatchers.IO) {
            // Throws ClassCastException if fetchSlots returns anything other than an
            // AppointmentDetailResult.
            fetchSlots(args) as AppointmentDetailResult
        }

    fun logBookingSuccess(
        apiRequest: BaseRequest,
        actionPerformed: Map<String, Any>,
        appointmentAction: AppointmentAction
    ) {
        // The user id is read at log time, so it reflects whoever is logged in when the response
        // arrives.
        val userId = identifier
        // Each action goes to its own logger method, so a new AppointmentAction value needs a
        // branch here.
        when (appointmentAction) {
            AppointmentAction.BOOK -> AppointmentEventLogger.logAppointmentBookingSuccess(apiRequest, module, actionPerformed, userId)
            AppointmentAction.CANCEL -> AppointmentEventLogger.logAppointmentCancelSuccess(apiRequest, module, actionPerformed, userId)
        }
    }

    fun logBookingFailure(
        apiRequest: ApiRequest,
        actionPerformed: Map<String, Any>,
        appointmentAction: AppointmentAction,
        error: ApiError
    ) {
        // Read at log time, as in logBookingSuccess.
        val userId = identifier
        when (appointmentAction) {
            AppointmentAction.BOOK -> AppointmentEventLogger.logAppointmentBookingFailure(apiRequest, module, actionPerformed, error, userId)
            AppointmentAction.CANCEL -> AppointmentEventLogger.logAppointmentCancelFailure(apiRequest, module, actionPerformed, error, userId)
        }
    }

    companion object {
        /**
         * Exposes the private module to static callers. The result may be null, because the
         * constructor accepts null.
         */
        fun getModule(repository: AppointmentRepository): Module? = repository.module

        /**
         * Returns null when the user is missing or has neither a non-blank email nor a non-blank
         * user name.
         */
        fun getCurrentUserIdentifier(): String? = identifier

        // Logged user id: the user's email, or the user name when the email is blank.
        private val identifier: String?
            get() = AppConfig.getInstance().mfUser?.email?.takeIf { it.isNotBlank() }
                ?: AppConfig.getInstance().mfUser?.userName?.takeIf { it.isNotBlank() }
    }
}
