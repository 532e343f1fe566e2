/*
 * Turns the serializers for a type's arguments into one serializer.
 */
package app.serialization2;

import java.util.List;

import kotlinx.serialization.KSerializer;

public abstract class ContextualResolver {
    public abstract KSerializer invoke(List<? extends KSerializer> context);

}
