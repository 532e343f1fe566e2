// OkHttp's DiskLruCache (the HTTP response cache's store): its private hasJournalErrors flag, reached by reflection.
package journal

import okhttp3.internal.cache.DiskLruCache

/**
 * The cache's hasJournalErrors flag: set when writing the journal failed, so the next cleanup
 * rebuilds it. The library keeps the field private, so it is reached by reflection.
 */
var DiskLruCache.hasWriteErrors: Boolean
    get() = journalErrorsField.getBoolean(this)
    set(value) = journalErrorsField.setBoolean(this, value)

private val journalErrorsField by lazy {
    DiskLruCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }
}
