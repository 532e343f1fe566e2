/*
 * Captures a full MFASlotCard_k4siFu8 call so it can be run again with a new Composer. The capture
 * holds the content, two action callbacks, three ints, the modifier, a trailing composable, four
 * colors and the flag masks. invoke rebuilds both changed masks and passes everything through in
 * the stored order.
 */
package app.booking.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MFASlotCardLambda implements Function2 {
    public final MFASlotCardContent content;
    public final kotlin.jvm.functions.Function0 primaryAction;
    public final kotlin.jvm.functions.Function0 secondaryAction;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final Modifier modifier;
    /**
     * Trailing slot content, held as a plain Function2 and handed to the card untouched.
     */
    public final Function2 trailingContent;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    /**
     * The card has more parameters than one changed int can describe, so their change bits are
     * split across changed and changed1.
     */
    public final int changed;
    public final int changed1;
    /**
     * Marks which parameters use their defaults and is forwarded exactly as captured.
     */
    public final int defaults;

    public MFASlotCardLambda(MFASlotCardContent content, kotlin.jvm.functions.Function0 primaryAction, kotlin.jvm.functions.Function0 secondaryAction, int firstValue, int secondValue, int thirdValue, Modifier modifier, Function2 trailingContent, long firstColor, long secondColor, long thirdColor, long fourthColor, int changed, int changed1, int defaults) {
        this.content = content;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.modifier = modifier;
        this.trailingContent = trailingContent;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the first mask gets the low force bit. changed1 carries no such bit and is only
        // adjusted.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        SlotCardKt.MFASlotCard_k4siFu8(this.content, this.primaryAction, this.secondaryAction, this.firstValue, this.secondValue, this.thirdValue, this.modifier, this.trailingContent, this.firstColor, this.secondColor, this.thirdColor, this.fourthColor, composer, changedFlags, changedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
