// Stand-in for the R8-renamed Kotlin class v_2 (kotlin.Result): hands on to the real library.
package xm

/**
 * The boxed form of a kotlin.Result that a compiled continuation returns when its callee did not
 * suspend: [value] is the raw result (the success value, or kotlin.Result's failure holder).
 */
class v_2(val value: Any?)
