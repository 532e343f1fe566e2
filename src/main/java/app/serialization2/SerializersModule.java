/*
 * Lookup contract for serializers chosen at runtime. Contextual serializers are found by class and
 * argument serializers, and polymorphic ones by base class plus either a value or a serialized
 * class name. dumpTo replays the module's registrations into a collector.
 */
package app.serialization2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import serial.PolymorphicProvider;
import serial.PolymorphicSerializer;

public abstract class SerializersModule {
    public abstract <T> KSerializer getContextual(KClass kClass, List<? extends KSerializer> typeArgumentsSerializers);

    public abstract <T> PolymorphicProvider getPolymorphic(KClass baseClass, T value);

    public abstract <T> PolymorphicSerializer getPolymorphic(KClass baseClass, String serializedClassName);

    public abstract void dumpTo(SerializersModuleCollector collector);

    // Looks up a contextual serializer without any type argument serializers.
    public static KSerializer getContextualWithoutArguments(SerializersModule module, KClass kClass) {
        // Passes Kotlin's empty list as the argument serializers.
        return module.getContextual(kClass, CollectionsKt.emptyList());
    }
}
