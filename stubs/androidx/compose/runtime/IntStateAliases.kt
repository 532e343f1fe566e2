// Stand-ins for the R8-renamed Compose runtime names j2_2 (MutableIntState) and z5_2 (its snapshot implementation): hand on to the real library.
package androidx.compose.runtime

typealias j2_2 = MutableIntState
typealias z5_2 = MutableIntState

/** The renamed setIntValue of z5_2. */
internal fun MutableIntState.e(value: Int) {
    intValue = value
}
