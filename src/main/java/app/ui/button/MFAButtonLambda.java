/*
 * Makes a saved call again to either MFAPrimaryButton or MFASecondaryButton, chosen by kind, with
 * the label, click handler, modifier, enabled state, interaction source and padding captured at
 * construction. On each invoke it casts the first argument to the Composer, sets the lowest bit of
 * changedFlags, normalises it through updateChangedFlags, forwards changedFlagsAlt as is and
 * returns Unit.
 */
package app.ui.button;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;

public final class MFAButtonLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the primary button; every other value selects the secondary one.
     */
    public final int kind;
    public final String label;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final PaddingValues contentPadding;
    public final int changedFlags;
    public final int changedFlagsAlt;

    public MFAButtonLambda(String label, kotlin.jvm.functions.Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, PaddingValues contentPadding,
                           int changedFlags, int changedFlagsAlt, int kind) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
        this.changedFlagsAlt = changedFlagsAlt;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind){
            case 0: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Example: changedFlags 4 becomes 5 before normalising.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PrimaryButtonKt.MFAPrimaryButton(this.label, this.onClick, this.modifier, this.enabled, this.interactionSource, this.contentPadding, composer, updatedFlags, this.changedFlagsAlt);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // As in the primary branch, only the first flags word is adjusted; the second is
                // forwarded untouched.
                SecondaryButtonKt.MFASecondaryButton(this.label, this.onClick, this.modifier, this.enabled, this.interactionSource, this.contentPadding, composer, updatedFlags, this.changedFlagsAlt);
                return Unit.INSTANCE;
            }

        }
    }
}
