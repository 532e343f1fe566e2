// Stand-in for the R8-renamed coil class c_2 (coil3.network.CacheStrategy.Companion): hands on to the real library.
package coil3.network;

public final class c_2 {
    public static final c_2 a = new c_2();

    private c_2() {
    }
}
