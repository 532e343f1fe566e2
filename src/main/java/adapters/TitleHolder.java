/*
 * Caches a row's title TextView in the view tag so recycled list rows skip findViewById.
 */
package adapters;

import android.widget.TextView;

public final class TitleHolder {
    public TextView title;
}
