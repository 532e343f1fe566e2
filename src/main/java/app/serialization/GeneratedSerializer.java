package app.serialization;

import serializers.ContextualSerializer;

import descriptors.SerialDescriptor;

import encoding.Decoder;
import encoding.Encoder;

/**
 * Generated serializer that also exposes the serializers of its child elements and type
 * parameters.
 */
public interface GeneratedSerializer extends ContextualSerializer {
    ContextualSerializer[] childSerializers();

    ContextualSerializer[] typeParametersSerializers();

    @Override
    SerialDescriptor getDescriptor();

    @Override
    void serialize( Encoder encoder , Object value );

    @Override
    Object deserialize( Decoder decoder );
}
