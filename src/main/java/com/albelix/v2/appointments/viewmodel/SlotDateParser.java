/*
 * Reduces a parsed slot date-time to its LocalDate, or returns null when parsing yields null.
 */
package com.albelix.v2.appointments.viewmodel;

import java.time.LocalDate;
import java.time.OffsetDateTime;

public final class SlotDateParser {
    public final LocalDate slotLocalDate(String slotDate) {
        OffsetDateTime parsedDate = AppointmentDaysKt.parseOffsetDateTime(slotDate);
        if (parsedDate != null) {
            // The date is taken at the parsed offset, without conversion to another zone.
            return parsedDate.toLocalDate();
        }
        return null;
    }
}
