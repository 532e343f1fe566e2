package com.albelix.v2.nps;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;
import com.albelix.v2.nps.vm.NpsUiState;
import ln.a_2;
import ln.c_2;
import ln.e;
import xm.v0_2;

/**
 * Recomposition restart block: it calls NpsContent again with the same arguments it captured.
 */
public final class NpsScreenContent2 implements e {
    public final boolean anonymous; public final NpsUiState state; public final String primaryText; public final String secondaryText; public final a_2 onBack; public final c_2 content1; public final c_2 content2; public final c_2 content3; public final a_2 onSubmit; public final String footerText; public final boolean showFooter; public final boolean showHeader; public final int changedFlags;

    @Override
    public final Object invoke(Object o, Object o1) {
        v_2 composer = (v_2) o;
        ((Number)o1).intValue();
        // OR-ing in 1 forces the restarted call to recompose rather than skip, and z3_2.a adjusts
        // the flags for the restart.
        int $changed = z3_2.a(changedFlags | 1);
        // The argument order must match the NpsContent parameter order exactly, since the
        // swapped-looking assignments in the constructor are only field order.
        NpsScreenKt.NpsContent(anonymous, state, primaryText, secondaryText, onBack, content1, content2, content3, onSubmit, footerText, showFooter, showHeader, composer, $changed);
        return v0_2.INSTANCE;
    }

    public NpsScreenContent2(boolean anonymous, NpsUiState state, String primaryText, String secondaryText, a_2 onBack, c_2 content1, c_2 content2, c_2 content3, a_2 onSubmit, String footerText, boolean showFooter, boolean showHeader, int changedFlags) {
        this.anonymous = anonymous; this.state = state; this.primaryText = primaryText; this.secondaryText = secondaryText; this.onBack = onBack; this.content1 = content1; this.content2 = content2; this.content3 = content3; this.showFooter = showFooter; this.showHeader = showHeader; this.changedFlags = changedFlags; this.onSubmit = onSubmit; this.footerText = footerText;
    }
}
