/*
 * Keeps a screen's open dialog in a mutable field that starts null.
 */
package dialogs;

import android.app.Dialog;

/**
 * Holds the dialog a screen has open; DialogOkListener kind 9 cancels it and clears the field.
 */
public final class DialogHolder {
    public Dialog activeDialog;
}
