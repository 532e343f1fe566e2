/*
 * Draws a status icon for one AlertStatus as a composable function taking a composer and a change
 * mask. The variant chooses the path: variants 0 and 1 pick a drawable by status and tint it with
 * that status's iconTint, differing only in the replace-group keys they open. Any other variant
 * hands drawing to the status's DefaultIcon. Each path first checks the mask and the composer's
 * skipping state, and either draws or jumps to the end of the current group.
 */
package com.albelix.v2.sessionDetail;

import app.alert.style.AlertStatus;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.v6_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.ui.Modifier;

import com.albelix.abbeycroftleisure.R;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;

public final class StatusIconLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 and 1 draw a picked drawable, and anything else calls
     * DefaultIcon.
     */
    public final int variant;
    /**
     * The status whose icon is drawn; within variants 0 and 1 it also picks the drawable and the
     * tint.
     */
    public final AlertStatus status;

    public StatusIconLambda(AlertStatus alertStatus, int id) {
        this.variant = id;
        this.status = alertStatus;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // Fields are read into locals once, so every branch below sees the same variant and
        // status.
        int variant = this.variant;
        AlertStatus alertStatus = this.status;
        switch (variant) {
            case 0:
                {
                    Composer loadState = (Composer) rawComposer;
                    // Unboxing requires rawChanged to be a non-null Integer; a null throws
                    // NullPointerException.
                    int intValue = (Integer) rawChanged;
                    // Only the low two bits are tested: a mask of 2 (binary 10) gives false, so
                    // the body is bypassed when the composer is skipping; masks 0, 1 or 3 give
                    // true and the body runs.
                    boolean parametersChanged = (intValue & 3) != 2;
                    int forceFlag = intValue & 1;
                    // The cast throws ClassCastException unless the composer handed in is a
                    // ComposerImpl.
                    ComposerImpl composerImpl = (ComposerImpl) loadState;
                    // Runs the body unless recomposition can be skipped.
                    if (parametersChanged || !composerImpl.getSkipping()) {
                        int marker = a0_2.a;
                        // Switching on the enum throws NullPointerException if status is null.
                        switch (alertStatus) {
                            case Error:
                                {
                                    // Each status branch opens its own replace group with a
                                    // distinct key, so moving from one status to another replaces
                                    // the drawn icon instead of reusing the old group's slots.
                                    composerImpl.startReplaceGroup(340835125);
                                    // Built fresh on each run from Modifier.Companion and 36; the
                                    // same value is used in all three status branches.
                                    Modifier iconModifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 36);
                                    // Error draws ic_v2_error tinted by AlertStatus.Error's
                                    // iconTint; the group is closed right after, and the start and
                                    // end calls must stay paired.
                                    androidx.compose.material3.l9_2.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_v2_error, composerImpl, 6), null,
                                            iconModifier, AlertStatus.Error.iconTint_WaAFU9c(composerImpl, 6), composerImpl, 432, 0);
                                    composerImpl.endReplaceGroup();
                                    break;
                                }
                            case Success:
                                {
                                    // Success uses ic_fitness_tick with AlertStatus.Success's
                                    // tint, under its own group key.
                                    composerImpl.startReplaceGroup(341149775);
                                    Modifier iconModifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 36);
                                    androidx.compose.material3.l9_2.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_fitness_tick, composerImpl, 6), null,
                                            iconModifier, AlertStatus.Success.iconTint_WaAFU9c(composerImpl, 6), composerImpl, 432, 0);
                                    composerImpl.endReplaceGroup();
                                    break;
                                }
                            case Warning:
                                {
                                    // Warning uses ic_v2_warning with AlertStatus.Warning's tint.
                                    composerImpl.startReplaceGroup(340518801);
                                    Modifier iconModifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 36);
                                    androidx.compose.material3.l9_2.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_v2_warning, composerImpl, 6), null,
                                            iconModifier, AlertStatus.Warning.iconTint_WaAFU9c(composerImpl, 6), composerImpl, 432, 0);
                                    composerImpl.endReplaceGroup();
                                    break;
                                }
                            default:
                                // Any other AlertStatus constant reaches this line and ends in a
                                // throw, so nothing is drawn for it.
                                throw v6_2.t(composerImpl, -404658661, false);
                        }
                    } else {
                        // On the skipping path the composer moves past the group's stored content,
                        // keeping what was drawn last time.
                        composerImpl.skipToGroupEnd();
                    }
                    // Returns Unit.INSTANCE on both the draw and skip paths, because Function2
                    // needs an Object.
                    return Unit.INSTANCE;
                }
            // Uses the same checks and drawables as variant 0; only the replace-group keys and the
            // key given for the fall-through throw differ, so the two variants keep separate group
            // identities.
            case 1:
                {
                    Composer loadState2 = (Composer) rawComposer;
                    int intValue2 = (Integer) rawChanged;
                    boolean parametersChanged = (intValue2 & 3) != 2;
                    int forceFlag = intValue2 & 1;
                    ComposerImpl composerImpl = (ComposerImpl) loadState2;
                    if (parametersChanged || !composerImpl.getSkipping()) {
                        int marker = a0_2.a;
                        switch (alertStatus) {
                            case Error:
                                {
                                    composerImpl.startReplaceGroup(-1901542713);
                                    Modifier iconModifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 36);
                                    androidx.compose.material3.l9_2.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_v2_error, composerImpl, 6), null,
                                            iconModifier, AlertStatus.Error.iconTint_WaAFU9c(composerImpl, 6), composerImpl, 432, 0);
                                    composerImpl.endReplaceGroup();
                                    break;
                                }
                            case Success:
                                {
                                    composerImpl.startReplaceGroup(-1901228063);
                                    Modifier iconModifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 36);
                                    androidx.compose.material3.l9_2.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_fitness_tick, composerImpl, 6), null,
                                            iconModifier, AlertStatus.Success.iconTint_WaAFU9c(composerImpl, 6), composerImpl, 432, 0);
                                    composerImpl.endReplaceGroup();
                                    break;
                                }
                            case Warning:
                                {
                                    composerImpl.startReplaceGroup(-1901859037);
                                    Modifier iconModifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 36);
                                    androidx.compose.material3.l9_2.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_v2_warning, composerImpl, 6), null,
                                            iconModifier, AlertStatus.Warning.iconTint_WaAFU9c(composerImpl, 6), composerImpl, 432, 0);
                                    composerImpl.endReplaceGroup();
                                    break;
                                }
                            default:
                                throw v6_2.t(composerImpl, -1585372087, false);
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Every variant other than 0 and 1, including negatives, lands here.
            default:
                {
                    Composer loadState3 = (Composer) rawComposer;
                    int intValue3 = (Integer) rawChanged;
                    boolean parametersChanged = (intValue3 & 3) != 2;
                    int forceFlag = intValue3 & 1;
                    ComposerImpl composerImpl = (ComposerImpl) loadState3;
                    if (parametersChanged || !composerImpl.getSkipping()) {
                        int marker = a0_2.a;
                        // Delegates to the status's own DefaultIcon with null as the first
                        // argument, 0 as the mask and 1 last; no group is opened here.
                        alertStatus.DefaultIcon(null, composerImpl, 0, 1);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
