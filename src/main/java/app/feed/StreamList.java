/*
 * Holds feed stream items in a list that is created empty and, being final, is never replaced.
 */
package app.feed;

import java.util.ArrayList;

public final class StreamList {
    public final ArrayList items;

    public StreamList() {
        this.items = new ArrayList();
    }

}
