/*
 * Stores the arguments of one SessionListView_V_9fs2A call, including the SessionListActions the
 * list works with. When invoked with a Composer, it replays them and returns Unit. Only one flag
 * word, changed, is kept and forwarded.
 */
package com.albelix.v2.sessions.ui.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.albelix.module.Module;
import com.albelix.v2.sessions.viewmodel.SessionListActions;

import java.util.List;

import kotlin.Unit;

/** Restart lambda that re-invokes the session list composable. */
public final class SessionListViewContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final Module module;
    public final kotlin.jvm.functions.Function0 onItemClick;
    public final List sessions;
    public final long tint;
    public final SessionListActions viewModel;
    public final int changed;

    /**
     * The NavHostController arrives as listState and is kept under that name. It is passed third,
     * after module.
     */
    public SessionListViewContent(List sessions, Module module, androidx.navigation.NavHostController listState, boolean enabled, kotlin.jvm.functions.Function0 onItemClick, long tint, SessionListActions viewModel, int changed) {
        this.sessions = sessions;
        this.module = module;
        this.listState = listState;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
        this.tint = tint;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Sets the lowest bit of changed before updateChangedFlags maps it. The value inside
        // flagsArg is not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        List sessions = this.sessions;
        Module module = this.module;
        kotlin.jvm.functions.Function0 onItemClick = this.onItemClick;
        long tint = this.tint;
        // Unlike the other replay classes here, this call passes no second flag word after the
        // updated flags.
        SessionListViewKt.SessionListView_V_9fs2A(sessions, module, this.listState, this.enabled, onItemClick, tint, this.viewModel, composer, updatedFlags);
        return Unit.INSTANCE;
    }

    /**
     * Declared after invoke but assigned in the constructor, so it is set before invoke reads it.
     */
    public final androidx.navigation.NavHostController listState;
}
