/*
 * Keeps the given Map, typed as Object, in a final field.
 */
package app.store;

import java.util.Map;

public final class MapHolder {
    public final Object map;

    public MapHolder( Map m ) {
        this.map = m;
    }
}
