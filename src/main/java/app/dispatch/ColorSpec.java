package app.dispatch;

import com.albelix.abbeycroftleisure.R;

// Holds three values and a color resource id.
public final class ColorSpec {
    public int left;
    public int right;
    public int top;
    public int color;

    // Constructor (left, top, right): a button's tag, background and text, as its callers pass them.
    public ColorSpec(int left, int top, int right) { color = R.color.white; this.left = left; this.right = right; this.top = top; }

    // Empty constructor.
    public ColorSpec() { }
}
