/*
 * Immutable copy of a DayUi's id, day, weekday and event flag, served through the
 * MFACalendarDayDataProtocol getters for the calendar chip.
 */
package com.albelix.v2.sessions.ui.subviews.calendarView;

import com.albelix.v2.sessions.model.MFACalendarDayDataProtocol;

public final class MFACalendarDayData implements MFACalendarDayDataProtocol {
    public final String _day;
    public final String dayOfWeek;
    public final boolean hasEvents;
    public final int id;

    /**
     * Each value is read once here, so later changes to the source DayUi do not show up in this
     * object.
     */
    public MFACalendarDayData(DayUi day) {
        this.id = day.getId();
        this._day = day.getDay();
        this.dayOfWeek = day.getDayOfWeek();
        this.hasEvents = day.getHasEvents();
    }

    @Override
    public final String getDay() {
        return this._day;
    }

    @Override
    public final String getDayOfWeek() {
        return this.dayOfWeek;
    }

    @Override
    public final boolean getHasEvents() {
        return this.hasEvents;
    }

    @Override
    public final int getId() {
        return this.id;
    }
}
