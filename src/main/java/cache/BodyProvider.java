/*
 * Interface whose single method, body(), returns an okio Sink.
 */
package cache;

import okio.Sink;

public interface BodyProvider {
    Sink body();
}
