package adapters;

import android.view.View;

import app.login.BaseLoginActivity;

/**
 * Click listener of the login screens: a tap on the login button (kind 1) submits the form of the
 * BaseLoginActivity held in target.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AdapterClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        BaseLoginActivity.attemptLogin((BaseLoginActivity) target);
    }
}
