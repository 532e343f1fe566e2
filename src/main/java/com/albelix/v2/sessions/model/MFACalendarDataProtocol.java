package com.albelix.v2.sessions.model;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * A month of calendar data with its list of days, never null.
 */
public interface MFACalendarDataProtocol {
    @NotNull
    List<MFACalendarDayDataProtocol> getDays();

    int getId();

    @NotNull
    String getMonth();
}
