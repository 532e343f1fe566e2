// Stand-in for the R8-renamed coroutines class p0_2 (kotlinx.coroutines.CoroutineScope): hands on to the real library.
package kotlinx.coroutines

typealias p0_2 = CoroutineScope
