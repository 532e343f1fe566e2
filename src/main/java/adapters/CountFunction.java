/*
 * Maps an item to an int for counting or summing. Kind 0 treats each Attendee as 1, so a sum
 * equals the number of attendees; any other kind returns the ItemWithSize's size.
 */
package adapters;

import java.util.function.ToIntFunction;

import com.albelix.legend.modal.Attendee;

import sizing.ItemWithSize;

public final class CountFunction implements ToIntFunction {
    public final int kind;
    public CountFunction(int kind) {
        this.kind = kind;
    }
    @Override
    public final int applyAsInt(Object value) {
        switch (kind) {
            case 0:
                Attendee attendee = (Attendee) value;
                return 1;

            default:
                return ((ItemWithSize) value).getSize();
        }
    }
}
