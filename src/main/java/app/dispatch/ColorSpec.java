package app.dispatch;

import com.albelix.abbeycroftleisure.R;

// Holds three values and a color resource id.
public final class ColorSpec {
    public int left;
    public int right;
    public int top;
    public int color;

    // Constructor (left, right, top).
    public ColorSpec(int left, int right, int top) { color = R.color.white; this.left = left; this.right = right; this.top = top; }

    // Empty constructor.
    public ColorSpec() { }
}
