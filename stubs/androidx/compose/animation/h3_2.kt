// Stand-in for the R8-renamed Compose class h3_2 (androidx.compose.animation.EnterExitTransitionKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec

object h3_2 {
    /** fadeIn(animationSpec) with its default mask (bit 0 animationSpec, bit 1 initialAlpha left out). */
    @JvmStatic
    fun g(animationSpec: FiniteAnimationSpec<Float>?, defaults: Int): EnterTransition =
        if ((defaults and 1) != 0 || animationSpec == null) fadeIn() else fadeIn(animationSpec)

    /** fadeOut(animationSpec) with its default mask (bit 0 animationSpec, bit 1 targetAlpha left out). */
    @JvmStatic
    fun h(animationSpec: FiniteAnimationSpec<Float>?, defaults: Int): ExitTransition =
        if ((defaults and 1) != 0 || animationSpec == null) fadeOut() else fadeOut(animationSpec)
}
