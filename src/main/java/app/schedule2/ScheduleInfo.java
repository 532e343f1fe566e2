/*
 * Holds one public GSGlobalInfo field, null until assigned.
 */
package app.schedule2;

import com.albelix.myfitapplib.model.gs.GSGlobalInfo;

public final class ScheduleInfo {

    public GSGlobalInfo globalInfo;

    public ScheduleInfo() {
    }
}
