/*
 * Draws a top app bar chosen by lambdaId when Compose calls this two-argument function with a
 * composer and change flags. Ids 2 to 5 build a TopAppBarColors from the stored background color
 * and d1_2.i, then call g0_2.TopAppBar_GHTll3U with a title lambda from an Nps singleton and a
 * remembered action lambda that wraps the click handler. Every other id calls
 * VerificationTopAppBar_Iv8Zu3U with the color and handler. Each branch runs its body only if its
 * change test passes or the composer is not skipping; otherwise it skips to the group end.
 */
package com.albelix.v2.login.emailVerification;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.d1_2;
import androidx.compose.material3.g0_2;
import androidx.compose.material3.mi_2;

import com.albelix.mfClass.spotbooking.ActionButtonLambda;
import com.albelix.v2.login.ui.VerificationUiKt;
import com.albelix.v2.nps.NpsHeaderLambdas;
import com.albelix.v2.nps.NpsLambdas;
import com.albelix.v2.nps.NpsLandingLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerificationTopAppBarContent implements Function2 {

    /**
     * Fixed at construction: 2 to 5 select the TopAppBar variants, and any other value, negative
     * values included, selects VerificationTopAppBar.
     */
    public final int lambdaId;
    /**
     * Passed to both kinds of bar; for ids 2 to 5 it becomes the first color argument of
     * topAppBarColors_5tl4gsc.
     */
    public final long backgroundColor;
    /**
     * Never called here directly: it is forwarded to VerificationTopAppBar or wrapped in an
     * ActionButtonLambda together with the case id.
     */
    public final Function0 $onClick;

    public VerificationTopAppBarContent(long j, Function0 onClick, int i) {
        this.lambdaId = i;
        this.backgroundColor = j;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.lambdaId;
        long color = this.backgroundColor;
        // Stays false, so for ids 2 to 5 the ternary on the change bits gives the same boolean as
        // the plain test in the other cases.
        boolean fallback = false;
        Function0 onClick = this.$onClick;
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Unboxes the flag Integer, which throws NullPointerException if the argument
                    // is null.
                    int $dirty = (Integer) changedArg;
                    // Only the low two bits matter. A $dirty of 2 or 6 gives 2, so the body may be
                    // skipped, while 0, 1 or 3 give a value other than 2 and force it to run.
                    boolean changed = ($dirty & 3) != 2;
                    int forceFlag = $dirty & 1;
                    // The cast requires the runtime composer to be a ComposerImpl; any other
                    // Composer fails with ClassCastException.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The body runs when the bits report a change or when the composer is not
                    // skipping, and only the case of no change while skipping reaches
                    // skipToGroupEnd.
                    if (changed || !composerImpl.getSkipping()) {
                        int runtimeFlag = a0_2.a;
                        // The trailing 0 is the change mask for this call; $dirty is not passed
                        // down.
                        VerificationUiKt.VerificationTopAppBar_Iv8Zu3U(color, onClick, composerImpl, 0);
                    } else {
                        // Jumps to the end of the current group and leaves what was composed there
                        // before in place.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int $dirty = (Integer) changedArg;
                    boolean changed = ($dirty & 3) != 2;
                    int forceFlag = $dirty & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (changed || !composerImpl.getSkipping()) {
                        int runtimeFlag = a0_2.a;
                        // Same call as case 0, with the same stored color and handler.
                        VerificationUiKt.VerificationTopAppBar_Iv8Zu3U(color, onClick, composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int $dirty = (Integer) changedArg;
                    // Same test as case 0, written as a ternary that falls back to false.
                    boolean changed = ($dirty & 3) != 2 ? true : fallback;
                    int forceFlag = $dirty & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (changed || !composerImpl.getSkipping()) {
                        int runtimeFlag = a0_2.a;
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        Color.Companion.getClass();
                        long navigationIconColor = d1_2.i;
                        // The background color goes first and d1_2.i third, and the other color
                        // arguments are 0L.
                        TopAppBarColors colors = mi_2.topAppBarColors_5tl4gsc(this.backgroundColor, 0L, navigationIconColor, 0L, 0L, 0L, composerImpl, 384, 58);
                        // The title comes from NpsLambdas, and the action slot receives a
                        // composable lambda remembered under key -1343872102 whose body is
                        // ActionButtonLambda id 2 wrapping onClick.
                        g0_2.TopAppBar_GHTll3U(NpsLambdas.INSTANCE.getLambda$_1852650916$app_release(),
                                null, ComposableLambdaKt.rememberComposableLambda(-1343872102, true, new ActionButtonLambda(2, onClick), composerImpl, 54), null,
                                0.0F, null, colors, null, composerImpl, 390, 186);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int $dirty = (Integer) changedArg;
                    boolean changed = ($dirty & 3) != 2 ? true : fallback;
                    int forceFlag = $dirty & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (changed || !composerImpl.getSkipping()) {
                        int runtimeFlag = a0_2.a;
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        Color.Companion.getClass();
                        long navigationIconColor = d1_2.i;
                        TopAppBarColors colors = mi_2.topAppBarColors_5tl4gsc(this.backgroundColor, 0L, navigationIconColor, 0L, 0L, 0L, composerImpl, 384, 58);
                        // Differs from case 2 only in its NpsLambdas title getter, its lambda key
                        // and ActionButtonLambda id 3.
                        g0_2.TopAppBar_GHTll3U(NpsLambdas.INSTANCE.getLambda$_2069516423$app_release(),
                                null, ComposableLambdaKt.rememberComposableLambda(-165852745, true, new ActionButtonLambda(3, onClick), composerImpl, 54), null,
                                0.0F, null, colors, null, composerImpl, 390, 186);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int $dirty = (Integer) changedArg;
                    boolean changed = ($dirty & 3) != 2 ? true : fallback;
                    int forceFlag = $dirty & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (changed || !composerImpl.getSkipping()) {
                        int runtimeFlag = a0_2.a;
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        Color.Companion.getClass();
                        long navigationIconColor = d1_2.i;
                        TopAppBarColors colors = mi_2.topAppBarColors_5tl4gsc(this.backgroundColor, 0L, navigationIconColor, 0L, 0L, 0L, composerImpl, 384, 58);
                        // Like case 2, except that the title comes from NpsHeaderLambdas and the
                        // action uses key 466732458 with ActionButtonLambda id 4.
                        g0_2.TopAppBar_GHTll3U(NpsHeaderLambdas.INSTANCE.getLambda$_937136728$app_release(),
                                null, ComposableLambdaKt.rememberComposableLambda(466732458, true, new ActionButtonLambda(4, onClick), composerImpl, 54), null,
                                0.0F, null, colors, null, composerImpl, 390, 186);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    int $dirty = (Integer) changedArg;
                    boolean changed = ($dirty & 3) != 2 ? true : fallback;
                    int forceFlag = $dirty & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (changed || !composerImpl.getSkipping()) {
                        int runtimeFlag = a0_2.a;
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        Color.Companion.getClass();
                        long navigationIconColor = d1_2.i;
                        TopAppBarColors colors = mi_2.topAppBarColors_5tl4gsc(this.backgroundColor, 0L, navigationIconColor, 0L, 0L, 0L, composerImpl, 384, 58);
                        // Like case 2, except that the title comes from NpsLandingLambdas and the
                        // action uses key -771130892 with ActionButtonLambda id 5.
                        g0_2.TopAppBar_GHTll3U(NpsLandingLambdas.INSTANCE.getLambda$1924687346$app_release(),
                                null, ComposableLambdaKt.rememberComposableLambda(-771130892, true, new ActionButtonLambda(5, onClick), composerImpl, 54), null,
                                0.0F, null, colors, null, composerImpl, 390, 186);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Reached by any id outside 0 to 5, and draws the same VerificationTopAppBar as ids 0
            // and 1.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int $dirty = (Integer) changedArg;
                    boolean changed = ($dirty & 3) != 2;
                    int forceFlag = $dirty & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (changed || !composerImpl.getSkipping()) {
                        int runtimeFlag = a0_2.a;
                        VerificationUiKt.VerificationTopAppBar_Iv8Zu3U(color, onClick, composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
