/*
 * Zero-argument callback whose action depends on kind, with subject, host and navigateToMain read
 * back with kind-specific types. Kinds 0 and 1 open the main activity from the Context when
 * navigateToMain is set. Otherwise kind 0 finishes the BaseActivity and kind 1 pops the
 * NavHostController back stack if it is resumed. Kind 2 returns the result of
 * AuthFlow.resumeAfterRequiredChoice. Kind 3 or higher has the SettingsController apply and
 * acknowledge the SettingsData.
 */
package com.albelix.v2.mybookings.ui;

import android.app.Activity;
import android.content.Context;

import app.map.binder.BaseActivity;
import com.albelix.v2.sessions.ui.SessionsNavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nav.AuthNavigation.AuthFlow;
import nav.AuthRequest;
import androidx.navigation.NavHostController;

import settings.SettingsData;
import settings.SettingsSync.SettingsController;

public final class CastDisconnectClickListener implements Function0 {
    public final int kind;
    public final Object subject;
    public final Object host;
    public final boolean navigateToMain;

    /**
     * Auth variant: kind is fixed at 2, with the request in host and the flag passed on to
     * resumeAfterRequiredChoice.
     */
    public CastDisconnectClickListener(AuthFlow authFlow, AuthRequest authRequest, boolean z2) {
        this.kind = 2;
        this.subject = authFlow;
        this.host = authRequest;
        this.navigateToMain = z2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Context context = (Context) this.subject;
                    Activity activity = (BaseActivity) this.host;
                    if (this.navigateToMain) {
                        MyBookingsNavigation.navigateToMainActivity(context);
                    } else {
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Context context = (Context) this.subject;
                    NavHostController navigationHost = (NavHostController) this.host;
                    if (this.navigateToMain) {
                        MyBookingsNavigation.navigateToMainActivity(context);
                    } else {
                        SessionsNavigationKt.popBackStackIfResumed(navigationHost);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                // This is the only branch that returns something other than Unit: whatever
                // resumeAfterRequiredChoice returns.
                return AuthFlow.resumeAfterRequiredChoice((AuthFlow) this.subject, (AuthRequest) this.host, this.navigateToMain);
            default:
                {
                    SettingsController settingsController = (SettingsController) this.subject;
                    SettingsData settingsData = (SettingsData) this.host;
                    // In this branch the flag is passed as the first argument of
                    // applyAndAckSettings, ahead of the data.
                    settingsController.applyAndAckSettings(this.navigateToMain, settingsData);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Settings variant: kind is 3, so the default branch casts subject and host back to these
     * types.
     */
    public CastDisconnectClickListener(SettingsController settingsController, boolean z2, SettingsData settingsData) {
        this.kind = 3;
        this.subject = settingsController;
        this.navigateToMain = z2;
        this.host = settingsData;
    }

    /**
     * Used for kinds 0 and 1. obj must be a BaseActivity for 0 or a NavHostController for 1, or
     * invoke fails with ClassCastException.
     */
    public CastDisconnectClickListener(boolean z2, Context context, Object obj, int i10) {
        this.kind = i10;
        this.navigateToMain = z2;
        this.subject = context;
        this.host = obj;
    }
}
