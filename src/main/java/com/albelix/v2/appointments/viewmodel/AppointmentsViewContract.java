/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.albelix.v2.appointments.viewmodel;

public interface AppointmentsViewContract {}
