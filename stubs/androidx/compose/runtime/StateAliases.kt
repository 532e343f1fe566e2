// Stand-in for the R8-renamed Compose runtime type l2_2 (MutableState) and the renamed getter of State: hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.runtime

typealias l2_2 = MutableState<Any?>

/** State.getValue (renamed): the current value, read in the current snapshot. */
internal fun <T> State<T>.getValue_3(): T = value

/** State.getValue (renamed), in property form. */
@get:JvmName("value_3Property")
internal val <T> State<T>.value_3: T
    get() = value
