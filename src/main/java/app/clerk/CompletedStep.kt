/*
 * A single shared step value; its toString returns the display name.
 */
package app.clerk

/** The login finished and its token was saved. */
object CompletedStep : LoginStep() {
    override fun toString(): String = "Completed"
}
