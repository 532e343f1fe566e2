/*
 * Applies the bundled Manrope medium font to a span of text, for both drawing and measuring.
 */
package text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

import com.albelix.abbeycroftleisure.R;

/**
 * Span that draws and measures the text it covers in the app's medium font (tab titles).
 */
public final class FontSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public FontSpan(Context context) {
        // The font is loaded once per span, not on every draw.
        this.typeface = ResourcesCompat.getFont(context, R.font.manrope_medium_file);
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        // Setting the typeface for measuring as well as drawing keeps the laid-out width equal to
        // the drawn text, so glyphs do not overflow or leave gaps.
        paint.setTypeface(typeface);
    }
}
