/*
 * On each insets pass, reads the system bar insets and writes their bottom edge into the view's
 * bottom padding. The left, top and right padding stay as they are.
 */
package listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets listener for edge-to-edge screens: keeps the view's bottom padding equal to the
 * height of the system bars at the bottom, so content is not drawn under the navigation bar. The
 * kind names the screen setup it was made for.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The bottom padding is replaced, not added to, so repeated passes do not pile up.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
        // The insets are returned unconsumed.
        return insets;
    }
}
