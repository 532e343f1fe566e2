// coil's DiskLruCache (internal in the library): its private hasJournalErrors flag under its R8 name q, reached by reflection.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package coil3.disk

/**
 * The cache's hasJournalErrors flag (DiskLruCache.q): set when writing the journal failed, so the next
 * cleanup rebuilds it. The library keeps the field private, so it is reached by reflection.
 */
internal var DiskLruCache.q: Boolean
    get() = journalErrorsField.getBoolean(this)
    set(value) = journalErrorsField.setBoolean(this, value)

private val journalErrorsField by lazy {
    DiskLruCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }
}
