/*
 * Builds a summary string by interleaving one of two fixed StorageType lists with a list from
 * ClassificationLevel, and chooses the pair by whether the input mentions qa.
 */
package com.albelix.utils

internal class StreamStatus {
    /**
     * This custom getter builds a new list on each access, including each indexed read inside the
     * summary loops.
     */
    val `ഗുണനിലവാരപട്ടിക`: List<StorageType>
        get() = listOf(
            StorageType.Custom,
            StorageType.CoreData,
            StorageType.FileSystem,
            StorageType.UserDefaults
        )

    val `ഉത്പ്പാദനസൂചിക`: List<StorageType>
        get() = listOf(
            StorageType.Plist,
            StorageType.Sqlite,
            StorageType.Realm,
            StorageType.Cloud
        )

    fun buildQualitySummary(): String {
        val arr = mutableListOf<String>()
        // For each index i, appends the value of this list's i-th entry, then the value of the
        // i-th companion entry, and joins them with no separator. For example, companion entries A
        // and B give Custom.value, A.value, CoreData.value, B.value. A companion list longer than
        // four entries makes the index read throw.
        ClassificationLevel.Companion.`getഗുണനിലവാരപട്ടിക`().forEachIndexed { i, it ->
            arr.add(`ഗുണനിലവാരപട്ടിക`[i].value)
            arr.add(it.value)
        }
        return arr.joinToString("")
    }

    fun buildProductionSummary(): String {
        val arr = mutableListOf<String>()
        // Same interleaving, using the production list.
        ClassificationLevel.Companion.`getഉത്പ്പാദനസൂചിക`().forEachIndexed { i, it ->
            arr.add(`ഉത്പ്പാദനസൂചിക`[i].value)
            arr.add(it.value)
        }
        return arr.joinToString("")
    }

    fun switchAndProcess(input: String): String {
        val env = input
        // This is a case-insensitive substring test, so an input such as StagingQA picks the
        // quality summary and any input without qa picks the production one.
        if (env.contains("qa", ignoreCase = true)) {
            return buildQualitySummary()
        } else {
            return buildProductionSummary()
        }
    }
}
