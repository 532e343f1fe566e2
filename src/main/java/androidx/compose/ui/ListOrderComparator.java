/*
 * Sorts several kinds of list item with one comparator class, whose kind fixes both the element
 * type and the order. Text orders ignore case and date orders compare Dates; both put null keys
 * last when ascending. Descending orders swap the arguments, which also moves null keys to the
 * front. A kind that does not match the elements throws ClassCastException. Unlisted kinds treat
 * all elements as equal, so a stable sort keeps their input order.
 */
package androidx.compose.ui;

import com.albelix.gsActivity.entity.NamedItem;

import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.legend.modal.LegendActivitySection;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.personalComm.PCConversation;
import com.albelix.personalComm.PCMessage;
import com.albelix.videoPlayer.CommentItem;

import java.util.Comparator;
import java.util.Date;

import dalralix.EncodeState;

/**
 * Comparators shared by several lists; kind selects the element type and the order.
 */
public final class ListOrderComparator implements Comparator<Object> {
    /**
     * Fixed at construction, so each instance keeps one order for its whole life.
     */
    public final int kind;

    public ListOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 2:
                // Aztec encoder states: fewest bits first.
                return ((EncodeState) first).bits - ((EncodeState) second).bits;
            case 3:
                return compareText(((LegendScheduleItem) first).getTitle(), ((LegendScheduleItem) second).getTitle());
            case 4:
                return compareText(((LegendActivitySection) first).getName(), ((LegendActivitySection) second).getName());
            case 5:
                // Upcoming bookings: soonest first.
                return compareDates(((LegendScheduleItem) first).getStartTime(), ((LegendScheduleItem) second).getStartTime());
            case 6:
                // Past bookings: most recent first.
                return compareDates(((LegendScheduleItem) second).getStartTime(), ((LegendScheduleItem) first).getStartTime());
            case 9:
                return compareDates(((MFScheduleItem) first).getStartTime(), ((MFScheduleItem) second).getStartTime());
            case 10:
                return compareDates(((MFScheduleItem) second).getStartTime(), ((MFScheduleItem) first).getStartTime());
            case 11:
                // Conversations: latest message first.
                return compareDates(((PCConversation) second).lastMessageAtDate, ((PCConversation) first).lastMessageAtDate);
            case 12:
                // Messages: oldest first, as a chat reads.
                return compareDates(((PCMessage) first).createdTime, ((PCMessage) second).createdTime);
            case 15:
                // Comments: oldest first; new comments are appended at the end.
                return compareDates(((CommentItem) first).createdAt, ((CommentItem) second).createdAt);
            case 24:
                return compareText(((NamedItem) first).name, ((NamedItem) second).name);
            case 25:
                return compareText(((GSScheduleItem) first).getTitle(), ((GSScheduleItem) second).getTitle());
            default:
                // Kind 16 only serves as a placeholder target and imposes no order.
                return 0;
        }
    }

    /** Case-insensitive; null sorts last. */
    private static int compareText(String first, String second) {
        if (first == null) {
            // Two missing values tie, and a missing first value sorts after any present second
            // one.
            return second == null ? 0 : 1;
        }
        if (second == null) {
            return -1;
        }
        // For example, "yoga" sorts before "Zumba", an order that a case-sensitive compareTo would
        // reverse.
        return first.compareToIgnoreCase(second);
    }

    /** Earlier first; null sorts last. */
    private static int compareDates(Date first, Date second) {
        if (first == null) {
            return second == null ? 0 : 1;
        }
        if (second == null) {
            return -1;
        }
        // Date.compareTo orders the two dates by their millisecond time.
        return first.compareTo(second);
    }
}
