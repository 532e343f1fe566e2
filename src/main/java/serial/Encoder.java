/*
 * Writing counterpart to Decoder, with one method per primitive and String plus encodeNull. Unlike
 * Decoder, beginStructure, beginCollection, encodeEnum and encodeInline take a SerialDescriptor.
 * beginCollection also takes the element count, and the structure and collection methods return a
 * CompositeEncoder. The two generic methods pass a value together with a kotlinx
 * SerializationStrategy.
 */
package serial;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.SerializationStrategy;

import app.serialization2.SerializersModule;

public interface Encoder {

    CompositeEncoder beginStructure(SerialDescriptor descriptor);
    CompositeEncoder beginCollection(SerialDescriptor descriptor, int collectionSize);
    void encodeEnum(SerialDescriptor enumDescriptor, int index);
    Encoder encodeInline(SerialDescriptor descriptor);
    void encodeNull();
    void encodeBoolean(boolean value);
    void encodeByte(byte value);
    void encodeShort(short value);
    void encodeInt(int value);
    void encodeLong(long value);
    void encodeFloat(float value);
    void encodeDouble(double value);
    void encodeChar(char value);
    void encodeString(String value);
    <T> void encodeNullableSerializableValue(SerializationStrategy serializer, T value);
    <T> void encodeSerializableValue(SerializationStrategy serializer, T value);

    SerializersModule getSerializersModule();
}
