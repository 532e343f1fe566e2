/*
 * Copies a Compose SpanStyle onto an AndroidTextPaint, setting size, typeface, locales, font
 * features, geometric transform, colour and brush, shadow, decoration, draw style and letter
 * spacing on the paint. Background, baseline shift and, on request, Sp letter spacing are returned
 * as a smaller SpanStyle for the caller to apply as spans, or null when none of them is present.
 * Typeface lookup is left to the passed resolver. setTextMotion separately maps a TextMotion onto
 * paint flags and hinting. The suppression lets this file refer to declarations that would
 * otherwise not be visible to it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.text

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.platform.AndroidTextPaint
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Size and geometric transform are applied before letter spacing because Sp spacing is divided by
 * the paint's textSize times textScaleX as updated here.
 */
internal fun AndroidTextPaint.applySpanStyle(
    style: SpanStyle,
    resolveTypeface: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface,
    density: Density,
    needsLetterSpacingSpan: Boolean
): SpanStyle? {
    val localeList = style.localeList

    when (style.fontSize.type) {
        TextUnitType.Sp -> textSize = with(density) { style.fontSize.toPx() }
        // Em scales the paint's existing size, so a 16px paint with 1.5.em becomes 24px;
        // Unspecified leaves the size as it was.
        TextUnitType.Em -> textSize = textSize * style.fontSize.value
        else -> { /* unchanged */ }
    }

    val hasFontAttrs = style.hasFontAttributes()

    // A typeface is resolved only when family, style or weight is set; a fontSynthesis on its own
    // leaves the paint's typeface untouched.
    if (hasFontAttrs) {
        val finalTypeface = resolveTypeface(
            style.fontFamily,
            style.fontWeight ?: FontWeight.Normal,
            style.fontStyle ?: FontStyle.Normal,
            style.fontSynthesis ?: FontSynthesis.All
        )
        typeface = finalTypeface
    }

    // Locales are written only when they differ from the current default list.
    if (localeList != null && localeList != LocaleList.current) {
        TextLocaleHelper.setTextLocales(this, localeList)
    }

    val fontFeatureSettings = style.fontFeatureSettings
    // An empty feature string is skipped rather than clearing settings already on the paint.
    if (fontFeatureSettings != null && fontFeatureSettings.length > 0) {
        this.fontFeatureSettings = fontFeatureSettings
    }

    val textGeometricTransform = style.textGeometricTransform
    if (textGeometricTransform != null && textGeometricTransform != TextGeometricTransform.None) {
        // Scale multiplies and skew adds to the paint's existing values, so applying two styles in
        // turn compounds them.
        textScaleX = textScaleX * textGeometricTransform.scaleX
        textSkewX = textSkewX + textGeometricTransform.skewX
    }

    setColor(style.color)
    setBrush(
        style.brush,
        androidx.compose.ui.geometry.Size(
            Float.NaN,
            Float.NaN
        ),
        style.alpha
    )
    setShadow(style.shadow)
    setTextDecoration(style.textDecoration)
    setDrawStyle(style.drawStyle)

    when (style.letterSpacing.type) {
        TextUnitType.Sp -> {
            val letterSpacing = style.letterSpacing
            val letterSpacingValue = letterSpacing.value
            if (letterSpacingValue != 0f) {
                // 2.sp at density 2 is 4px; with textSize 16 and textScaleX 1 that becomes 0.25
                // em. A zero spacing value or zero scaled size leaves the paint's spacing
                // unchanged, which also avoids dividing by zero.
                val hasScale = textSize * textScaleX != 0f
                if (hasScale) {
                    this.letterSpacing =
                        with(density) { letterSpacing.toPx() } / (textSize * textScaleX)
                }
            }
        }
        TextUnitType.Em -> {
            // Em values go onto the paint unchanged; Unspecified spacing matches neither branch
            // and is left alone.
            this.letterSpacing = style.letterSpacing.value
        }
    }

    val background = style.background
    val baselineShift = style.baselineShift

    // When the caller asks for it, a nonzero Sp spacing is also returned for a span, even though
    // the paint was given it above.
    val shouldNeedLetterSpacingSpan = needsLetterSpacingSpan &&
            style.letterSpacing.type == TextUnitType.Sp &&
            style.letterSpacing.value != 0f

    // A transparent background counts as absent, like Unspecified.
    val backgroundSet = background != Color.Unspecified && background != Color.Transparent
    val hasBaselineShift = baselineShift != null && baselineShift != BaselineShift.None

    if (!shouldNeedLetterSpacingSpan && !backgroundSet && !hasBaselineShift) {
        return null
    }

    return SpanStyle(
        letterSpacing = if (shouldNeedLetterSpacingSpan) style.letterSpacing else TextUnit.Unspecified,
        background = if (backgroundSet) background else Color.Unspecified,
        baselineShift = if (hasBaselineShift) baselineShift else null
    )
}

internal fun SpanStyle.hasFontAttributes(): Boolean {
    return fontFamily != null ||
            fontStyle != null ||
            fontWeight != null
}

internal fun AndroidTextPaint.setTextMotion(motion: TextMotion?) {
    // A null motion is handled as Static.
    val resolvedMotion = motion ?: TextMotion.Static

    val subpixel = resolvedMotion.subpixel
    if (subpixel) {
        this.flags = flags or Paint.SUBPIXEL_TEXT_FLAG
    } else {
        this.flags = flags and Paint.SUBPIXEL_TEXT_FLAG.inv()
    }

    val linearity = resolvedMotion.linearity
    when {
        // Only Linear sets LINEAR_TEXT_FLAG; FontHinting and None change hinting alone, so a
        // linear flag set earlier stays on the paint.
        linearity == TextMotion.Linearity.Linear -> {
            this.flags = flags or Paint.LINEAR_TEXT_FLAG
            this.hinting = Paint.HINTING_OFF
        }
        linearity == TextMotion.Linearity.FontHinting -> {
            this.hinting = Paint.HINTING_ON
        }
        linearity == TextMotion.Linearity.None -> {
            this.hinting = Paint.HINTING_OFF
        }
    }
}
