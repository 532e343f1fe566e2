/*
 * Composable callback, taking a Composer and an int, that renders one of three screens with
 * arguments captured at construction. Each constructor fixes kind and stores its values in the
 * shared fields model, action, handler and extra, whose runtime types differ by kind; invoke casts
 * them back to match. The int argument is unboxed but not used. Every call forwards the stored
 * changed flags with bit 0 set, plus the stored defaults mask.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.alert.style.AlertButtonStyle;
import app.alert.style.MfaAlerts;

import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel;
import com.albelix.v2.mybookings.viewmodel.MyBookingsUiState;

public final class DetailScreenComposable implements Function2 {
    public final boolean enabled;
    public final int changed;
    public final int defaults;
    /**
     * Per kind, model is the view model, the UI state or the button text; handler is a Function0,
     * a Function1 or an AlertButtonStyle; extra is a Function0, a SavedStateHandle or a Color.
     */
    public final Object model;
    public final Function0 action;
    public final Object handler;
    public final Object extra;
    // 0: appointment detail, 1: my bookings, otherwise: full width alert button
    public final int kind;

    /**
     * kind 2: full-width alert button, with model as the text, handler as the style and extra as
     * the content colour.
     */
    public DetailScreenComposable(String text, AlertButtonStyle alertButtonStyle, Function0 onClick, boolean enabled, Color graphics, int changed, int defaults) {
        // Kind 2 is the only value this constructor sets; invoke reaches it through the default
        // branch, as it would any kind other than 0 or 1.
        this.kind = 2;
        this.model = text;
        this.handler = alertButtonStyle;
        this.action = onClick;
        this.enabled = enabled;
        this.extra = graphics;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // For kind 0, handler and extra must both be Function0, as set by the
                // AppointmentDetailViewModel constructor.
                Function0 onAction = (Function0) this.handler;
                Function0 onSecondaryAction = (Function0) this.extra;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int $changed$iv$iv = this.changed;
                // ORing 1 into changed sets bit 0, which makes AppointmentDetailScreen run its
                // body rather than skip it when re-invoked with the same arguments.
                AppointmentDetailScreenKt.AppointmentDetailScreen((AppointmentDetailViewModel) this.model, this.action, onAction, onSecondaryAction, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags($changed$iv$iv | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 requires handler to be a Function1 and extra a SavedStateHandle, as the
                // third constructor stores them.
                Function1 onAction2 = (Function1) this.handler;
                SavedStateHandle savedStateHandle = (SavedStateHandle) this.extra;
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int $changed$iv$iv$iv = this.changed;
                // The argument order differs from kind 0: action comes first and the UI state
                // second.
                com.albelix.v2.mybookings.ui.MyBookingsScreenKt.MyBookingsScreen(this.action, (MyBookingsUiState) this.model, onAction2, savedStateHandle, this.enabled, $composer2, RecomposeScopeImplKt.updateChangedFlags($changed$iv$iv$iv | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int $changed$iv = this.changed;
                // Here extra holds a boxed Color and handler an AlertButtonStyle; a value of
                // another type throws ClassCastException.
                MfaAlerts.fullWidthButton((String) this.model, (AlertButtonStyle) this.handler, this.action, this.enabled, (androidx.compose.ui.graphics.Color) this.extra, $composer3, RecomposeScopeImplKt.updateChangedFlags($changed$iv | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public DetailScreenComposable(AppointmentDetailViewModel appointmentDetailViewModel, Function0 action, Function0 onAction, Function0 onSecondaryAction, boolean enabled, int changed, int defaults) {
        // Stores onAction in handler and onSecondaryAction in extra, which case 0 casts back to
        // Function0.
        this.kind = 0;
        this.model = appointmentDetailViewModel;
        this.action = action;
        this.handler = onAction;
        this.extra = onSecondaryAction;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    public DetailScreenComposable(Function0 action, MyBookingsUiState myBookingsUiState, Function1 onAction, SavedStateHandle savedStateHandle, boolean enabled, int changed, int defaults) {
        // myBookingsUiState goes into model, and onAction, a Function1, goes into handler.
        this.kind = 1;
        this.action = action;
        this.model = myBookingsUiState;
        this.handler = onAction;
        this.extra = savedStateHandle;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }
}
