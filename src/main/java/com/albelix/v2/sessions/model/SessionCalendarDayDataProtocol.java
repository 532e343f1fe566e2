package com.albelix.v2.sessions.model;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * A calendar day that also carries its session list items, never null.
 */
public interface SessionCalendarDayDataProtocol extends MFACalendarDayDataProtocol {
    @NotNull
    List<SessionListItemPresentable> getSessions();
}
