// Stand-in for the R8-renamed Compose class h_2 (androidx.compose.ui.Alignment): hands on to the real library.
package androidx.compose.ui

/** h_2.Companion is Alignment.Companion (its Java-style getters are in UiAliases.kt). */
object h_2 {
    @JvmField
    val Companion: Alignment.Companion = Alignment.Companion
}
