/*
 * Immutable carrier of one string, the status text, set at construction; null is accepted.
 */
package remotestatus;

import parcel.ParcelableBase;

/**
 * An application status from the cast receiver: the status text of the running application.
 */
public final class TextFilter extends ParcelableBase {
    public final String statusText;

    public TextFilter(String statusText) {
        this.statusText = statusText;
    }
}
