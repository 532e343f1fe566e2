package app.ui.button;

import androidx.compose.foundation.interaction.p_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.e0_2;
import androidx.compose.ui.graphics.d1_2;

import c0.r1_2;

import xm.v0_2;

/**
 * Recomposition callback for the custom button that replays the captured arguments.
 */
public final class MFACustomButtonLambda implements ln.e {
    public final String text;
    public final ln.a_2 onClick;
    public final e0_2 modifier;
    public final boolean enabled;
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final boolean selected;
    public final d1_2 shape;
    public final p_2 interactionSource;
    public final r1_2 contentPadding;
    public final int changedFlags;
    public final int changedFlagsAlt;
    public final int forcedFlags;

    public MFACustomButtonLambda(String text, ln.a_2 onClick, e0_2 modifier, boolean enabled, long containerColor, long contentColor, long disabledContainerColor, boolean selected, d1_2 shape, p_2 interactionSource, r1_2 contentPadding, int changedFlags, int changedFlagsAlt, int forcedFlags) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.selected = selected;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
        this.changedFlagsAlt = changedFlagsAlt;
        this.forcedFlags = forcedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Only the first flag word gets bit 1 forced; both flag words are updated, while
        // forcedFlags is passed through as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlagsAlt = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsAlt);
        CustomButtonKt.MFACustomButton_w1Ok3P8(this.text, this.onClick, this.modifier, this.enabled, this.containerColor, this.contentColor, this.disabledContainerColor, this.selected, this.shape, this.interactionSource, this.contentPadding, composer, updatedFlags, updatedFlagsAlt, this.forcedFlags);
        // Returns the shared unit instance, because the callback signature requires an Object.
        return v0_2.INSTANCE;
    }
}
