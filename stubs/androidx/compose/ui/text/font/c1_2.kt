// Stand-in for the R8-renamed Compose class c1_2 (androidx.compose.ui.text.font.FontWeight): hands on to the real library.
package androidx.compose.ui.text.font

/**
 * R8 left FontWeight's companion as the static field Companion of this class; a typealias cannot be
 * used that way (`c1_2.Companion.Bold`).
 */
object c1_2 {
    @JvmField
    val Companion: FontWeight.Companion = FontWeight.Companion
}

fun FontWeight.Companion.getBold(): FontWeight = Bold

fun FontWeight.Companion.getSemiBold(): FontWeight = SemiBold

fun FontWeight.Companion.getMedium(): FontWeight = Medium

fun FontWeight.Companion.getNormal(): FontWeight = Normal
