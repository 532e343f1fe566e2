// Stand-in for the R8-renamed coil class a0_2 (coil3.network.NetworkHeaders): hands on to the real library.
package coil3.network;

import java.util.List;
import java.util.Map;

public final class a0_2 {
    public final NetworkHeaders headers;

    public a0_2(NetworkHeaders headers) {
        this.headers = headers;
    }

    public final Map<String, List<String>> asMap() {
        return headers.asMap();
    }
}
