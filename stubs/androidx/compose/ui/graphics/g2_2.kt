// Stand-in for the R8-renamed Compose class g2_2 (androidx.compose.ui.graphics.InlineClassHelperKt): throw helpers.
package androidx.compose.ui.graphics

object g2_2 {
    @JvmStatic
    fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)
}
