/*
 * Implements the lazy list content lambda as a class whose fields carry the captured values. When
 * the list scope invokes it, it chooses what to add by kind.
 */
package content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.pushsettings.PushSettingsInfo
import com.albelix.mfmodules.presentation.ui.SettingsItemContent

/**
 * Content block of a lazy list, chosen by [kind]. Kind 26 lists the push settings options of
 * [source] (a PushSettingsInfo), one row per option, marking [selected] and reporting clicks to
 * [onClick]; any other kind adds no items.
 */
class ContentLambda(
    val source: Any?,
    val selected: Any?,
    val onClick: Any?,
    val kind: Int,
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            26 -> {
                // Any source that is not a PushSettingsInfo fails here with ClassCastException.
                val info = source as PushSettingsInfo
                val options = info.options
                // One row renderer is built per invoke and reused for every item.
                val row = SettingsItemContent(options, selected, onClick as (Any?) -> Unit, info, 0)
                // Null keys leave items keyed by position, and a null content type puts every row
                // in one reuse group. The item count always equals the size of the options list.
                scope.items(
                    options.size,
                    null,
                    { null },
                    itemContent(composableLambdaInstance(-1091073711, true, row)),
                )
            }
            else -> {}
        }
    }
}

/**
 * A lowered composable lambda is every FunctionN at once, and Kotlin's cast to a function type
 * checks the first arity it finds (2), so the item content is handed on by an unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> itemContent(lambda: Any): T = lambda as T
