// Stand-in for the R8-renamed okio class Bytes (okio.ByteString): hands on to the real library.
package buffer;

import okio.ByteString;

public final class Bytes {
    public final ByteString byteString;

    public Bytes(ByteString byteString) {
        this.byteString = byteString;
    }
}
