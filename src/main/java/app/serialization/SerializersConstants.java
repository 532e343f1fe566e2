package app.serialization;

import serializers.ContextualSerializer;

public abstract class SerializersConstants {
    /**
     * Shared zero-length array; being empty, it can be handed out without copying.
     */
    public static final ContextualSerializer [] EMPTY_SERIALIZER_ARRAY = new ContextualSerializer [0];
}
