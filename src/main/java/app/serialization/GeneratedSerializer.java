/*
 * Extends KSerializer with serializers for a type's children and its type parameters;
 * SerializersUtil supplies an empty type-parameter array.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface GeneratedSerializer extends KSerializer {
    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();

    @Override
    SerialDescriptor getDescriptor();

    @Override
    void serialize( Encoder encoder , Object value );

    @Override
    Object deserialize( Decoder decoder );
}
