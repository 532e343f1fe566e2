/*
 * Limits a Material3 date picker to days up to today, judging both the candidate day and today in
 * UTC.
 */
package com.albelix.v2.raldelor.ui;

import androidx.compose.material3.SelectableDates;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

public final class WelvaNorSelectableDates implements SelectableDates {
    @Override
    public final boolean isSelectableDate(long utcTimeMillis) {
        // A millis value that falls on tomorrow's UTC date returns false. Today and any earlier
        // day return true.
        if (Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate().isAfter(LocalDate.now(ZoneOffset.UTC))) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isSelectableYear(int year) {
        if (year <= LocalDate.now(ZoneOffset.UTC).getYear()) {
            return true;
        }
        return false;
    }
}
