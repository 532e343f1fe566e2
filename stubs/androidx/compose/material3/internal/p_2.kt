// Stand-in for the R8-renamed Compose class p_2 (androidx.compose.material3.internal.AnchoredDraggableKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.material3.internal

object p_2 {
    /** Builds the anchor set; the builder is the R8 lambda class that calls `at` per anchor. */
    @JvmStatic
    internal fun <T : Any> DraggableAnchors(builder: (DraggableAnchorsConfig<T>) -> Unit): DraggableAnchors<T> =
        androidx.compose.material3.internal.DraggableAnchors<T> { builder(this) }
}

/** R8 name of AnchoredDraggableState.getTargetValue(). */
internal fun <T> AnchoredDraggableState<T>.k(): T = targetValue
