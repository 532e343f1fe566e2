/*
 * Returns the calendar date of an offset timestamp string, read in the string's own offset, or
 * null when parsing yields null.
 */
package com.albelix.v2.raldelor.viewmodel;

import dates.DateTimeParser;

import java.time.LocalDate;
import java.time.OffsetDateTime;

public final class SlotDateParser {
    public final LocalDate slotLocalDate(String str) {
        OffsetDateTime time = DateTimeParser.parseOffsetDateTime(str);
        if (time != null) {
            return time.toLocalDate();
        }
        return null;
    }
}
