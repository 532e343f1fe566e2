/*
 * Captures the arguments of one IconTextLabels call so the whole call can be run again later. Each
 * invoke casts its first argument to the Composer and calls SlotCardKt.IconTextLabels with the
 * stored label, text, two ints, color and modifier.
 */
package app.booking.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardSummaryLambda implements Function2 {
    public final String label;
    public final String text;
    public final int firstValue;
    public final int secondValue;
    public final long color;
    public final Modifier modifier;
    public final int changed;

    public CardSummaryLambda(String label, String text, int firstValue, int secondValue, long color, Modifier modifier, int changed) {
        this.label = label;
        this.text = text;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Sets the lowest bit of the captured changed mask before Compose adjusts it, which
        // Compose reads as a forced recomposition. For example, a stored mask of 6 becomes 7 here.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        SlotCardKt.IconTextLabels(this.label, this.text, this.firstValue, this.secondValue, this.color, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
