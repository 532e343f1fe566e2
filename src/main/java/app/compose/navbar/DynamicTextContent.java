/*
 * Adapts one captured string into a Compose content lambda that takes the composer and changed
 * flags, with kind choosing which composable renders it. Kinds 0 and 1 follow the restartable
 * pattern of skipping when the flags show nothing changed and the composer allows skipping. The
 * remaining kind calls StatusChip directly without that check.
 */
package app.compose.navbar;

import androidx.compose.material3.nh_2;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import app.booking.ui2.SlotCardKt;
import kotlin.Unit;

/**
 * Composable lambdas that show a single captured string, distinguished by {@link #kind}:
 *
 * <ul>
 *   <li>kind 0 - {@code NavigationBarKt.MFANavigationBarDefaultTitle} at full width.</li>
 *   <li>kind 1 - {@code nh_2.Text_Nvy7gAk} with the optional arguments left at their defaults.</li>
 *   <li>any other kind - {@code SlotCardKt.StatusChip}.</li>
 * </ul>
 */
public final class DynamicTextContent implements kotlin.jvm.functions.Function2 {

    /**
     * Read by invoke to pick the composable.
     */
    public final int kind;
    public final String text;

    public DynamicTextContent(String text, int kind) {
        this.kind = 2;
        this.text = text;
    }


    @Override
    public final Object invoke(Object composer, Object changedArg) {
        String text = this.text;
        switch (this.kind) {
            case 0: {
                final Composer currentComposer = (Composer) composer;
                final int changed = (Integer) changedArg;
                // (changed & 3) == 2 means no input changed: changed 2 with a skipping composer
                // jumps to the group end, while changed 3 or 0 always composes.
                final boolean shouldCompose = (changed & 3) != 2;
                final int changedBit = 1 & changed;
                final ComposerImpl composerImpl = (ComposerImpl) currentComposer;
                if (shouldCompose || !composerImpl.getSkipping()) {
                    int runtimeFlag = a0_2.a;
                    // The title fills the full available width, fraction 1.0.
                    MFANavigationBarKt.MFANavigationBarDefaultTitle(text,
                            androidx.compose.foundation.layout.g_2.fillMaxWidth(Modifier.Companion, 1.0F), composerImpl, 48, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer currentComposer = (Composer) composer;
                final int changed = (Integer) changedArg;
                final boolean shouldCompose = (changed & 3) != 2;
                final int changedBit = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl) currentComposer;
                if (shouldCompose || !composerImpl.getSkipping()) {
                    int runtimeFlag = a0_2.a;
                    nh_2.Text_Nvy7gAk(this.text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer currentComposer = (Composer) composer;
                final int changed = ((Integer) changedArg).intValue();
                // updateChangedFlags(1) passes bit 0 set, so StatusChip is told to recompose
                // rather than skip.
                SlotCardKt.StatusChip(currentComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), text);
                return Unit.INSTANCE;
            }
        }

    }

    /**
     * Stores the given kind as is.
     */
    public DynamicTextContent(String text, int kind, byte marker) {
        this.kind = kind;
        this.text = text;
    }
}
