package app.serialization2;

import core.InternalApi;
import functions.Function1;
import reflect.TypeConverter;
import serial.ContextualSerializer;

public interface SerializersModuleCollector {
    <T> void contextual(TypeConverter baseClass, ContextualSerializer serializer);

    <T> void contextual(TypeConverter baseClass, Function1 provider);

    <Base, Sub extends Base> void polymorphic(TypeConverter baseClass, TypeConverter actualClass, ContextualSerializer actualSerializer);

    @InternalApi
    <Base> void polymorphicDefault(TypeConverter baseClass, Function1 defaultSerializerProvider);

    <Base> void polymorphicDefaultDeserializer(TypeConverter baseClass, Function1 defaultDeserializerProvider);

    <Base> void polymorphicDefaultSerializer(TypeConverter baseClass, Function1 defaultSerializerProvider);

}
