// Stand-in for the R8-renamed okio class Source (okio.FileSystem): hands on to the real library.
package buffer;

import okio.FileSystem;
import okio.ForwardingFileSystem;

public class Source extends ForwardingFileSystem {
    public Source(FileSystem delegate) {
        super(delegate);
    }
}
