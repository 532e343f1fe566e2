/*
 * Packs the arguments of one of three composable calls into a single Function2, so Compose can run
 * that call again when its scope restarts. Each constructor stores its parameters in the shared
 * Object fields and sets kind. invoke switches on kind, casts the fields back to the types that
 * constructor received, and calls the OTP verification screen (kind 0), the MFA alert (kind 1) or
 * the switch-profile bottom sheet (any other kind). A field holds different data for each kind, so
 * it must only be read in the branch that matches the constructor that filled it.
 */
package com.albelix.v2.login.otpValidation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.alert.style.AlertStatus;
import app.alert.style.MfaAlerts;
import com.albelix.v2.login.model.VerificationStrings;
import com.albelix.v2.login.viewmodel.LoginOtpViewModel;
import mfa.profile.MfaSwitchProfileKt;

import java.util.List;

import kotlin.Unit;

public final class OtpComposableLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final Object secondary;

    public final Object items;
    public final Object subject;
    public final Object handler;
    public final kotlin.jvm.functions.Function0 onAction;
    public final Object extra;
    public final Object message;
    public final Object detail;
    public final Object extraContent;
    /**
     * Change bits recorded at the original call. invoke ORs in 1 and passes the result through
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * Bitmask of the optional parameters left at their defaults, forwarded unchanged.
     */
    public final int defaults;
    public final int kind;

    /**
     * Kind 2 (bottom sheet). secondary, items and subject hold a String, a List and a String, and
     * extraContent holds a Modifier.
     */
    public OtpComposableLambda(String label, String secondary, List items, String subject, kotlin.jvm.functions.Function1 handler, kotlin.jvm.functions.Function0 onAction, Painter extra, String message, String detail, Modifier extraContent, int changed, int defaults) {
        this.kind = 2;
        this.label = label;
        this.secondary = secondary;
        this.items = items;
        this.subject = subject;
        this.handler = handler;
        this.onAction = onAction;
        this.extra = extra;
        this.message = message;
        this.detail = detail;
        this.extraContent = extraContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 0 (verification screen). message holds a Function0 callback and extraContent holds the
     * view model, not text or a Modifier.
     */
    public OtpComposableLambda(String label, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 secondary, kotlin.jvm.functions.Function1 handler, kotlin.jvm.functions.Function0 items, kotlin.jvm.functions.Function0 subject, kotlin.jvm.functions.Function0 extra, VerificationStrings detail, LoginOtpViewModel extraContent, kotlin.jvm.functions.Function0 message, int changed, int defaults) {
        this.kind = 0;
        this.label = label;
        this.onAction = onAction;
        this.secondary = secondary;
        this.handler = handler;
        this.items = items;
        this.subject = subject;
        this.extra = extra;
        this.message = message;
        this.detail = detail;
        this.extraContent = extraContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1 (alert). handler holds a String here, while secondary, extraContent and items hold
     * callbacks.
     */
    public OtpComposableLambda(AlertStatus subject, Modifier extra, String label, String message, String handler, kotlin.jvm.functions.Function0 onAction, String detail, kotlin.jvm.functions.Function0 secondary, kotlin.jvm.functions.Function2 extraContent, kotlin.jvm.functions.Function0 items, int changed, int defaults) {
        this.kind = 1;
        this.subject = subject;
        this.extra = extra;
        this.label = label;
        this.message = message;
        this.handler = handler;
        this.onAction = onAction;
        this.detail = detail;
        this.secondary = secondary;
        this.extraContent = extraContent;
        this.items = items;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Each branch's casts must stay in step with the constructor that sets that kind. A field
        // cast to the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((Number) flags).intValue();
                // changed | 1 sets the lowest bit, which Compose treats as a forced recomposition,
                // so the restarted call is not skipped.
                OtpVerificationComposables.OTPVerificationScreen(label, onAction, (kotlin.jvm.functions.Function0) secondary, (kotlin.jvm.functions.Function1) handler, (kotlin.jvm.functions.Function0) items, (kotlin.jvm.functions.Function0) subject, (kotlin.jvm.functions.Function0) extra, (VerificationStrings) detail, (LoginOtpViewModel) extraContent, (kotlin.jvm.functions.Function0) message, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 1:
                ((Number) flags).intValue();
                MfaAlerts.MFAAlert((AlertStatus) subject, (Modifier) extra, label, (String) message, (String) handler, onAction, (String) detail, (kotlin.jvm.functions.Function0) secondary,
                        (kotlin.jvm.functions.Function2) extraContent, (kotlin.jvm.functions.Function0) items, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;

            // Any kind other than 0 or 1 lands here. Only the first constructor sets a value that
            // reaches this branch, namely 2.
            default:
                ((Number) flags).intValue();
                MfaSwitchProfileKt.MFASwitchProfileBottomSheet(label, (String) secondary, (List) items, (String) subject, (kotlin.jvm.functions.Function1) handler, onAction, (Painter) extra, (String) message, (String) detail, (Modifier) extraContent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
        }

    }

}
