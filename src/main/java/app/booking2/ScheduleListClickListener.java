/*
 * Handles clicks on the schedule list screen, with the mode picking the action: 0 opens the
 * profile switch sheet with the members the user can book for, and any other value only sets the
 * list's loading flag.
 */
package app.booking2;

import android.view.View;

import com.albelix.gsClass.GSActivityScheduleList;

import java.util.ArrayList;

public final class ScheduleListClickListener implements View.OnClickListener {

    public final GSActivityScheduleList list;
    public final int mode;

    public ScheduleListClickListener(GSActivityScheduleList gSActivityScheduleList,int mode)
    {
        this.mode = mode;
        this.list = gSActivityScheduleList;
    }

    @Override
    public final void onClick(View view) {
        switch (mode)
        {
            case 0:
            {
                GSActivityScheduleList gSActivityScheduleList = list;
                // Any exception from loading members or showing the sheet is swallowed, and the
                // click then does nothing.
                try {
                    ArrayList members = gSActivityScheduleList.loadLinkedMembers();
                    gSActivityScheduleList.getModule();
                    SwitchProfileSheet linkedMemberDialog = new SwitchProfileSheet(members);
                    linkedMemberDialog.show(gSActivityScheduleList.getSupportFragmentManager(), linkedMemberDialog.getTag());
                } catch (Exception e) {
                }
                return;
            }
            default:
                list.loading = true;
                break;
        }



    }




}
