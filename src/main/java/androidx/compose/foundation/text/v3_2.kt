package androidx.compose.foundation.text

class v3_2 {
    companion object {
        @JvmStatic
        fun a(
            canvas: androidx.compose.ui.graphics.v0_2,
            range: Long,
            offsetMapping: androidx.compose.ui.text.input.l0_2,
            layoutResult: t1.m1_2,
            paint: androidx.compose.ui.graphics.r_2,
        ) {
            // Both ends pass through offsetMapping.l before use as layout offsets.
            val startOffset = offsetMapping.l(t1.s1_2.g(range))
            val endOffset = offsetMapping.l(t1.s1_2.f(range))
            // A range whose ends map to the same offset is skipped, so a collapsed range paints no
            // path.
            if (startOffset != endOffset) {
                canvas.drawPath(layoutResult.getPathForRange(startOffset, endOffset), paint)
            }
        }
    }

    // Apply compositionDecoration to underline composition text in TextField
    fun applyCompositionDecoration_72CqOWE(
        compositionRange: Long,
        transformed: androidx.compose.ui.text.input.k1_2,
    ): androidx.compose.ui.text.input.k1_2 {
        val offsetMapping = transformed.offsetMapping
        // Start is in the high 32 bits, end in the low; min and max order them, so a range (7, 3)
        // underlines 3 to 7.
        val start = offsetMapping.l((compositionRange shr 32).toInt())
        val end = transformed.offsetMapping.l((compositionRange and 0xffffffffL).toInt())
        val min = Math.min(start, end)
        val max = Math.max(start, end)
        val builder = t1.f_2.a_2(transformed.text)
        // Only the underline is set; every other style field is left at its default.
        builder.addStyle(
            t1.b1_2(
                0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                c2.a0_2.Companion.underline, null, 61439,
            ),
            min,
            max,
        )
        // The offset mapping is reused because adding a style does not change the text.
        return androidx.compose.ui.text.input.k1_2(builder.toAnnotatedString(), transformed.offsetMapping)
    }

    fun `draw_Q1vqE60$foundation_release`(
        canvas: androidx.compose.ui.graphics.v0_2,
        value: androidx.compose.ui.text.input.w0_2,
        highlightRange: Long,
        dimmedRange: Long,
        offsetMapping: androidx.compose.ui.text.input.l0_2,
        layoutResult: t1.m1_2,
        highlightPaint: androidx.compose.ui.graphics.r2_2,
        selectionColor: Long,
    ) {
        // At most one range is painted: highlight first, then dimmed, then the value's own
        // selection.
        if (!t1.s1_2.d(highlightRange)) {
            val selectionPath = highlightPaint as androidx.compose.ui.graphics.r_2
            selectionPath.j(selectionColor)
            a(canvas, highlightRange, offsetMapping, layoutResult, selectionPath)
        } else if (!t1.s1_2.d(dimmedRange)) {
            val textColor = layoutResult.layoutInput.style.d()
            var color: androidx.compose.ui.graphics.Shape? = androidx.compose.ui.graphics.Shape(textColor)
            // 16 marks a style without its own color
            if (textColor == 16L) {
                color = null
            }
            val baseColor = if (color != null) {
                color.a
            } else {
                androidx.compose.ui.graphics.Shape.b
            }
            // The dimmed color scales d of the base color by 0.2, e.g. 1.0 becomes 0.2.
            val dimmedColor = androidx.compose.ui.graphics.Shape.b(
                androidx.compose.ui.graphics.Shape.d(baseColor) * 0.2f,
                baseColor,
            )
            val selectionPath = highlightPaint as androidx.compose.ui.graphics.r_2
            selectionPath.j(dimmedColor)

            a(canvas, dimmedRange, offsetMapping, layoutResult, selectionPath)
        } else if (!t1.s1_2.d(value.a)) {
            val selectionPath = highlightPaint as androidx.compose.ui.graphics.r_2
            selectionPath.j(selectionColor)

            a(canvas, value.a, offsetMapping, layoutResult, selectionPath)
        }

        // Text is painted after the range, so glyphs stay on top of the highlight.
        t1.q1_2.INSTANCE.paint(canvas, layoutResult)
    }

    fun `layout__EkL__Y$foundation_release`(
        textDelegate: p3_2,
        constraints: Long,
        layoutDirection: f2.a0_2,
        prevResult: t1.m1_2?,
    ): xm.a0_2 {
        val layoutResult = textDelegate.layout_NN6Ew_U(constraints, layoutDirection, prevResult)
        // Width comes from the high 32 bits and height from the low 32 bits of the result's packed
        // size.
        return xm.a0_2((layoutResult.a shr 32).toInt(), (layoutResult.a and 0xffffffffL).toInt(), layoutResult)
    }

