// Stand-in for the R8-renamed coil class s_2 (coil3.request.Options): hands on to the real library.
package coil3.request;

public final class s_2 {
    public final Options options;

    public s_2(Options options) {
        this.options = options;
    }
}
