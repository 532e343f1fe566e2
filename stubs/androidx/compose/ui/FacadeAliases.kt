// Stand-in for the file facade ComposedModifierKt of androidx.compose.ui (Kotlin cannot name a file facade): it names
// the adapter that hands on to the real library. No JVM class is made for a typealias.
package androidx.compose.ui

typealias ComposedModifierKt = t_2
