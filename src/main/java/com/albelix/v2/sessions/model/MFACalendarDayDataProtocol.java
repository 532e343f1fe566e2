package com.albelix.v2.sessions.model;

import org.jetbrains.annotations.NotNull;

/**
 * One calendar day; getHasEvents lets a view flag days with sessions.
 */
public interface MFACalendarDayDataProtocol {
    @NotNull
    String getDay();

    @NotNull
    String getDayOfWeek();

    boolean getHasEvents();

    int getId();
}
