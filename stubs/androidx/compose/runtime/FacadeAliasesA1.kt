// Stand-in for the file facade EffectsKt of androidx.compose.runtime (Kotlin cannot name a file facade): it names
// the adapter that hands on to the real library. No JVM class is made for a typealias.
package androidx.compose.runtime

typealias EffectsKt = j1_2
