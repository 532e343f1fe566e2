/*
 * A no-argument function object whose invocation always returns false.
 */
package app.defaults

object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }

}
