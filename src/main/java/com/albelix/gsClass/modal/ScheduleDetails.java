/*
 * Mutable holder for a schedule's title, subtitle, note, start date and untyped entries list.
 */
package com.albelix.gsClass.modal;

import java.util.ArrayList;
import java.util.Date;

public final class ScheduleDetails {
    public String title;

    public Date startDate;
    public ArrayList entries;
    public String note;
    public String subtitle;
}
