/*
 * Mutable holder for a single TextView reference, assigned directly by callers.
 */
package app.schedule.ui;

import android.widget.TextView;

public final class TextHolder {

    public TextView textView;
}
