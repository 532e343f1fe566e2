/*
 * Returns the shared empty array for any serializer, reporting no type-parameter serializers.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public abstract class SerializersUtil {
    public static <T> KSerializer [] typeParametersSerializers( GeneratedSerializer serializer ) {
        return SerializersConstants.EMPTY_SERIALIZER_ARRAY;
    }
}
