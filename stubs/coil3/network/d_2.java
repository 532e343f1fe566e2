// Stand-in for the R8-renamed coil class d_2 (coil3.network.CacheStrategy.ReadResult): hands on to the real library.
package coil3.network;

public final class d_2 {
    public final d0_2 response;

    public d_2(d0_2 response) {
        this.response = response;
    }
}
