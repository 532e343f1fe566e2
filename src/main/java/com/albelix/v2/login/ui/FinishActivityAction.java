/*
 * Closes the login activity when invoked. Kind 0 first pushes false to the app config's event
 * subject, so subscribers get that value before finish() is called. Any other kind only calls
 * finish().
 */
package com.albelix.v2.login.ui;

import app.config.AppConfig;

import kotlin.Unit;

public final class FinishActivityAction implements kotlin.jvm.functions.Function0 {
    public final MagicLineLoginActivity activity;

    public final int kind;

    public FinishActivityAction(MagicLineLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {

            case 0: {
                int flag = MagicLineLoginActivity.DEFAULT_FLAG;
                AppConfig.getInstance().eventSubject.onNext(false);
                this.activity.finish();
                return Unit.INSTANCE;

            }
            // Handles every kind other than 0.
            default: {
                int flag = MagicLineLoginActivity.DEFAULT_FLAG;
                this.activity.finish();
                return Unit.INSTANCE;

            }
        }
    }
}
