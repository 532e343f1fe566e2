// Stand-in for the R8-renamed Compose class q4_2 (androidx.compose.ui.layout.SubcomposeMeasureScope): hands on to the real library.
package androidx.compose.ui.layout

typealias q4_2 = SubcomposeMeasureScope

/** subcompose(slotId, content) with the content as an already-built composable lambda. */
@Suppress("UNCHECKED_CAST")
fun SubcomposeMeasureScope.subcompose(slotId: Any?, content: androidx.compose.runtime.internal.ComposableLambda): List<Measurable> =
    subcompose(slotId, content as @androidx.compose.runtime.Composable () -> Unit)
