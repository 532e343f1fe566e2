// Stand-in for the R8-renamed Compose interface w_2 (androidx.compose.foundation.text.selection.OffsetProvider): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE")

package androidx.compose.foundation.text.selection

/** Supplies the position of a text handle; it is the real OffsetProvider, so the real handle composables take it. */
interface w_2 : OffsetProvider {
    /** provide() as the packed Offset that R8's Java callers read. */
    fun a(): Long = provide().packedValue
}
