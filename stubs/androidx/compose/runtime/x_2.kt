// Stand-in for the R8-renamed Compose class x_2 (androidx.compose.runtime.ComposerImpl): names the real class.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.runtime

internal typealias x_2 = ComposerImpl
