// Stand-in for the R8-renamed Compose class h0_2 (androidx.compose.ui.text.font.FontKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.text.font

object h0_2 {
    /** Font(resId) with the default weight and style. */
    @JvmStatic
    fun a(resId: Int): Font = Font(resId)
}
