/*
 * The nine captured fields mirror the parameters of WelvaNorConsentCheckBox_8dZTq4M in order, and
 * invoke supplies only the Composer. Data therefore flows from the constructor into the fields and
 * out through a single forwarded call.
 */
package com.albelix.v2.raldelor.ui.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda that calls WelvaNorConsentCheckBox again with its captured arguments when the
 * scope recomposes.
 */
public final class ConsentCheckBoxContent implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    /**
     * Three colour values stored as longs and forwarded as they are.
     */
    public final long containerColor;
    public final long contentColor;
    public final long disabledContentColor;
    public final Modifier modifier;
    public final Function2 text;
    /**
     * Bit masks of the call being restarted. Only changedFlags is adjusted before reuse, while
     * defaultFlags passes through untouched.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ConsentCheckBoxContent(boolean checked, Function1 onCheckedChange, long containerColor, long contentColor, long disabledContentColor, Modifier modifier, Function2 text, int changedFlags, int defaultFlags) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContentColor = disabledContentColor;
        this.modifier = modifier;
        this.text = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Setting bit 0 asks the restarted call to recompose instead of skipping, and
        // updateChangedFlags then adjusts the rest of the mask for this new invocation.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WelvaNorConsentCheckBoxKt.WelvaNorConsentCheckBox_8dZTq4M(this.checked, this.onCheckedChange, this.containerColor, this.contentColor, this.disabledContentColor, this.modifier, this.text, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
