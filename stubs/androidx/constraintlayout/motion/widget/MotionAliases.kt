// R8-renamed members of MotionLayout, handed on to their public form.
package androidx.constraintlayout.motion.widget

/** Runs the current transition to its end state. */
internal fun MotionLayout.v() = transitionToEnd()
