package kotlin.enums

import kotlin.jvm.functions.Function0 as UnitAction

/**
 * Returns a new [EnumEntries] instance containing enum constants provided by [entriesProvider].
 * [entriesProvider] should return `{E.entry1, E.entry2, ...}` array containing all the enum constants in the order they are declared.
 */
fun <E : Enum<E>> enumEntries(entriesProvider: UnitAction<Array<E>>): EnumEntries<E> {
    // The provider is called once, here, and the list keeps the array it returns.
    return EnumEntriesList(entriesProvider())
}

/**
 * The array is kept as is, not copied, so later writes to it show through the returned entries.
 */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> {
    return EnumEntriesList(entries)
}
