// Stand-in for the R8-renamed Compose class q0_2 (androidx.compose.animation.core.FloatAnimationSpec): names the real class.
package androidx.compose.animation.core

typealias q0_2 = FloatAnimationSpec
