// Stand-in for the R8-renamed Compose class t0_2 (androidx.compose.animation.core.FloatSpringSpec): names the real class.
package androidx.compose.animation.core

typealias t0_2 = FloatSpringSpec
