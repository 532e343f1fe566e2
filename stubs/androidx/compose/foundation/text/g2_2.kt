// Stand-in for the R8-renamed Compose class g2_2 (androidx.compose.foundation.text.KeyCommand): names the real class.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.foundation.text

typealias g2_2 = KeyCommand
