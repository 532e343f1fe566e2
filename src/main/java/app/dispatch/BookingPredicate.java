/*
 * Chooses one of many boolean tests by the id fixed at construction, so a single class can filter
 * lists of attendees, schedule items, offers, filter tags, Jackson property definitions or home
 * tiles. test casts its argument to the type the chosen case expects, so each id must be paired
 * with elements of that type, and a mismatched element throws ClassCastException. Several ids
 * apply the same test, either directly or negated.
 */
package app.dispatch;

import com.albelix.home.HomeTile;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.mfClass.model.FilterTag;

import java.util.function.Predicate;

public final class BookingPredicate implements Predicate {


    /**
     * Set once in the constructor, so an instance applies the same test to every element it sees.
     */
    public final int id;

    public BookingPredicate(int id) {
        this.id = id;
    }

    @Override
    public final boolean test(Object object) {

        return switch (id) {
            case 0 -> ((Attendee) object).isBooked;
            case 1 -> ((Attendee) object).isReserved;
            case 2 -> ((LegendScheduleItem) object).isGuest;
            case 3 -> !((Attendee) object).isBooked;
            case 4 -> !((LegendScheduleItem) object).isGuest;
            case 5 -> ((LegendScheduleItem) object).isGuest;
            case 6 -> !((LegendScheduleItem) object).isGuest();
            // getUpdateMemberPrice returns a Boolean that may be null; the null check runs first,
            // so a missing value counts as false instead of throwing when it is unboxed.
            case 7 -> ((LegendOffer) object).getUpdateMemberPrice() != null && ((LegendOffer) object).getUpdateMemberPrice();
            case 8 -> !((LegendOffer) object).getIsHeader();
            case 9 -> ((LegendOffer) object).getUpdateMemberPrice() != null && ((LegendOffer) object).getUpdateMemberPrice();
            case 10 -> ((LegendOffer) object).getUpdateMemberPrice() != null && ((LegendOffer) object).getUpdateMemberPrice();
            case 11 -> (!((LegendScheduleItem) object).isGuest && !((LegendScheduleItem) object).isContactMember);
            case 12 -> (!((LegendScheduleItem) object).isGuest && !((LegendScheduleItem) object).isContactMember);
            case 13 -> ((LegendScheduleItem) object).isGuest;
            case 14 -> (((LegendScheduleItem) object).isGuest);
            // True only when the property cannot be deserialized and was not explicitly included;
            // e.g. couldDeserialize false and isExplicitlyIncluded false gives !(false || false) =
            // true.
            case 15 -> (!(((com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition) object).couldDeserialize() || ((com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition) object).isExplicitlyIncluded()));
            case 16 -> ((FilterTag) object).getSelected();
            case 17 -> ((Attendee) object).isGuest;
            case 18 -> ((Attendee) object).getSelected();
            // Any id not matched above, negatives included, tests whether the home tile's type
            // equals 2.
            default -> ((HomeTile) object).type == 2;
        };
    }
}
