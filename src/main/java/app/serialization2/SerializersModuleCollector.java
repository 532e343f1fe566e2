/*
 * Receives the registrations replayed from a module: fixed or argument-driven contextual
 * serializers, concrete subclass serializers under a base class, and fallback providers used when
 * a polymorphic lookup finds no registered subclass.
 */
package app.serialization2;

import kotlinx.serialization.InternalSerializationApi;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

public interface SerializersModuleCollector {
    <T> void contextual(KClass baseClass, KSerializer serializer);

    <T> void contextual(KClass baseClass, Function1 provider);

    <Base, Sub extends Base> void polymorphic(KClass baseClass, KClass actualClass, KSerializer actualSerializer);

    /**
     * Marked internal to kotlinx.serialization, so callers must opt in to use it.
     */
    @InternalSerializationApi
    <Base> void polymorphicDefault(KClass baseClass, Function1 defaultSerializerProvider);

    <Base> void polymorphicDefaultDeserializer(KClass baseClass, Function1 defaultDeserializerProvider);

    <Base> void polymorphicDefaultSerializer(KClass baseClass, Function1 defaultSerializerProvider);

}
