/*
 * Comparator whose order depends on sortKey, and whose casts require elements of the matching
 * type. Keys 0, 1, 4 and 5 compare BookingMember display names, and keys 3 and 2 compare
 * ScheduleEntry start times in ascending and descending order. Any other key compares
 * LinkedMemberBooking objects by member id joined to name.
 */
package app.ui;

import kotlin.comparisons.ComparisonsKt;
import app.schedule2.ScheduleEntry;

import com.albelix.gsClass.belroLor.LinkedMemberBooking;
import com.albelix.gsClass.modal.BookingMember;

import java.util.Comparator;

public final class MemberSorter implements Comparator {
    @Override
    public final int compare(Object ob1, Object ob2) {
        switch (sortKey) {
            case 5:
                return ((BookingMember) ob1).getDisplayName().compareTo(((BookingMember) ob2).getDisplayName());
            case 4:
                return ((BookingMember) ob1).getDisplayName().compareTo(((BookingMember) ob2).getDisplayName());
            case 3:
                return ((ScheduleEntry) ob1).startTime.compareTo(((ScheduleEntry) ob2).startTime);
            case 2:
                // The arguments are swapped here to give descending order.
                return ((ScheduleEntry) ob2).startTime.compareTo(((ScheduleEntry) ob1).startTime);
            case 1:
                return ((BookingMember) ob1).getDisplayName().compareTo(((BookingMember) ob2).getDisplayName());
            case 0:
                return ((BookingMember) ob1).getDisplayName().compareTo(((BookingMember) ob2).getDisplayName());
            default:
                // Joins the two without a separator: id 12 with name Ann gives 12Ann, and the
                // results are compared as strings.
                return ComparisonsKt.compareValues(((LinkedMemberBooking)ob1).getMemberId() + ((LinkedMemberBooking)ob1).getName(), ((LinkedMemberBooking)ob2).getMemberId() + ((LinkedMemberBooking)ob2).getName());
        }
    }

    public final int sortKey;

    public MemberSorter(int sortKey) {
        this.sortKey = sortKey;
    }

}
