/*
 * Contract for one encodation mode, driven with the shared EncodingState that it reads from and
 * appends to.
 */
package le;

/**
 * One Data Matrix encodation mode: consumes characters from the context and appends codewords.
 */
public interface CodewordEncoder {
    void encode(EncodingState context);
}
