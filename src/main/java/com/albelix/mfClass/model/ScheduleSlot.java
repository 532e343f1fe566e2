/*
 * Plain holder for a slot's day, start and end labels, and note.
 */
package com.albelix.mfClass.model;

import java.util.Date;

public final class ScheduleSlot {
    public String endLabel;
    public String note;
    public String startLabel;
    public Date day;
}
