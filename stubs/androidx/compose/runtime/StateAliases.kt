// Stand-in for the R8-renamed Compose runtime types b7_2 (State) and l2_2 (MutableState) and their renamed
// getter: hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.runtime

typealias b7_2 = State<Any?>
typealias l2_2 = MutableState<Any?>

/** State.getValue (renamed): the current value, read in the current snapshot. */
internal fun <T> State<T>.getValue_3(): T = value

/** State.getValue (renamed), in property form. */
@get:JvmName("value_3Property")
internal val <T> State<T>.value_3: T
    get() = value
