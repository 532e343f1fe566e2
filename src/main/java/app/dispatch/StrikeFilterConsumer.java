/*
 * For a given attendee, finds the first entry in the screen's allAttendees that passes
 * UserIdPredicate and hands it to BookingStatusConsumer, both built with the same variant; nothing
 * happens when no entry matches.
 */
package app.dispatch;

import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.modal.Attendee;

import java.util.function.Consumer;

public final class StrikeFilterConsumer implements Consumer {
    public final int mode;
    public final LegendActivityScheduleDetails details;

    public StrikeFilterConsumer(LegendActivityScheduleDetails legendActivityScheduleDetails, int i) {
        this.mode = i;
        this.details = legendActivityScheduleDetails;
    }

    @Override
    public final void accept(Object obj) {
        Attendee attendee = (Attendee) obj;
        // Mode 0 uses variant 0; any other mode uses variant 1.
        switch (this.mode) {
            case 0:
                this.details.allAttendees.stream().filter(new UserIdPredicate(attendee, 0)).findFirst().ifPresent(new BookingStatusConsumer(attendee, 0));
                return;
            default:
                this.details.allAttendees.stream().filter(new UserIdPredicate(attendee, 1)).findFirst().ifPresent(new BookingStatusConsumer(attendee, 1));
                return;
        }
    }
}
