/*
 * Stores every argument of one BaseButton call so that call can be made again when its Compose
 * scope recomposes. invoke casts the first argument to the Composer, ORs 1 into the saved changed
 * flags, passes them through updateChangedFlags, and calls ButtonsKt.BaseButton_mPpS6o4 again with
 * the stored values. The second flags word goes through unchanged, and Unit is returned as
 * Function2 requires.
 */
package app.ui.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.Color;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

public final class BaseButtonLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final ButtonStyle style;
    public final boolean enabled;
    public final long containerColor;
    public final Color shape;
    public final TextStyle textStyle;
    public final float elevation;
    public final PaddingValues contentPadding;
    /**
     * These are the two flag words from the original call; invoke only adjusts the first.
     */
    public final int changedFlags;
    public final int changedFlagsAlt;

    public BaseButtonLambda(String text, kotlin.jvm.functions.Function0 onClick, Modifier modifier, ButtonStyle style, boolean enabled, long containerColor, Color shape, TextStyle textStyle, float elevation, PaddingValues contentPadding, int changedFlags, int changedFlagsAlt) {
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
        // Example: saved flags 6 (binary 110) become 7 (binary 111) before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ButtonsKt.BaseButton_mPpS6o4(this.text, this.onClick, this.modifier, this.style, this.enabled, this.containerColor, this.shape, this.textStyle, this.elevation, this.contentPadding, composer, updatedFlags, this.changedFlagsAlt);
        return Unit.INSTANCE;
    }
}
