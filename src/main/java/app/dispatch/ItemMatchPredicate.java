/*
 * Matches a list item against a captured identifier string, casting the item according to kind:
 * kinds 0 and 1 read a schedule item's booking identifier, 2 a conversation's id, and any other
 * kind an attendee's identifier.
 */
package app.dispatch;

import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.Attendee;
import com.albelix.personalComm.PCConversation;

import java.util.Objects;
import java.util.function.Predicate;

// Compares an item's identifier to the captured string; kind selects the
// item type.
public final class ItemMatchPredicate implements Predicate {
    public final int kind;
    public final String value;
    public ItemMatchPredicate(String v, int k) { kind = k; value = v; }

    @Override public final boolean test(Object item) {
        switch (kind) {
            case 0:
            case 1:
                // Objects.equals treats two nulls as equal, so a null value matches an item whose
                // booking identifier is also null.
                return Objects.equals(((LegendScheduleItem) item).getBookingIdentifier(), value);
            case 2:
                return Objects.equals(((PCConversation) item).id, value);
            // In this branch equals is called on the attendee's identifier itself, so a null
            // identifier throws instead of returning false.
            default:
                // case 3 and case 4.
                return ((Attendee) item).getIdentifier().equals(value);
        }
    }
}
