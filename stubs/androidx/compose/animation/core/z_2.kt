// Stand-in for the R8-renamed Compose interface z_2 (the library's internal androidx.compose.animation.core.Animations:
// one FloatAnimationSpec per vector component). The library's own interface is internal, so this names its one member.
package androidx.compose.animation.core

interface z_2 {
    fun get(index: Int): FloatAnimationSpec
}
