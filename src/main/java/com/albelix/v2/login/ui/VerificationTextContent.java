/*
 * Replays one of five text composables using a stored content value, colour, modifier and flags.
 * The first constructor takes its kind from the caller along with String content and selects
 * subtitle (0), title (1), label (2) or error text (3). The second stores a cursor-handle object
 * and fixes kind at 4. The first constructor must be given 0 to 3, because any other value sends
 * its String to the cursor-handle branch, where the cast fails.
 */
package com.albelix.v2.login.ui;

import androidx.compose.foundation.text.selection.w_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class VerificationTextContent implements kotlin.jvm.functions.Function2 {
    public final Object content;
    public final Modifier modifier;
    public final long color;
    public final int changed;
    public final int defaults;

    public final int kind;

    /**
     * Takes colour before modifier, while the other constructor takes them the other way round.
     * Both constructors fill the same fields.
     */
    public VerificationTextContent(String content, long color, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.content = content;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind is fixed at 4, which the switch sends to its default branch.
     */
    public VerificationTextContent(w_2 handle, Modifier modifier, long color, int changed, int defaults) {
        this.kind = 4;
        this.content = handle;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            // Branches 0 to 3 differ only in which VerificationUiKt function they call. All of
            // them cast content to String.
            case 0:
                ((Number) flags).intValue();
                VerificationUiKt.VerificationSubtitle_3IgeMak((String) content, color, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 1:
                ((Number) flags).intValue();
                VerificationUiKt.VerificationTitle_3IgeMak((String) content, color, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 2:
                ((Number) flags).intValue();
                VerificationUiKt.VerificationLabel_3IgeMak((String) content, color, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 3:
                ((Number) flags).intValue();
                VerificationUiKt.VerificationErrorText_3IgeMak((String) content, color, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            // Reached by kind 4 and by any other value above 3.
            default:
                ((Number) flags).intValue();
                androidx.compose.foundation.text.d_2.CursorHandle_USBMPiE((w_2) content, modifier, color, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
        }
    }
}
