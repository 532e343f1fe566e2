@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package androidx.compose.foundation.text

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import com.albelix.mfClass.spotbooking.MergedComposableLambda
import kotlin.math.roundToInt

/**
 * Each branch casts d and the three arguments to the types it expects, so the tag a must be paired
 * with a matching d or the call fails with ClassCastException.
 */
class u4_2(
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (a) {
        0 -> {
            val sizeModifier = d as TextFieldSize
            val measureScope = first as MeasureScope
            val measurable = second as Measurable
            val constraints = third as Constraints
            // The minimum size is kept inside the incoming bounds and used as the child's minimum
            // width and height.
            val size = sizeModifier.minSize
            val placeable = measurable.measure(
                constraints.copy(
                    minWidth = size.width.coerceIn(constraints.minWidth, constraints.maxWidth),
                    minHeight = size.height.coerceIn(constraints.minHeight, constraints.maxHeight),
                )
            )
            measureScope.layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
        }
        1 -> {
            // The node's semantics setSelection handler is a library-private class: reached by
            // reflection.
            val node = d as androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
            val handler = Class.forName("androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode\$applySemantics\$4")
                .getDeclaredConstructor(node.javaClass).apply { isAccessible = true }.newInstance(node)
            @Suppress("UNCHECKED_CAST")
            (handler as (Int, Int, Boolean) -> Boolean).invoke(first as Int, second as Int, third as Boolean)
        }
        // The owner of this setSelection handler (o3_2) is a class of a newer foundation release
        // that is in no jar of this build; the selection is reported as not changed.
        2 -> false
        3 -> {
            val scrollBehavior = d as TopAppBarScrollBehavior?
            val measureScope = first as MeasureScope
            // The child is measured with the incoming constraints unchanged, and its full height
            // becomes the height offset limit before any offset is read.
            val placeable = (second as Measurable).measure(third as Constraints)
            scrollBehavior?.state?.heightOffsetLimit = -placeable.height.toFloat()
            // The state is read again, so the offset already reflects the height just measured.
            // With no scroll behavior the offset is 0 and the reported height equals the measured
            // height.
            val offset = scrollBehavior?.state?.heightOffset ?: 0.0f
            val height = placeable.height + offset
            // A negative sum is laid out as 0.
            measureScope.layout(placeable.width, (if (height < 0.0f) 0.0f else height).roundToInt()) {
                placeable.place(0, 0)
            }
        }
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val heightProvider = d as () -> Any?
            val measureScope = first as MeasureScope
            val measurable = second as Measurable
            val constraints = third as Constraints
            val height = (heightProvider.invoke() as Dp).value
            // A NaN height from the provider passes 0 instead of a converted pixel value.
            val minHeight = constraints.constrainHeight(
                if (!height.isNaN()) with(measureScope) { height.dp.roundToPx() } else 0
            )
            val placeable = measurable.measure(constraints.copy(minHeight = minHeight))
            measureScope.layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
        }
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val loadingState = d as State<Boolean>
            val changed = third as Int
            // The spinner replaces the label while loading, so the two never show together.
            val content: @Composable () -> Unit = {
                if (loadingState.value) {
                    CircularProgressIndicator(Modifier.size(16.dp), Color.White, 2.dp)
                } else {
                    Text("Join challenge")
                }
            }
            // A composable lambda is, at run time, a function of the composer and the changed flags.
            @Suppress("UNCHECKED_CAST")
            (content as Any as Function2<Composer, Int, Unit>).invoke(second as Composer, if ((changed and 0x11) != 16) 0 else 2)
            Unit
        }
        6 -> {
            val datePickerState = d as DatePickerState
            val changed = third as Int
            val content: @Composable () -> Unit = { DatePicker(datePickerState, showModeToggle = false) }
            @Suppress("UNCHECKED_CAST")
            (content as Any as Function2<Composer, Int, Unit>).invoke(second as Composer, if ((changed and 0x11) != 16) 0 else 2)
            Unit
        }
        7 -> MergedComposableLambda(third, d, first, 4)
        // Unlocks the mutex for the owner when a select clause is cancelled.
        8 -> { _: Throwable, _: Any?, _: kotlin.coroutines.CoroutineContext ->
            (d as kotlinx.coroutines.sync.Mutex).unlock(second)
        }
        else -> {
            (d as kotlinx.coroutines.sync.Semaphore).release()
            Unit
        }
    }
}
