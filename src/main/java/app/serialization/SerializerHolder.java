package app.serialization;

import serializers.ContextualSerializer;

public final class SerializerHolder {
    public final ContextualSerializer serializer;

    /**
     * The serializer is held as given; null is not checked.
     */
    public SerializerHolder( ContextualSerializer serializer ) {
        this.serializer = serializer;
    }
}
