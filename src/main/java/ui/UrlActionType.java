/*
 * Keeps a window callback together with the menu it fills, so both can be passed as one object
 * when the menu needs rebuilding.
 */
package ui;

import android.view.Menu;
import android.view.Window;

/**
 * A window callback paired with the options menu it fills; the menu is rebuilt from the
 * callback when the holder is run (see DispatchRunnable kind 9).
 */
public class UrlActionType {
    public final Window.Callback callback;
    private final Menu menu;

    public UrlActionType(Window.Callback callback, Menu menu) {
        this.callback = callback;
        this.menu = menu;
    }

    public Menu getMenu() {
        return menu;
    }
}
