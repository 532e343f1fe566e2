/*
 * A shared zero-length serializer array, which can be reused because an empty array cannot change.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public abstract class SerializersConstants {
    public static final KSerializer [] EMPTY_SERIALIZER_ARRAY = new KSerializer [0];
}
