// Stand-in for the R8-renamed coil class internal.f_2 (coil3.network.internal.UtilsKt): hands on to the real library.
package coil3.network.internal;

import coil3.network.a0_2;
import coil3.network.y_2;

public final class f_2 {
    private f_2() {
    }

    /** Adds one "name:value" header line to the builder. */
    public static y_2 append(y_2 builder, String line) {
        UtilsKt.append(builder.builder, line);
        return builder;
    }

    /** The headers of both; a name that the second has replaces the first's values. */
    public static a0_2 plus(a0_2 first, a0_2 second) {
        return new a0_2(UtilsKt.plus(first.headers, second.headers));
    }
}
