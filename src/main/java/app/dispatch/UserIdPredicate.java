/*
 * Matches schedule items that belong to the captured attendee by comparing the attendee's
 * identifier with each item's user id; both ids run the same test.
 */
package app.dispatch;

import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendScheduleItem;

import java.util.function.Predicate;

public final class UserIdPredicate implements Predicate {

    public final int id;
    public final Attendee model;

    public UserIdPredicate(Attendee model, int id) {
        this.id = id;
        this.model = model;
    }

    @Override
    public final boolean test(Object object) {

        return switch (id) {
            case 0 -> {
                LegendScheduleItem t = (LegendScheduleItem) object;
                // equals is called on the attendee's identifier, so a null user id on the item
                // gives false, while a null attendee identifier throws.
                yield model.getIdentifier().equals(t.getUserId());
            }
            default -> {
                LegendScheduleItem t = (LegendScheduleItem) object;
                yield model.getIdentifier().equals(t.getUserId());
            }
        };
    }
}
