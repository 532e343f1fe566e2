/*
 * Wraps a call to InitialsBadge as a two-argument Compose function: the text, two colours and
 * change flags are fixed at construction, and each invoke passes them on with the Composer it
 * receives.
 */
package app.compose.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
    public final long color1;
    public final int changedFlags;
    public final String text;
    public final long color2;
    public ComposableAction(long color1, long color2, int changedFlags, String text) {

        this.text = text;
        this.color1 = color1;
        this.color2 = color2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the low bit of the stored flags before updateChangedFlags; the int argument is not
        // consulted.
        MFAProfileSwitchButtonKt.InitialsBadge(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.color1, this.color2, composer, this.text);

        return Unit.INSTANCE;
    }
}
