// Stand-in for the R8-renamed coil class f_2 (coil3.disk.DiskLruCache): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package coil3.disk

/** coil's journaled disk LRU cache (internal in the library). */
internal typealias f_2 = DiskLruCache

/**
 * The cache's hasJournalErrors flag (f_2.q): set when writing the journal failed, so the next
 * cleanup rebuilds it. The library keeps the field private, so it is reached by reflection.
 */
internal var DiskLruCache.q: Boolean
    get() = journalErrorsField.getBoolean(this)
    set(value) = journalErrorsField.setBoolean(this, value)

private val journalErrorsField by lazy {
    DiskLruCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }
}
