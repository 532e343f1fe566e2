/*
 * Shows the cart screen's snackbar host as a two-argument composable in one of two styles. The
 * success style uses a tick icon and the scheme's success colour. The error style uses an error
 * icon and the alert colour. Both styles read further colours from the captured scheme, take the
 * dismiss label from string resources and post into the captured host state.
 */
package com.albelix.v2.cart.ui;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.g1_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.mfaui.snackbar_toast.MFASnackbarHostKt;

import app.alert.style.ThemeColors;
import accounts.CommonUtils;
import app.theme.ColorScheme;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CartSnackbarLambda implements Function2 {
    // 1 shows the error snackbar, every other value the success snackbar.
    public final int variant;
    public final SnackbarHostState snackbarHostState;
    public final ColorScheme colorScheme;

    public CartSnackbarLambda(SnackbarHostState snackbarHostState, ColorScheme colorScheme, int variant) {
        this.variant = variant;
        this.snackbarHostState = snackbarHostState;
        this.colorScheme = colorScheme;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean execute = false;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The body runs unless the low two change bits are exactly 2, and even then it
                // runs when the composer is not skipping. Example: changed 0 gives 0 & 3 = 0, so
                // the snackbar is drawn.
                if ((changed & 3) != 2) {
                    execute = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (execute || !composerImpl.getSkipping()) {
                    long successColor = g1_2.a(this.colorScheme.getSecondary().getSuccess());
                    ColorScheme colors = this.colorScheme;
                    // The success style passes true and 2000L where the error style passes false
                    // and 0L, and its trailing flag values also differ.
                    MFASnackbarHostKt.MFASnackbarHost_kXwM9vE(this.snackbarHostState, R.drawable.ic_fitness_tick, successColor, ThemeColors.primaryColorC(colors), CommonUtils.getPrimaryLong(colors), null, 0, 0, 0, 0, r1.i_2.stringResource(R.string.dismiss, composerImpl, 6), true, 2000L, composerImpl, 54, 432, 992);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer errorComposer = (Composer) composerArg;
                int errorChanged = ((Number) changedArg).intValue();
                if ((errorChanged & 3) != 2) {
                    execute = true;
                }
                ComposerImpl errorComposerImpl = (ComposerImpl) errorComposer;
                if (execute || !errorComposerImpl.getSkipping()) {
                    long primaryColorC = ThemeColors.primaryColorC(this.colorScheme);
                    ColorScheme errorColors = this.colorScheme;
                    // The alert colour takes the place the success colour holds in the other
                    // branches. The primary colour is read before the call here rather than
                    // inline.
                    MFASnackbarHostKt.MFASnackbarHost_kXwM9vE(this.snackbarHostState, R.drawable.ic_v2_error, g1_2.a(errorColors.getSecondary().getAlert()), primaryColorC, CommonUtils.getPrimaryLong(errorColors), null, 0, 0, 0, 0, r1.i_2.stringResource(R.string.dismiss, errorComposerImpl, 6), false, 0L, errorComposerImpl, 54, 0, 7136);
                } else {
                    errorComposerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) composerArg;
                int defaultChanged = ((Number) changedArg).intValue();
                if ((defaultChanged & 3) != 2) {
                    execute = true;
                }
                ComposerImpl defaultComposerImpl = (ComposerImpl) defaultComposer;
                if (execute || !defaultComposerImpl.getSkipping()) {
                    long defaultSuccessColor = g1_2.a(this.colorScheme.getSecondary().getSuccess());
                    ColorScheme defaultColors = this.colorScheme;
                    // This matches variant 0 exactly, so every variant except 1 shows the success
                    // snackbar.
                    MFASnackbarHostKt.MFASnackbarHost_kXwM9vE(this.snackbarHostState, R.drawable.ic_fitness_tick, defaultSuccessColor, ThemeColors.primaryColorC(defaultColors), CommonUtils.getPrimaryLong(defaultColors), null, 0, 0, 0, 0, r1.i_2.stringResource(R.string.dismiss, defaultComposerImpl, 6), true, 2000L, defaultComposerImpl, 54, 432, 992);
                } else {
                    defaultComposerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * This shorthand constructor always builds the error snackbar (variant 1). Its parameters come
     * in the opposite order to the three-argument constructor.
     */
    public CartSnackbarLambda(ColorScheme colorScheme, SnackbarHostState snackbarHostState) {
        this.variant = 1;
        this.colorScheme = colorScheme;
        this.snackbarHostState = snackbarHostState;
    }
}
