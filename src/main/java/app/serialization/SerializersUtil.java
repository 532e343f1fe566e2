package app.serialization;

import serializers.ContextualSerializer;

public abstract class SerializersUtil {
    /**
     * Always returns the shared empty array, whatever serializer is passed.
     */
    public static <T> ContextualSerializer [] typeParametersSerializers( GeneratedSerializer serializer ) {
        return SerializersConstants.EMPTY_SERIALIZER_ARRAY;
    }
}
