// Stand-in for the R8-renamed coil class i_2 (coil3.network.ConnectivityChecker.Companion): hands on to the real library.
package coil3.network;

public final class i_2 {
    public static final i_2 a = new i_2();

    private i_2() {
    }
}
