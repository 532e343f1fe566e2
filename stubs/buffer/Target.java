// Stand-in for the R8-renamed okio class Target (okio.Path): hands on to the real library.
package buffer;

import okio.Path;

public final class Target {
    public final Path path;

    public Target(Path path) {
        this.path = path;
    }
}
