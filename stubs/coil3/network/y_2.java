// Stand-in for the R8-renamed coil class y_2 (coil3.network.NetworkHeaders.Builder): hands on to the real library.
package coil3.network;

public final class y_2 {
    public final NetworkHeaders.Builder builder;

    public y_2() {
        this(new NetworkHeaders.Builder());
    }

    public y_2(NetworkHeaders.Builder builder) {
        this.builder = builder;
    }

    public final y_2 add(String name, String value) {
        builder.add(name, value);
        return this;
    }

    public final a0_2 build() {
        return new a0_2(builder.build());
    }
}
