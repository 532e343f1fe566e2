// Stand-in for the R8-renamed Kotlin class d_2 (kotlin.coroutines.Continuation): hands on to the real library.
package nh

typealias d_2 = kotlin.coroutines.Continuation<*>
