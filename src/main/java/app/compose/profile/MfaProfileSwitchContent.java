/*
 * Defers a call to MFAProfileSwitchButton_jM_yU8I as a two-argument Compose function. It holds
 * every argument that call needs except the Composer, which arrives with each invoke. The
 * checked-state callback, colour, modifier and flags pass through unchanged, apart from the low
 * bit set on changedFlags.
 */
package app.compose.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MfaProfileSwitchContent implements Function2 {
    /**
     * Selects a switch branch, but both branches make the same call, so its value does not change
     * what is drawn.
     */
    public final int classId;

    public final kotlin.jvm.functions.Function0 checkedState;
    public final boolean checked;
    public final long color;
    public final int defaultFlags;
    public final String description;
    public final int changedFlags;
    public final Modifier modifier;
    public final String label;
    public MfaProfileSwitchContent(String label, kotlin.jvm.functions.Function0 checkedState, String description, Modifier modifier, long color, boolean checked, int changedFlags, int defaultFlags, int classId) {

        this.classId = classId;
        this.label = label;
        this.checkedState = checkedState;
        this.description = description;
        this.modifier = modifier;
        this.color = color;
        this.checked = checked;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Argument order differs from the constructor's: the Composer goes before the
                // updated changed flags, and defaultFlags comes last unaltered.
                MFAProfileSwitchButtonKt.MFAProfileSwitchButton_jM_yU8I(this.label, this.checkedState, this.description, this.modifier, this.color, this.checked, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);

                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                MFAProfileSwitchButtonKt.MFAProfileSwitchButton_jM_yU8I(this.label, this.checkedState, this.description, this.modifier, this.color, this.checked, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);

                return Unit.INSTANCE;
        }
    }
}
