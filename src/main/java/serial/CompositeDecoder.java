/*
 * Element-level decoding contract with one no-argument method per primitive, plus
 * decodeInlineElement and access to the SerializersModule. Companion refers to the shared
 * SerialCompanion singleton.
 */
package serial;

import app.serialization2.SerializersModule;

public interface CompositeDecoder {
    SerialCompanion Companion = SerialCompanion.INSTANCE;

    int decodeIntElement();

    float decodeFloatElement();

    byte decodeByteElement();

    Decoder decodeInlineElement();

    double decodeDoubleElement();

    short decodeShortElement();

    long decodeLongElement();

    SerializersModule getSerializersModule();

    char decodeCharElement();

    boolean decodeBooleanElement();
}
