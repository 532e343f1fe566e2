// Stand-in for the R8-renamed Compose class s2_2 (androidx.compose.material3.internal.MapDraggableAnchors, seen through its interface DraggableAnchors): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.material3.internal

internal typealias s2_2 = DraggableAnchors<*>

/** R8 name of DraggableAnchors.hasAnchorFor(value). */
@Suppress("UNCHECKED_CAST")
internal fun DraggableAnchors<*>.b(value: Any?): Boolean = (this as DraggableAnchors<Any?>).hasAnchorFor(value)
