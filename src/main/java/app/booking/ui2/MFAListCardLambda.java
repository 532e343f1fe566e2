/*
 * Holds every argument of one MFAListCard_oYZfOzg call, including the click callback, three colors
 * and the defaults mask, so the call can be replayed with a fresh Composer. invoke rebuilds the
 * changed flags and forwards all fields in their stored order.
 */
package app.booking.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MFAListCardLambda implements Function2 {
    public final String title;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    /**
     * Colors are kept as long values, the packed form Compose uses for Color, and are forwarded
     * without conversion.
     */
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final int changed;
    /**
     * Bit mask of the parameters left at their default values. Unlike changed, it is passed
     * through unaltered.
     */
    public final int defaults;

    public MFAListCardLambda(String title, kotlin.jvm.functions.Function0 onClick, Modifier modifier, long firstColor, long secondColor, long thirdColor, int changed, int defaults) {
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MFAListCardKt.MFAListCard_oYZfOzg(this.title, this.onClick, this.modifier, this.firstColor, this.secondColor, this.thirdColor, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
