package app.ui.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.e0_2;
import androidx.compose.ui.graphics.d1_2;

import c0.r1_2;

import t1.v1_2;

import xm.v0_2;

/**
 * Recomposition callback that calls the base button again with the arguments it captured.
 */
public final class BaseButtonLambda implements ln.e {
    public final String text;
    public final ln.a_2 onClick;
    public final e0_2 modifier;
    public final ButtonStyle style;
    public final boolean enabled;
    public final long containerColor;
    public final d1_2 shape;
    public final v1_2 textStyle;
    public final float elevation;
    public final r1_2 contentPadding;
    public final int changedFlags;
    public final int changedFlagsAlt;

    public BaseButtonLambda(String text, ln.a_2 onClick, e0_2 modifier, ButtonStyle style, boolean enabled, long containerColor, d1_2 shape, v1_2 textStyle, float elevation, r1_2 contentPadding, int changedFlags, int changedFlagsAlt) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.containerColor = containerColor;
        this.shape = shape;
        this.textStyle = textStyle;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
        this.changedFlagsAlt = changedFlagsAlt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Bit 1 is forced on the first flag word before updating, while the second word is passed
        // as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ButtonsKt.BaseButton_mPpS6o4(this.text, this.onClick, this.modifier, this.style, this.enabled, this.containerColor, this.shape, this.textStyle, this.elevation, this.contentPadding, composer, updatedFlags, this.changedFlagsAlt);
        // Returns the shared unit instance, because the callback signature requires an Object.
        return v0_2.INSTANCE;
    }
}
