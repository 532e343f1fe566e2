// Stand-in for the R8-renamed Kotlin class p_2 (kotlin.NoWhenBranchMatchedException): hands on to the real library.
package xm

/** Thrown when a `when` over an enum meets a constant it does not list; the Int is R8's unused marker. */
class p_2(@Suppress("UNUSED_PARAMETER") marker: Int) : NoWhenBranchMatchedException()
