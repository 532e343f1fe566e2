/*
 * Handles dialog button presses on the details screen by action code: 0 starts login, 1 fires the
 * post-booking event, and any other value sends a cancel request for the current session. The
 * cancel request reports back through the screen's scheduleListCallback.
 */
package app.booking2;

import android.content.DialogInterface;

import app.config.AppConfig;
import app.ralrilix.GsCancelRequest;
import app.ralrilix.WaitingListState;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.modal.ThemePrefs;

public final class CancelBookingClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final GSActivityScheduleDetails details;

    public CancelBookingClickListener(GSActivityScheduleDetails details, int action) {
        this.action = action;
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored; only the action chosen at construction decides what the
        // button does.
        switch (action) {
            case 0: 
                details.startLogin();
                break;
            case 1: 
                details.triggerEvent(details, "AFTER_SUCCESSFULL_BOOKING");
                break;
            default:
                details.showProgressWheel();
                // Needs scheduleItem to be loaded, because the session id is read from it.
                GsCancelRequest r = new GsCancelRequest(details.scheduleListCallback);
                WaitingListState s = WaitingListState.Booked;
                r.url = AppConfig.getInstance().getBaseUrl() + "/api/cancel";
                r.authMode = 1;
                r.putString2("sessionId", details.scheduleItem.getId());
                r.providerId = details.getModule().getProviderIdAsString();
        
                // LinkedMemberId is added only when the theme supports linked-member booking and
                // the loaded global info enables it.
                boolean isLinkedMemberBookingEnabled = ThemePrefs.getGsInstance().isLinkedMemberBookingSupported();
                if (isLinkedMemberBookingEnabled) {
                    if (details.globalInfo != null && details.globalInfo.isLinkedMemberBookingsEnabled()) {
                        // A member tied to the schedule item takes priority over the member picked
                        // on the list screen; if neither is set, no LinkedMemberId is sent.
                        String memberId = null;
        
                        //first check if member is associated with request class item
                        if (details.scheduleItem.memberId != null)
                            memberId = details.scheduleItem.memberId;
        
                        //otherwise check if a member has been selected by user
                        if (memberId == null) {
                            memberId = GSActivityScheduleList.linkedMemberId;
                        }
        
                        if (memberId != null) {
                            r.putString2("LinkedMemberId", memberId);
                        }
                    }
        
                }
                r.execute();
                break;
        }
    }
}
