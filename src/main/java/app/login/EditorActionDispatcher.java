/*
 * Routes a text field's editor action to one of several screens, chosen by mode at construction.
 * Modes 0 to 2 run the matching login call only on IME_ACTION_DONE and return false, so the action
 * is not reported as handled. Any other mode treats target as a SearchView, resubmits its current
 * query and returns true.
 */
package app.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.albelix.esWeb.ElveZoActivity;
import com.albelix.gsActivity.GSLoginActivity;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int mode;
    /**
     * Cast to the type that mode expects, so pairing a target with the wrong mode throws
     * ClassCastException on the first action.
     */
    public final KeyEvent.Callback target;

    public EditorActionDispatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        switch (mode) {
            case 0:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    BaseLoginActivity.attemptLogin((BaseLoginActivity) target);
                }
                return false;
            case 1:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ElveZoActivity.attemptLogin((ElveZoActivity) target);
                }
                return false;
            case 2:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    GSLoginActivity.login((GSLoginActivity) target);
                }
                return false;
            default:
                ((SearchView) target).setQuery(((SearchView) target).getQuery(), true);
                return true;
        }
    }
}
