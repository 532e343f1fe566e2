/*
 * Background task that trims the cache and rebuilds it when needed, all while holding the cache's
 * lock. Failures are recorded as flags rather than thrown. A failed rebuild also swaps the journal
 * writer for a sink that discards every write.
 */
package cache;

import okhttp3.internal.concurrent.Task;
import okio.BufferedSink;
import okio.Okio;
import okhttp3.internal.Util;

import java.io.IOException;

public final class CacheCleanupTask extends Task {
    public final SerialDescriptorHolder cache;

    public CacheCleanupTask(SerialDescriptorHolder serialDescriptorHolder, String str) {
        super(str, true);
        this.cache = serialDescriptorHolder;
    }

    @Override
    public final long runOnce() {
        SerialDescriptorHolder serialDescriptorHolder = this.cache;
        synchronized (serialDescriptorHolder) {
            // Returning -1 tells okhttp's task queue not to reschedule, so nothing runs on a cache
            // that is not ready or is already closed.
            if (!serialDescriptorHolder.initialized || serialDescriptorHolder.closed) {
                return -1;
            }
            try {
                // keeps the catch legal when the callee declares no IOException
                if (false) {
                    throw (IOException) null;
                }
                serialDescriptorHolder.trimToSize();
            } catch (IOException unused) {
                // A failed trim only sets the flag, and the rebuild check below still runs.
                serialDescriptorHolder.trimFailed = true;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (serialDescriptorHolder.needsRebuild()) {
                    serialDescriptorHolder.rebuild();
                    // After a successful rebuild the operation count starts again from zero.
                    serialDescriptorHolder.opCount = 0;
                }
            } catch (IOException unused2) {
                serialDescriptorHolder.rebuildFailed = true;
                // The old writer is closed quietly, and a blackhole sink takes its place, so later
                // journal writes are dropped instead of failing.
                BufferedSink writer = SerialDescriptorHolder.getJournalWriter(serialDescriptorHolder);
                if (writer != null) {
                    Util.closeQuietly(writer);
                }
                SerialDescriptorHolder.setJournalWriter(serialDescriptorHolder, Okio.buffer(Okio.blackhole()));
            }
        }
        // The task always returns -1, so each scheduling runs it only once.
        return -1;
    }
}
