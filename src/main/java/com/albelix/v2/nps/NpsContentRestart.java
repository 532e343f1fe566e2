/*
 * Stores every argument of one NpsContent call together with its changed flags, so invoke reruns
 * NpsContent with exactly those values and the Composer it is handed. The fields are set once in
 * the constructor and never change, so repeated restarts replay the same call.
 */
package com.albelix.v2.nps;

import androidx.compose.runtime.Composer;
import com.albelix.v2.nps.vm.NPSUiState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Recomposition restart block: it calls NpsContent again with the same arguments it captured.
 */
public final class NpsContentRestart implements Function2 {
    /**
     * One public final field per NpsContent parameter, in that parameter's order, plus the changed
     * flags of the original call.
     */
    public final boolean anonymous; public final NPSUiState state; public final String primaryText; public final String secondaryText; public final Function0 onBack; public final Function1 content1; public final Function1 content2; public final Function1 content3; public final Function0 onSubmit; public final String footerText; public final boolean showFooter; public final boolean showHeader; public final int changedFlags;

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a Composer; anything else fails here with a
        // ClassCastException before NpsContent runs.
        Composer composer = (Composer) o;
        ((Number)o1).intValue();
        // OR-ing in 1 forces the restarted call to recompose rather than skip, and androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags adjusts
        // the flags for the restart.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The argument order must match the NpsContent parameter order exactly, since the
        // swapped-looking assignments in the constructor are only field order.
        NpsScreenKt.NpsContent(anonymous, state, primaryText, secondaryText, onBack, content1, content2, content3, onSubmit, footerText, showFooter, showHeader, composer, $changed);
        return Unit.INSTANCE;
    }

    /**
     * changedFlags is kept as given and the low bit is added only in invoke, so each run starts
     * from the original value.
     */
    public NpsContentRestart(boolean anonymous, NPSUiState state, String primaryText, String secondaryText, Function0 onBack, Function1 content1, Function1 content2, Function1 content3, Function0 onSubmit, String footerText, boolean showFooter, boolean showHeader, int changedFlags) {
        this.anonymous = anonymous; this.state = state; this.primaryText = primaryText; this.secondaryText = secondaryText; this.onBack = onBack; this.content1 = content1; this.content2 = content2; this.content3 = content3; this.showFooter = showFooter; this.showHeader = showHeader; this.changedFlags = changedFlags; this.onSubmit = onSubmit; this.footerText = footerText;
    }
}
