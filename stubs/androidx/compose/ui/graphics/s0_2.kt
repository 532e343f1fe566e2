// Stand-in for the R8-renamed Compose class s0_2 (androidx.compose.ui.graphics.Brush): hands on to the real library.
package androidx.compose.ui.graphics

/**
 * R8 left Brush's companion as the static field Companion of this class; a typealias cannot be used
 * that way (`s0_2.Companion`).
 */
object s0_2 {
    @JvmField
    val Companion: Brush.Companion = Brush.Companion
}
