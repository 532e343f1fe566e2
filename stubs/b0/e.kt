// Stand-in for the R8-renamed Compose class e (androidx.compose.foundation.internal.InlineClassHelperKt): hands on to the real library.
package b0

object e {
    @JvmStatic
    fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)
}
