/*
 * Presents a buffered input stream as a Kotlin byte iterator with one byte of lookahead. Both
 * hasNext and nextByte first call fillNext, so calling hasNext repeatedly reads nothing more from
 * the stream.
 */
package app.io;

import java.io.BufferedInputStream;
import java.util.NoSuchElementException;

import kotlin.collections.ByteIterator;

public final class StreamByteIterator extends ByteIterator {
    public final BufferedInputStream input;
    public int nextValue = -1;
    public boolean hasPeeked;
    public boolean endReached;

    public StreamByteIterator(BufferedInputStream bufferedInputStream) {
        this.input = bufferedInputStream;
    }

    /**
     * Reads only when no byte is held and the end is not reached, so -1 is seen once and the end
     * state then stays set. Read errors, checked ones included, propagate unwrapped.
     */
    public final void fillNext() {
        int rval;
        if (this.hasPeeked || this.endReached) {
            return;
        }
        try {
            rval = this.input.read();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
        this.nextValue = rval;
        this.hasPeeked = true;
        this.endReached = this.nextValue == -1;
    }

    @Override
    public final boolean hasNext() {
        fillNext();
        return !this.endReached;
    }

    @Override
    public final byte nextByte() {
        fillNext();
        if (this.endReached) {
            throw new NoSuchElementException("Input stream is over.");
        }
        // Clearing hasPeeked hands the byte over, so the next call reads afresh. The cast keeps
        // the low eight bits, so a read value of 200 becomes -56.
        byte b = (byte) this.nextValue;
        this.hasPeeked = false;
        return b;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
