/*
 * Extends zxing's ECIInput with a lower-camel alias, isEci, that delegates to isECI.
 */
package input;

import com.google.zxing.common.ECIInput;

/**
 * The encoder's input: the text to compact, in which some positions stand for an ECI (character
 * set) switch instead of a character.
 */
public interface EncoderInput extends ECIInput {

    default boolean isEci(int index) {
        return isECI(index);
    }
}
