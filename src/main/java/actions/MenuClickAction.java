/*
 * Forwards a tap on a menu item's action view to the target fragment's onOptionsItemSelected, so
 * the item's handling lives in one place.
 */
package actions;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click listener for a menu item's custom action view: a tap on the view is handed to the
 * fragment's onOptionsItemSelected as a tap on the item itself.
 */
public final class MenuClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public MenuClickAction(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((Fragment) target).onOptionsItemSelected((MenuItem) item);
    }
}
