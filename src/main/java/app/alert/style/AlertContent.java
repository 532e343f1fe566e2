/*
 * Holds every argument of an alert card call so the call can be replayed as a Compose restart.
 * invoke receives the Composer and either re-runs MfaAlerts.alertCard or re-invokes a stored
 * ComposableLambda with the same arguments. The kind field, fixed by which constructor was used,
 * picks the branch. That branch casts the Object fields back to the types its constructor took,
 * and both branches pass the two saved changed-flag words through updateChangedFlags before the
 * call.
 */
package app.alert.style;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class AlertContent implements Function2 {

    /**
     * Changed-flag words saved from the original call; invoke passes each through
     * updateChangedFlags, and the first also gets bit 1 set.
     */
    public final int changedBits;
    public final int changedBits2;

    // 0: restarts the alert card, 1: restarts a composable lambda with the stored arguments
    public final int kind;

    /**
     * For kind 0 this is the card's content slot, passed straight to alertCard; for kind 1 it must
     * be a ComposableLambda, since invoke casts it to one.
     */
    public final Function2 content;

    public final Object title;

    public final Object message;

    public final Object detail;

    public final Object primaryAction;

    public final Object label;

    public final Object secondaryAction;

    public final Object style;

    public final Object primaryColors;

    public final Object secondaryColors;

    public final Object modifier;

    public final Object dismissAction;


    /**
     * Builds a kind 0 replay of alertCard; the typed parameters match the casts that invoke
     * applies in its kind 0 branch.
     */
    public AlertContent(
            Function2 content,
            String title,
            String message,
            String detail,
            Function0 primaryAction,
            String label,
            Function0 secondaryAction,
            MFAAlertStyle style,
            AlertButtonStyle primaryColors,
            AlertButtonStyle secondaryColors,
            Modifier modifier,
            Function0 dismissAction,
            int changedBits,
            int changedBits2
    ) {
        this.kind = 0;
        this.content = content;
        this.title = title;
        this.message = message;
        this.detail = detail;
        this.primaryAction = primaryAction;
        this.label = label;
        this.secondaryAction = secondaryAction;
        this.style = style;
        this.primaryColors = primaryColors;
        this.secondaryColors = secondaryColors;
        this.modifier = modifier;
        this.dismissAction = dismissAction;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }


    /**
     * Builds a kind 1 replay; label comes before primaryAction here and is passed to the lambda in
     * that same order, unlike the order alertCard takes.
     */
    public AlertContent(
            ComposableLambda textContent,
            Object title,
            Object message,
            Object detail,
            Object label,
            Object primaryAction,
            Object secondaryAction,
            Object dismissAction,
            Object style,
            Object primaryColors,
            Object secondaryColors,
            Object modifier,
            int changedBits,
            int changedBits2)
    {
        this.kind = 1;
        this.content = textContent;
        this.title = title;
        this.message = message;
        this.detail = detail;
        this.label = label;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.dismissAction = dismissAction;
        this.style = style;
        this.primaryColors = primaryColors;
        this.secondaryColors = secondaryColors;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }


    @Override
    public final Object invoke(Object composing, Object composeChanged) {
        // Any kind other than 0, which in this class can only be 1, falls to the default branch.
        switch (kind) {
            default: {
                ComposableLambda handler = (ComposableLambda) content;
                // Arguments follow the kind 1 constructor's order, with the Composer and flag
                // words last; here bit 1 is set on the result of updateChangedFlags, after the
                // conversion.
                handler.invoke(
                        title,
                        message,
                        detail,
                        label,
                        primaryAction,
                        secondaryAction,
                        dismissAction,
                        style,
                        primaryColors,
                        secondaryColors,
                        modifier,
                        (Composer) composing,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits) | 1,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits2)
                );
                return Unit.INSTANCE;
            }
            case 0: {
                // Fields are cast back to alertCard's parameter types, which a kind 0 instance
                // holds because its constructor only accepts those types; here bit 1 is set before
                // updateChangedFlags rather than after.
                MfaAlerts.alertCard(
                        content,
                        (String) title,
                        (String) message,
                        (String) detail,
                        (Function0) primaryAction,
                        (String) label,
                        (Function0) secondaryAction,
                        (MFAAlertStyle) style,
                        (AlertButtonStyle) primaryColors,
                        (AlertButtonStyle) secondaryColors,
                        (Modifier) modifier,
                        (Function0) dismissAction,
                        (Composer) composing,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits2)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
