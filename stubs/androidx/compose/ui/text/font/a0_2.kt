// Stand-in for the R8-renamed Compose class a0_2 (androidx.compose.ui.text.font.FontFamilyKt): hands on to the real library.
package androidx.compose.ui.text.font

object a0_2 {
    @JvmStatic
    fun FontFamily(vararg fonts: Font): FontFamily = androidx.compose.ui.text.font.FontFamily(*fonts)
}
