package app.serialization;

import serializers.ContextualSerializer;

import reflection.TypeConverter;

/**
 * Interface provides functionality to store
 * <code>ContextualSerializers</code> constructed for a given <code>TypeConverter</code>.
 */
public interface SerializerCache {
        /**
         * Whether a serializer has already been built for this type, so get can be skipped.
         */
        boolean                 isStored(TypeConverter type);
        ContextualSerializer    get(TypeConverter type);
}
