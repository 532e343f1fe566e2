// Stand-in for the R8-renamed Compose class x_2 (androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState

internal typealias x_2 = TextFieldSelectionState

/** Whether the field can be edited (private in 1.7.6, read by reflection). */
internal fun TextFieldSelectionState.x(): Boolean =
    TextFieldSelectionState::class.java.getDeclaredMethod("getEditable").let {
        it.isAccessible = true
        it.invoke(this) as Boolean
    }

/** The field's text state (private in 1.7.6, read by reflection). */
internal val TextFieldSelectionState.textFieldState: TransformedTextFieldState
    get() = TextFieldSelectionState::class.java.getDeclaredField("textFieldState").let {
        it.isAccessible = true
        it.get(this) as TransformedTextFieldState
    }

/** Platform selection behaviours came after 1.7.6, which has none. */
internal val TextFieldSelectionState.platformSelectionBehaviors: Any?
    get() = null

/** The selection as its packed Long (start in the high 32 bits, end in the low 32). */
internal val TextFieldCharSequence.a: Long
    get() = selection.packedValue
