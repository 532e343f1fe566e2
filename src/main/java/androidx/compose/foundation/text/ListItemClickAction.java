/*
 * Keeps a callback and an item, so a list cell can run the click later. invoke casts both
 * according to kind and always returns Unit.
 */
package androidx.compose.foundation.text;

import com.albelix.v2.sessions.ui.subviews.calendarView.DayUi;
import com.albelix.v2.sessions.ui.subviews.calendarView.MFACalendarDayData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click lambda remembered by a list cell; kind selects what the click does. Kind 4 is a day chip
 * of the sessions calendar strip: it hands the tapped day, as MFACalendarDayData, to the strip's
 * day-selected callback. Kind 3 is a my-bookings card (BookingListItemContent): it hands the
 * booking to the list's click callback.
 */
public final class ListItemClickAction implements Function0 {
    public final int kind;
    public final Object callback;
    public final Object item;

    public ListItemClickAction(int kind, Object callback, Object item) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both checks are independent ifs, but a kind cannot match both, so at most one callback
        // runs and any other kind does nothing. Kind 4 wraps the DayUi in a new MFACalendarDayData
        // on every tap.
        if (this.kind == 4) {
            ((Function1) this.callback).invoke(new MFACalendarDayData((DayUi) this.item));
        }
        // Kind 3 is a my-bookings card: the tap hands the booking to the list's click callback.
        if (this.kind == 3) {
            ((Function1) this.callback).invoke(this.item);
        }
        return Unit.INSTANCE;
    }
}
