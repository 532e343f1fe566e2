package app.serialization2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import reflect.TypeConverter;
import serial.ContextualSerializer;
import serial.PolymorphicProvider;
import serial.PolymorphicSerializer;

public abstract class SerializersModule {
    public abstract <T> ContextualSerializer getContextual(TypeConverter kClass, List<? extends ContextualSerializer> typeArgumentsSerializers);

    public abstract <T> PolymorphicProvider getPolymorphic(TypeConverter baseClass, T value);

    public abstract <T> PolymorphicSerializer getPolymorphic(TypeConverter baseClass, String serializedClassName);

    public abstract void dumpTo(SerializersModuleCollector collector);

    // Looks up a contextual serializer without any type argument serializers.
    public static ContextualSerializer getContextualWithoutArguments(SerializersModule module, TypeConverter kClass) {
        return module.getContextual(kClass, CollectionsKt.emptyList());
    }
}
