/*
 * Helpers for a legacy text field that draw selection backgrounds and text, lay out through a
 * TextDelegate, underline the composition range, and connect a text input session to an
 * EditProcessor. Ranges arrive as packed Long values and go through an OffsetMapping; drawing and
 * focus geometry use transformed offsets, while a tapped position is mapped back to an original
 * index. restartInput starts a session whose edit-command callback goes through onEditCommand,
 * which applies the commands, pushes the new value to the session and then to onValueChange.
 * onBlur reports the value with the composition cleared before disposing the session, while
 * notifyFocusedRect and updateTextLayoutResult feed geometry to a live session.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextPainter
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

/**
 * The class has no fields, so every method works only on its arguments.
 */
internal class v3_2 {
    companion object {
        /**
         * TextRange orders the two packed ends, so min and max are correct whatever the selection
         * direction; a range whose mapped ends coincide draws nothing.
         */
        @JvmStatic
        fun a(
            canvas: Canvas,
            range: Long,
            offsetMapping: OffsetMapping,
            layoutResult: TextLayoutResult,
            paint: Paint,
        ) {
            // Both ends pass through originalToTransformed before use as layout offsets.
            val startOffset = offsetMapping.originalToTransformed(TextRange(range).min)
            val endOffset = offsetMapping.originalToTransformed(TextRange(range).max)
            if (startOffset != endOffset) {
                canvas.drawPath(layoutResult.getPathForRange(startOffset, endOffset), paint)
            }
        }
    }

    // Apply compositionDecoration to underline composition text in TextField
    fun applyCompositionDecoration_72CqOWE(
        compositionRange: Long,
        transformed: TransformedText,
    ): TransformedText {
        val offsetMapping = transformed.offsetMapping
        // The packed range holds the start in the upper 32 bits and the end in the lower 32 bits;
        // for example, start 3 and end 7 pack as (3 shl 32) or 7.
        val start = offsetMapping.originalToTransformed((compositionRange shr 32).toInt())
        val end = transformed.offsetMapping.originalToTransformed((compositionRange and 0xffffffffL).toInt())
        // Ordering the mapped ends keeps the span valid when the composition range is reversed.
        val min = Math.min(start, end)
        val max = Math.max(start, end)
        // The builder starts from the transformed text with its existing styles, and the underline
        // is added on top.
        val builder = AnnotatedString.Builder(transformed.text)
        builder.addStyle(
            SpanStyle(textDecoration = TextDecoration.Underline),
            min,
            max,
        )
        // The offset mapping is reused unchanged because adding a style does not change any
        // characters.
        return TransformedText(builder.toAnnotatedString(), transformed.offsetMapping)
    }

    /**
     * At most one background is drawn, checked in order: highlight range, then dimmed range, then
     * the value's selection. The first range that is not collapsed wins, and the text is painted
     * afterwards, above the background.
     */
    fun `draw_Q1vqE60$foundation_release`(
        canvas: Canvas,
        value: TextFieldValue,
        highlightRange: Long,
        dimmedRange: Long,
        offsetMapping: OffsetMapping,
        layoutResult: TextLayoutResult,
        highlightPaint: Paint,
        selectionColor: Long,
    ) {
        if (!TextRange(highlightRange).collapsed) {
            // The caller's Paint is recoloured in place and then used for drawing, so anyone
            // sharing that Paint sees its colour changed.
            val selectionPath = highlightPaint
            // selectionColor is a packed colour Long, rewrapped as a Color through toULong.
            selectionPath.color = Color(selectionColor.toULong())
            a(canvas, highlightRange, offsetMapping, layoutResult, selectionPath)
        } else if (!TextRange(dimmedRange).collapsed) {
            // A style without its own color falls back to black.
            val baseColor = layoutResult.layoutInput.style.color.takeOrElse { Color.Black }
            // The dimmed color scales the alpha of the base color by 0.2, e.g. 1.0 becomes 0.2.
            val dimmedColor = baseColor.copy(alpha = baseColor.alpha * 0.2f)
            val selectionPath = highlightPaint
            selectionPath.color = dimmedColor

            a(canvas, dimmedRange, offsetMapping, layoutResult, selectionPath)
        } else if (!value.selection.collapsed) {
            val selectionPath = highlightPaint
            selectionPath.color = Color(selectionColor.toULong())

            a(canvas, value.selection.packedValue, offsetMapping, layoutResult, selectionPath)
        }

        // The text is painted even when no background range is drawn.
        TextPainter.paint(canvas, layoutResult)
    }

    fun `layout__EkL__Y$foundation_release`(
        textDelegate: TextDelegate,
        constraints: Long,
        layoutDirection: LayoutDirection,
        prevResult: TextLayoutResult?,
    ): Triple<Int, Int, TextLayoutResult> {
        // The packed constraints Long is rewrapped as Constraints before layout.
        val layoutResult = textDelegate.layout(Constraints(constraints), layoutDirection, prevResult)
        // Width and height come from the result's size.
        return Triple(layoutResult.size.width, layoutResult.size.height, layoutResult)
    }

