// Stand-in for the R8-renamed Compose lambda class l3_2 (androidx.compose.foundation): kind 1 is the callback run when a
// prefetched list item is premeasured; it hands the result on to the caller's callback.
package androidx.compose.foundation

class l3_2(
    private val callback: kotlin.jvm.functions.Function1<Any?, Any?>?,
    private val index: Int,
    private val measureResult: Any?,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (kind == 1) callback?.invoke(p1)
    }
}
