// Stand-in for the R8-renamed Compose class o_2 (androidx.compose.foundation.interaction.InteractionSourceKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.interaction

object o_2 {
    @JvmStatic
    fun MutableInteractionSource(): MutableInteractionSource = androidx.compose.foundation.interaction.MutableInteractionSource()
}
