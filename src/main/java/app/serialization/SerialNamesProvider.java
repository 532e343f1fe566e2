package app.serialization;

import java.util.Set;

/**
 * Interface for objects that expose the serial names involved in their serialization.
 */
public interface SerialNamesProvider {
    /**
     * Returns the serial names of this object.
     */
    Set<String> getSerialNames();
}
