/*
 * A single shared step value whose toString returns its display name.
 */
package app.clerk

/** The login was dismissed or abandoned before it finished. */
object CancelledStep : LoginStep() {
    override fun toString(): String = "Cancelled"
}
