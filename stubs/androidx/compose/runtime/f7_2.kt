// Stand-in for the R8-renamed Compose class f7_2 (androidx.compose.runtime.Updater): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.runtime

object f7_2 {
    /** Updater.constructor-impl: the updater is the composer itself. */
    @JvmStatic
    fun constructor_impl(composer: Composer): Composer = composer

    /** Updater.set-impl: stores value and applies block to the node when inserting or when value changed. */
    @JvmStatic
    fun <T, V> set_impl_2(composer: Composer, value: V, block: T.(V) -> Unit) {
        Updater<T>(composer).set(value, block)
    }
}
