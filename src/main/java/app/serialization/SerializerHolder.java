/*
 * Immutable wrapper keeping one KSerializer in a final public field.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer;

    public SerializerHolder( KSerializer serializer ) {
        this.serializer = serializer;
    }
}
