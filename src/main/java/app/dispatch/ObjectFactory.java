/*
 * Returns a new object on each call to get, with the type chosen by kind: a list, a UTC timestamp
 * formatter, a soft-referenced deque, a presized builder or char or String arrays, jsoup Elements,
 * an identity map, or a node iterator. Nothing is cached, so callers that share one factory never
 * share the objects it returns.
 */
package app.dispatch;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Supplier;

import org.jsoup.nodes.Node;
import org.jsoup.nodes.NodeIterator;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

// Supplies a new instance of the object selected by kind.
public final class ObjectFactory implements Supplier {
    public final int kind;
    public ObjectFactory(int k) { kind = k; }

    @Override public final Object get() {
        switch (kind) {
            case 0: return new ArrayList<>();
            case 1: {
                // SimpleDateFormat is not thread-safe, so a fresh instance per call avoids sharing
                // one. The Z in the pattern is a literal, so the zone is set to UTC to make that
                // suffix match the formatted time.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                return df;
            }
            case 2: return new SoftReference<>(new ArrayDeque());
            case 3: return new StringBuilder(1024);
            case 4: return new char[2];
            case 5: return new String[512];
            case 6: return new char[2048];
            case 7: return new Elements();
            case 8: return new IdentityHashMap<>();
            // Kind 9 and any other value build an iterator over a single empty text node.
            default: return new NodeIterator<>(new TextNode(""), Node.class);
        }
    }
}
