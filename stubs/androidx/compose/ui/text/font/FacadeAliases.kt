// Stand-in for the Compose facade class FontFamilyKt (androidx.compose.ui.text.font.FontFamilyKt), named as the decompiled
// callers name it: the a0_2 adapter hands on to the real library. No JVM class is made for a typealias.
package androidx.compose.ui.text.font

typealias FontFamilyKt = a0_2
