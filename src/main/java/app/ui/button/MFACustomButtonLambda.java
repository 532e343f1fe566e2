/*
 * Keeps all arguments of one MFACustomButton_w1Ok3P8 call, including the text, click handler,
 * three long colour values, selection state, shape, interaction source and padding, and makes that
 * call again whenever invoked with a Composer. Both flag words pass through updateChangedFlags,
 * and only the first has 1 ORed in first; forcedFlags goes through untouched. Returns Unit.
 */
package app.ui.button;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;

public final class MFACustomButtonLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * The colours are stored and passed as raw long values, not Color objects.
     */
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final boolean selected;
    public final Shape shape;
    public final MutableInteractionSource interactionSource;
    public final PaddingValues contentPadding;
    public final int changedFlags;
    public final int changedFlagsAlt;
    /**
     * A third flags word, forwarded exactly as given.
     */
    public final int forcedFlags;

    public MFACustomButtonLambda(String text, kotlin.jvm.functions.Function0 onClick, Modifier modifier, boolean enabled, long containerColor, long contentColor, long disabledContainerColor, boolean selected, Shape shape, MutableInteractionSource interactionSource, PaddingValues contentPadding, int changedFlags, int changedFlagsAlt, int forcedFlags) {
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
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Unlike BaseButtonLambda and MFAButtonLambda, the second word is normalised here too.
        // Example: changedFlags 8 goes in as 9, while changedFlagsAlt 8 goes in as 8.
        int updatedFlagsAlt = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsAlt);
        CustomButtonKt.MFACustomButton_w1Ok3P8(this.text, this.onClick, this.modifier, this.enabled, this.containerColor, this.contentColor, this.disabledContainerColor, this.selected, this.shape, this.interactionSource, this.contentPadding, composer, updatedFlags, updatedFlagsAlt, this.forcedFlags);
        return Unit.INSTANCE;
    }
}
