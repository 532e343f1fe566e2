package com.albelix.legend.modal;

import java.util.ArrayList;
import java.util.Date;

/*---------------------------------------------------------------------**
* ScheduleEntry is a class that represents the model for a
*  schedule entry.
* ---------------------------------------------------------------------*/
public final class ScheduleEntry {

    //region data members
    public String title;
    /**
     * These are plain data fields with no checks. sessions is a raw list, so callers must cast its
     * elements.
     */
    public String code;
    @SuppressWarnings("unused")
    public String location;
    public Date startTime;
    public ArrayList sessions;
    //endregion
}
