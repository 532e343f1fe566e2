// Stand-in for SubcomposeMeasureScope.subcompose (androidx.compose.ui.layout) called with an already-built composable
// lambda: hands on to the real library.
package androidx.compose.ui.layout

/** subcompose(slotId, content) with the content as an already-built composable lambda. */
@Suppress("UNCHECKED_CAST")
fun SubcomposeMeasureScope.subcompose(slotId: Any?, content: androidx.compose.runtime.internal.ComposableLambda): List<Measurable> =
    subcompose(slotId, content as @androidx.compose.runtime.Composable () -> Unit)
