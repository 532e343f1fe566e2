// Stand-in for the R8-renamed Compose class h3_2 (androidx.compose.foundation.text.selection.TextFieldSelectionManager): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text.selection

import androidx.compose.ui.text.TextRange

internal typealias h3_2 = TextFieldSelectionManager

/** Whether the field can be edited. */
internal fun TextFieldSelectionManager.p(): Boolean = editable

/** The selection of the field's current value. */
internal val TextFieldSelectionManager.latestSelection: TextRange?
    get() = value.selection

/** Platform selection behaviours came after 1.7.6, which has none. */
internal val TextFieldSelectionManager.platformSelectionBehaviors: Any?
    get() = null

/** The range as its packed Long (start in the high 32 bits, end in the low 32). */
internal val TextRange.a: Long
    get() = packedValue
