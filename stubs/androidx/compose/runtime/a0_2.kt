// Stand-in for the R8-renamed Compose class a0_2 (androidx.compose.runtime.ComposerKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.runtime

object a0_2 {
    /**
     * Static int that R8 left read (and unused) at the start of composable bodies; callers only read it,
     * Java callers as an int.
     */
    @JvmField
    val a: Int = 0

    /**
     * SlotWriter.removeData(index, data): clears slot index of the writer's current group and checks that it
     * held data.
     */
    @JvmStatic
    internal fun f(writer: SlotWriter, index: Int, data: Any?) {
        val removed = writer.set(index, Composer.Empty)
        check(removed === data) { "Slot table is out of sync" }
    }
}