    /**
     * Notifies the input session of the focused rect in root coordinates while the field has focus.
     */
    fun `notifyFocusedRect$foundation_release`(
        value: TextFieldValue,
        coreNgStylesFeeDateRange: TextDelegate,
        textLayoutResult: TextLayoutResult,
        innerTextFieldCoordinates: LayoutCoordinates,
        textInputSession: TextInputSession,
        hasFocus: Boolean,
        offsetMapping: OffsetMapping,
    ) {
        // Without focus nothing is reported, and no layout query is made.
        if (!hasFocus) return

        // selection.max is the later end of the selection, whichever way the selection runs.
        val focusOffsetInTransformed = offsetMapping.originalToTransformed(
            value.selection.max
        )
        // The box of the focused character, or of the one before it at the end of the text; an
        // empty text uses a 1 px wide box as high as one line of default text.
        val bbox = if (focusOffsetInTransformed < textLayoutResult.layoutInput.text.length) {
            textLayoutResult.getBoundingBox(focusOffsetInTransformed)
        } else if (focusOffsetInTransformed != 0) {
            // At the end of the text the box of the previous character is used; for example, with
            // length 5 and offset 5, index 4 is measured.
            textLayoutResult.getBoundingBox(focusOffsetInTransformed - 1)
        } else {
            val defaultSize = computeSizeForDefaultText(
                coreNgStylesFeeDateRange.style, coreNgStylesFeeDateRange.density,
                coreNgStylesFeeDateRange.fontFamilyResolver
            )
            Rect(0f, 0f, 1.0f, defaultSize.height.toFloat())
        }
        // Only the top-left corner is converted to root coordinates; the width and height are
        // taken from the box as they are.
        val globalLT = innerTextFieldCoordinates.localToRoot(Offset(bbox.left, bbox.top))
        textInputSession.notifyFocusedRect(Rect(globalLT, Size(bbox.width, bbox.height)))
    }

    fun `onBlur$foundation_release`(
        session: TextInputSession,
        state: EditProcessor,
        onValueChange: (Any?) -> Any?,
    ) {
        // The value is reported before the session is disposed.
        onValueChange.invoke(
            state.toTextFieldValue().copy(composition = null)
        )
        session.dispose()
    }

    fun `onEditCommand$foundation_release`(
        editCommands: List<EditCommand>,
        textTransformed: EditProcessor,
        onValueChange: (Any?) -> Any?,
        session: TextInputSession?,
    ) {
        // apply runs the commands in order on the processor and returns the resulting value.
        val newValue = textTransformed.apply(editCommands)
        // The session is null if this callback fires before restartInput has stored it; in that
        // case only onValueChange receives the value. The old value is passed as null.
        session?.updateState(null, newValue)
        onValueChange.invoke(newValue)
    }

    /**
     * Focusing starts a new session in exactly the same way as restartInput.
     */
    fun `onFocus$foundation_release`(
        textInputService: TextInputService,
        stateValue: TextFieldValue,
        textTransformed: EditProcessor,
        windowText: ImeOptions,
        onValueChange: (Any?) -> Any?,
        onImeAction: (Any?) -> Any?,
    ): TextInputSession = `restartInput$foundation_release`(
        textInputService, stateValue, textTransformed, windowText, onValueChange, onImeAction
    )

    fun `restartInput$foundation_release`(
        textInputService: TextInputService,
        state3: TextFieldValue,
        textTransformed: EditProcessor,
        windowText: ImeOptions,
        onValueChange: (Any?) -> Any?,
        onImeAction: (Any?) -> Any?,
    ): TextInputSession {
        // ref is declared before startInput so the edit-command lambda can capture it; the lambda
        // reads it on each call, after startInput has returned and ref has been filled in.
        var ref: TextInputSession? = null
        val session = textInputService.startInput(
            state3,
            windowText,
            { commands -> `onEditCommand$foundation_release`(commands, textTransformed, onValueChange, ref) },
            { action -> onImeAction.invoke(action) },
        )
        ref = session
        return session
    }

    /**
     * The Long is a packed Offset holding the tap position in the field.
     */
    fun `setCursorOffset_ULxng0E$foundation_release`(
        coreMessageInCoreNgStyle: Long,
        layoutResult: TextLayoutResultProxy,
        textFieldState: EditProcessor,
        offsetMapping: OffsetMapping,
        onValueChange: (Any?) -> Any?,
    ) {
        // The tap position goes through getOffsetForPosition and then transformedToOriginal, and
        // the cursor is set as a collapsed range at that index.
        val tapIndex = offsetMapping.transformedToOriginal(
            layoutResult.getOffsetForPosition(Offset(coreMessageInCoreNgStyle), true)
        )
        // The existing selection is replaced by a collapsed cursor, while the text and composition
        // from the processor are kept.
        onValueChange.invoke(
            textFieldState.toTextFieldValue().copy(selection = TextRange(tapIndex, tapIndex))
        )
    }

    /**
     * Returns early, with no update, until the inner field coordinates are attached and the
     * decoration box coordinates are known.
     */
    fun `updateTextLayoutResult$foundation_release`(
        textInputSession: TextInputSession,
        value: TextFieldValue,
        offsetMapping: OffsetMapping,
        textFieldState: TextLayoutResultProxy,
    ) {
        // Returns without updating when either set of coordinates is missing or the inner ones are
        // not attached.
        val innerTextFieldCoordinates = textFieldState.innerTextFieldCoordinates ?: return
        if (!innerTextFieldCoordinates.isAttached) return
        val decorationBoxCoordinates = textFieldState.decorationBoxCoordinates ?: return
        // The matrix lambda fills the session's matrix with the transform from the inner field's
        // local coordinates to root coordinates; the decoration box bounds are expressed in the
        // inner field's local space.
        textInputSession.updateTextLayoutResult(
            value,
            offsetMapping,
            textFieldState.value,
            { matrix -> innerTextFieldCoordinates.findRootCoordinates().transformFrom(innerTextFieldCoordinates, matrix) },
            innerTextFieldCoordinates.visibleBounds(),
            /* decorationBoxBounds = */
            innerTextFieldCoordinates.localBoundingBoxOf(
                decorationBoxCoordinates, false
            ),
        )
    }
}