    /**
     * Notifies the input session of the focused rect in root coordinates while the field has focus.
     */
    fun `notifyFocusedRect$foundation_release`(
        value: androidx.compose.ui.text.input.w0_2,
        coreNgStylesFeeDateRange: p3_2,
        textLayoutResult: t1.m1_2,
        innerTextFieldCoordinates: androidx.compose.ui.layout.r0_2,
        textInputSession: androidx.compose.ui.text.input.j1_2,
        hasFocus: Boolean,
        offsetMapping: androidx.compose.ui.text.input.l0_2,
    ) {
        // Without focus nothing is sent to the session.
        if (!hasFocus) return

        val focusOffsetInTransformed = offsetMapping.l(
            t1.s1_2.f(value.a)
        )
        textInputSession.notifyFocusedRect(
            x3_2.focusedRectInRoot(
                textLayoutResult, innerTextFieldCoordinates, focusOffsetInTransformed,
                a1.g_2(coreNgStylesFeeDateRange, 14)
            )
        )
    }

    fun `onBlur$foundation_release`(
        session: androidx.compose.ui.text.input.j1_2,
        state: androidx.compose.ui.text.input.l_2,
        onValueChange: kotlin.jvm.functions.Function1<Any?, Any?>,
    ) {
        // The value is reported before session.a() is called.
        onValueChange.invoke(
            androidx.compose.ui.text.input.w0_2.d(state.toTextFieldValue(), null, 0L, 3)
        )
        session.a()
    }

    fun `onEditCommand$foundation_release`(
        editCommands: List<androidx.compose.ui.text.input.k>,
        textTransformed: androidx.compose.ui.text.input.l_2,
        onValueChange: kotlin.jvm.functions.Function1<Any?, Any?>,
        session: androidx.compose.ui.text.input.j1_2?,
    ) {
        // The session, when present, is updated before the listener sees the new value; a null
        // session still reports.
        val newValue = textTransformed.apply(editCommands)
        session?.updateState(null, newValue)
        onValueChange.invoke(newValue)
    }

    fun `onFocus$foundation_release`(
        textInputService: androidx.compose.ui.text.input.y0_2,
        stateValue: androidx.compose.ui.text.input.w0_2,
        textTransformed: androidx.compose.ui.text.input.l_2,
        windowText: androidx.compose.ui.text.input.u_2,
        onValueChange: kotlin.jvm.functions.Function1<Any?, Any?>,
        onImeAction: kotlin.jvm.functions.Function1<Any?, Any?>,
    ): androidx.compose.ui.text.input.j1_2 = `restartInput$foundation_release`(
        textInputService, stateValue, textTransformed, windowText, onValueChange, onImeAction
    )

    fun `restartInput$foundation_release`(
        textInputService: androidx.compose.ui.text.input.y0_2,
        state3: androidx.compose.ui.text.input.w0_2,
        textTransformed: androidx.compose.ui.text.input.l_2,
        windowText: androidx.compose.ui.text.input.u_2,
        onValueChange: kotlin.jvm.functions.Function1<Any?, Any?>,
        onImeAction: kotlin.jvm.functions.Function1<Any?, Any?>,
    ): androidx.compose.ui.text.input.j1_2 {
        // The callback holds ref rather than the session, since the session exists only once
        // startInput returns; until line 459 runs, ref.element is unset.
        val ref = kotlin.jvm.internal.u0_2()
        val session = textInputService.startInput(
            state3,
            windowText,
            a1.k(textTransformed, onValueChange, ref, 6),
            onImeAction,
        )
        ref.element = session
        return session
    }

    fun `setCursorOffset_ULxng0E$foundation_release`(
        coreMessageInCoreNgStyle: Long,
        layoutResult: x4_2,
        textFieldState: androidx.compose.ui.text.input.l_2,
        offsetMapping: androidx.compose.ui.text.input.l0_2,
        onValueChange: kotlin.jvm.functions.Function1<Any?, Any?>,
    ) {
        // The tap position goes through layoutResult.b and then offsetMapping.e, and the cursor is
        // set as a collapsed range at that index.
        val tapIndex = offsetMapping.e(
            layoutResult.b(coreMessageInCoreNgStyle, true)
        )
        onValueChange.invoke(
            androidx.compose.ui.text.input.w0_2.d(
                textFieldState.toTextFieldValue(), null, t1.t1_2.a(tapIndex, tapIndex), 5
            )
        )
    }

    fun `updateTextLayoutResult$foundation_release`(
        textInputSession: androidx.compose.ui.text.input.j1_2,
        value: androidx.compose.ui.text.input.w0_2,
        offsetMapping: androidx.compose.ui.text.input.l0_2,
        textFieldState: x4_2,
    ) {
        // Returns without updating when either set of coordinates is missing or g() is false for
        // the inner ones.
        val innerTextFieldCoordinates = textFieldState.innerTextFieldCoordinates ?: return
        if (!innerTextFieldCoordinates.g()) return
        val decorationBoxCoordinates = textFieldState.decorationBoxCoordinates ?: return
        textInputSession.updateTextLayoutResult(
            value,
            offsetMapping,
            textFieldState.value,
            a1.e(innerTextFieldCoordinates, 2),
            androidx.compose.foundation.text.selection.e2_2.visibleBounds(innerTextFieldCoordinates),
            /* decorationBoxBounds = */
            innerTextFieldCoordinates.localBoundingBoxOf(
                decorationBoxCoordinates, false
            ),
        )
    }
}
