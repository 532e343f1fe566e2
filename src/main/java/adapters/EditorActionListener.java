/*
 * Handles editor actions on a text field by always returning false, so the action is never
 * consumed and the field's default handling still runs.
 */
package adapters;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener{
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        if (keyEvent != null) {
            keyEvent.getKeyCode();

        }

        return false;
    }
}
