// Stand-in for the R8-renamed coil class b0_2 (coil3.network.NetworkRequest): hands on to the real library.
package coil3.network;

public final class b0_2 {
    public final NetworkRequest request;

    public b0_2(NetworkRequest request) {
        this.request = request;
    }
}
