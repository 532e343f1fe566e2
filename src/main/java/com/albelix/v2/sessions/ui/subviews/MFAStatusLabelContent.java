/*
 * Stores the arguments of one MFAStatusLabel call and replays them with a Composer when invoked,
 * returning Unit. The constructor takes the label style second and keeps it in textStyle. actionId
 * comes last and only picks between two identical branches.
 */
package com.albelix.v2.sessions.ui.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.albelix.v2.sessions.model.MFAStatusLabelStyle;

import kotlin.Unit;

/** Restart lambda that re-invokes the status label composable. */
public final class MFAStatusLabelContent implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final app.sessions.status.StatusStyleResolver style;
    public final app.sessions.status.SessionStatus status;
    public final MFAStatusLabelStyle textStyle;
    public final app.theme.ColorScheme colors;
    public final int actionId;
    public final int changedFlags;

    /**
     * The parameter named labelStyle is stored as textStyle. status, style, modifier and colors
     * reach MFAStatusLabel in the same relative order in which they arrive here.
     */
    public MFAStatusLabelContent(app.sessions.status.SessionStatus status, MFAStatusLabelStyle labelStyle, app.sessions.status.StatusStyleResolver style, Modifier modifier, app.theme.ColorScheme colors, int changedFlags, int defaultFlags, int actionId) {
        this.actionId = actionId;
        this.status = status;
        this.textStyle = labelStyle;
        this.style = style;
        this.modifier = modifier;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Both branches are identical. Each sets the lowest bit of changedFlags, passes it through
        // updateChangedFlags and forwards defaultFlags as stored, so actionId has no effect on the
        // outcome.
        switch (this.actionId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // flagsArg is unboxed, but its value is not passed on; both flag words come from
                // the stored fields.
                MFAStatusLabelKt.MFAStatusLabel(this.status, this.textStyle, this.style, this.modifier, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                MFAStatusLabelKt.MFAStatusLabel(this.status, this.textStyle, this.style, this.modifier, this.colors, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Declared last, yet set in the constructor like the other fields, before invoke can read it.
     */
    public final int defaultFlags;
}
