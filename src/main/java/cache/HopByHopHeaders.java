/*
 * Decides whether an HTTP header name is end-to-end by ruling out eight hop-by-hop names.
 */
package cache;

import kotlin.text.StringsKt;

public final class HopByHopHeaders {
    // true when the header is none of the hop-by-hop headers
    public static boolean isEndToEnd(String str) {
        // The comparisons ignore case, so "keep-alive" gives false and "Content-Type" gives true.
        return !StringsKt.equals("Connection", str, true) && !StringsKt.equals("Keep-Alive", str, true)
                && !StringsKt.equals("Proxy-Authenticate", str, true) && !StringsKt.equals("Proxy-Authorization", str, true)
                && !StringsKt.equals("TE", str, true) && !StringsKt.equals("Trailers", str, true)
                && !StringsKt.equals("Transfer-Encoding", str, true) && !StringsKt.equals("Upgrade", str, true);
    }
}
