/*
 * Copies a schedule item's booking status onto the captured attendee, so running it over that
 * attendee's items marks the attendee as booked or reserved. Flags are only set to true and never
 * cleared, so after a pass the attendee is marked booked if any item was BOOKED.
 */
package app.dispatch;

import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.BookingStatus;
import com.albelix.legend.modal.LegendScheduleItem;

import java.util.function.Consumer;

public final class BookingStatusConsumer implements Consumer {

    public final int id;
    /**
     * Shared by every accept call and changed in place, so results build up across a pass over the
     * items.
     */
    public final Attendee model;

    public BookingStatusConsumer(Attendee model, int id) {
        this.id = id;
        this.model = model;
    }

    @Override
    public final void accept(Object object) {
        switch (id) {
            case 0 -> {
                LegendScheduleItem t2 = (LegendScheduleItem) object;
                if (t2.bookingStatus == BookingStatus.BOOKED) {
                    model.isBooked = true;
                } else if (t2.bookingStatus == BookingStatus.RESERVED) {
                    model.isReserved = true;
                }
            }
            // Works like case 0, but a reserved ticketed item also copies its ticket id onto the
            // attendee; with several such items, the last one visited wins.
            default -> {
                LegendScheduleItem t = (LegendScheduleItem) object;
                if (t.bookingStatus == BookingStatus.BOOKED) {
                    model.isBooked = true;
                } else if (t.bookingStatus == BookingStatus.RESERVED) {
                    model.isReserved = true;
                    if (t.getIsTicketed())
                        model.setTicketTypeId(t.getTicketId());
                }
            }
        }
    }
}
