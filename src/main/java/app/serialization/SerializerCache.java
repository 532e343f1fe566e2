package app.serialization;

import kotlinx.serialization.KSerializer;

import kotlin.reflect.KClass;

/**
 * Interface provides functionality to store
 * <code>ContextualSerializers</code> constructed for a given <code>KClass</code>.
 */
public interface SerializerCache {
        /**
         * Whether a serializer has already been built for this type, so get can be skipped.
         */
        boolean                 isStored(KClass type);
        KSerializer    get(KClass type);
}
