// Stand-in for the R8-renamed Compose class l_2 (androidx.compose.runtime.internal.ComposableLambdaKt): names the
// adapter that hands on to the real library.
package z0

typealias l_2 = androidx.compose.runtime.internal.ComposableLambdaAdapter
