// Stand-in for the R8-renamed kotlinx.coroutines class p_2 (channels.BufferedChannelKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package kotlinx.coroutines.channels

internal object p_2 {
    /** The marker a closed channel hands out in place of an element. */
    @JvmStatic
    fun getCHANNEL_CLOSED(): Any = CHANNEL_CLOSED
}
