/*
 * Value-level decoding contract. It has a no-argument method per primitive and String, plus enum
 * index, null mark and null. decodeInline returns another Decoder, and beginStructure returns a
 * CompositeDecoder.
 */
package serial;

public interface Decoder {
    boolean decodeBoolean();

    char decodeChar();

    int decodeInt();

    Decoder decodeInline();

    int decodeEnum();

    Void decodeNull();

    String decodeString();

    long decodeLong();

    boolean decodeNotNullMark();

    Object decodeValue();

    byte decodeByte();

    CompositeDecoder beginStructure();

    short decodeShort();

    float decodeFloat();

    double decodeDouble();
}
