/*
 * Defines the two one-off events that the appointment and trial-offer detail screens raise after a
 * schedule action. Each object is also the scheduling view model's matching event type, and the
 * aliases give the same objects other names. Each event is a single object, so every emission is
 * the same instance.
 */
package com.albelix.v2.appointments.viewmodel

/** A schedule action succeeded; the detail screen shows its success alert. */
object AppointmentScheduled : AppointmentsViewContract, com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel.ScheduleUiEvent.AlertDelegate

/** A schedule action changed the slots; the slot list reloads when the user goes back. */
object RefreshSlotsList : AppointmentsViewContract, com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel.ScheduleUiEvent.OnSlotsListRefreshRequested

/** One-off events of the appointment and trial-offer detail screens. */
typealias AppointmentScheduleUiEvent = AppointmentsViewContract

/** The same two events under the names the trial-offer detail view model uses. */
typealias ShowBookingPrompt = AppointmentScheduled
/**
 * NavigateBack is RefreshSlotsList itself, so sending it asks for the slot-list reload; there is
 * no separate navigation type behind it.
 */
typealias NavigateBack = RefreshSlotsList
