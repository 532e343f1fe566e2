// Stand-in for the R8-renamed Compose class m0_2 (androidx.compose.ui.ZIndexModifierKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.ui

object m0_2 {
    @JvmStatic
    fun zIndex(modifier: Modifier, zIndex: Float): Modifier = modifier.zIndex(zIndex)
}
