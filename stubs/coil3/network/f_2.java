// Stand-in for the R8-renamed coil class f_2 (coil3.network.CacheStrategy.WriteResult): hands on to the real library.
package coil3.network;

public final class f_2 {
    public final d0_2 response;

    public f_2(d0_2 response) {
        this.response = response;
    }
}
