/*
 * Wraps a Source that reads a cache entry. The first time it is closed, it lowers that entry's
 * reader count under the cache lock. If the count reaches zero and the entry is pending removal,
 * the entry is removed.
 */
package cache;

import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

public final class CacheForwardingSink extends ForwardingSource {
    public boolean closed;
    public final SerialDescriptorHolder cache;
    public final SerialDescriptorHolder.Entry entry;

    public CacheForwardingSink(Source source, SerialDescriptorHolder serialDescriptorHolder, SerialDescriptorHolder.Entry entry2) {
        super(source);
        this.cache = serialDescriptorHolder;
        this.entry = entry2;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // super.close runs on every call, but the flag makes only the first call lower the count.
        // For example, closing twice takes 1 to 0, not to -1.
        if (!this.closed) {
            this.closed = true;
            SerialDescriptorHolder serialDescriptorHolder = this.cache;
            SerialDescriptorHolder.Entry entry2 = this.entry;
            synchronized (serialDescriptorHolder) {
                int i = entry2.readerCount - 1;
                entry2.readerCount = i;
                if (i == 0 && entry2.pendingRemoval) {
                    serialDescriptorHolder.removeEntry$okhttp(entry2);
                }
            }
        }
    }
}
