/*
 * Holds three captured arguments, two int words and a case selector. On invoke it casts the slots
 * for the composable chosen by caseIndex, calls it with the given Composer and returns
 * Unit.INSTANCE. Most branches send updateChangedFlags(changed | 1) as the flag word and
 * defaultFlags last. Cases 2 and 5 instead pass changed as the callee's second argument and end
 * with a flag word built from defaultFlags. Fixed-case constructors store each argument in the
 * slot their branch reads it from; the general ones rely on the caller to match caseIndex with
 * slot contents, and a non-null mismatch throws ClassCastException only when invoke casts it.
 */
package app.screens;

import app.screens.c_2;
import app.screens.t_2;

import androidx.compose.foundation.lazy.layout.r1_2;
import androidx.compose.foundation.lazy.layout.t1_2;
import androidx.compose.material3.dg_2;
import androidx.compose.material3.hg_2;
import androidx.compose.material3.l0_2;
import androidx.compose.material3.p5_2;
import androidx.compose.material3.v3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.albelix.v2.fitness.explore.ExploreViewsKt;
import com.albelix.v2.login.model.VerificationStrings;
import com.albelix.v2.login.ui.EmailInfoSectionKt;
import com.albelix.v2.memberShip.ui.MembershipUiKt;
import com.albelix.v2.sessions.ui.subviews.ErrorViewKt;

import app.explore.ExploreResponse;

import app.theme.ColorScheme;

import kotlin.Unit;

public final class ComposableWrapperLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Values 0 through 9 have their own branches; any other value runs the retry button branch.
     */
    public final int caseIndex;
    /**
     * An untyped slot. It is read as a Modifier in most branches, but as the email String in case
     * 8, and case 2 passes it to the pinnable item call without any cast.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * In cases 2 and 5 this is not a flag word; it is passed as the callee's plain int second
     * argument. Elsewhere it gets its low bit set, so a stored 4 is sent as updateChangedFlags(5).
     */
    public final int changed;
    /**
     * Passed last in most branches. In cases 2 and 5 it becomes the flag word instead, so a stored
     * 8 is sent as updateChangedFlags(9), and no separate trailing value follows.
     */
    public final int defaultFlags;

    /**
     * Takes caseIndex from the caller, with ints and slots interleaved. The slots come in
     * firstArg, secondArg, thirdArg order, which is how cases 0, 8 and 9 pass them on.
     */
    public ComposableWrapperLambda(int changed, Object firstArg, int defaultFlags, Object secondArg, int caseIndex, Object thirdArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes caseIndex from the caller. The order secondArg, firstArg, thirdArg is the call order
     * of cases 1, 4, 6 and the default branch, where the modifier sits between the other two
     * arguments.
     */
    public ComposableWrapperLambda(Object secondArg, Modifier firstArg, Object thirdArg, int changed, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 5. The int named changed is later handed to the toggle button as its
     * second argument, while defaultFlags supplies the flag word, so these two ints must not be
     * swapped at the call site.
     */
    public ComposableWrapperLambda(Modifier firstArg, int changed, kotlin.jvm.functions.Function1 thirdArg, v3_2 secondArg, int defaultFlags) {
        this.caseIndex = 5;
        this.firstArg = firstArg;
        this.changed = changed;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 3. The block goes in thirdArg and the content in secondArg, so case 3 can
     * pass modifier, block and content in that order.
     */
    public ComposableWrapperLambda(Modifier firstArg, kotlin.jvm.functions.Function1 thirdArg, kotlin.jvm.functions.Function2 secondArg, int changed, int defaultFlags) {
        this.caseIndex = 3;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 7. The three parameters come in the order the explore success view
     * receives them.
     */
    public ComposableWrapperLambda(ExploreResponse secondArg, h4.e0_2 thirdArg, Modifier firstArg, int changed, int defaultFlags) {
        this.caseIndex = 7;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 2. firstArg stays an Object because case 2 forwards it uncast, and
     * changed travels as the pinnable item call's second argument.
     */
    public ComposableWrapperLambda(Object firstArg, int changed, t1_2 secondArg, kotlin.jvm.functions.Function2 thirdArg, int defaultFlags) {
        this.caseIndex = 2;
        this.firstArg = firstArg;
        this.changed = changed;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.defaultFlags = defaultFlags;
    }

    // Each case re-invokes one composable with the captured arguments and updated change flags.
    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // No state changes between calls, so repeated invokes repeat the same call. Null slots
        // pass their casts and reach the callee as null.
        switch (this.caseIndex) {
            case 0: {
                Modifier modifier = (Modifier) this.firstArg;
                c_2 colors = (c_2) this.secondArg;
                kotlin.jvm.functions.Function1 builder = (kotlin.jvm.functions.Function1) this.thirdArg;
                // The composer argument must be a Composer and the second argument an Integer. The
                // unboxed value is discarded, but the cast still throws if something else is
                // passed.
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // The low bit is set on the captured flag word before it goes through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. The
                // same pattern repeats in every case that follows.
                t_2.ContextMenuColumnBuilder(modifier, colors, builder, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                c_2 colors = (c_2) this.secondArg;
                Modifier modifier = (Modifier) this.firstArg;
                kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.thirdArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                t_2.ContextMenuColumn(colors, modifier, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 2: {
                t1_2 pinnedItems = (t1_2) this.secondArg;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.thirdArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // In this case, defaultFlags, not changed, is the word that gets the low bit and
                // goes through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. changed is passed positionally as the callee's second
                // argument.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                r1_2.LazyLayoutPinnableItem(this.firstArg, this.changed, pinnedItems, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }

            case 3: {
                Modifier modifier = (Modifier) this.firstArg;
                kotlin.jvm.functions.Function1 block = (kotlin.jvm.functions.Function1) this.thirdArg;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.secondArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                androidx.compose.foundation.text.contextmenu.internal.j_2.ProvidePlatformTextContextMenuToolbar(modifier, block, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 4: {
                kotlin.jvm.functions.Function3 badge = (kotlin.jvm.functions.Function3) this.secondArg;
                Modifier modifier = (Modifier) this.firstArg;
                kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.thirdArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                l0_2.BadgedBox(badge, modifier, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 5: {
                Modifier modifier = (Modifier) this.firstArg;
                kotlin.jvm.functions.Function1 onDisplayModeChange = (kotlin.jvm.functions.Function1) this.thirdArg;
                v3_2 config = (v3_2) this.secondArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // As in case 2, defaultFlags with its low bit set becomes the final flag word and
                // changed goes in as the second argument, so a stored defaultFlags of 0 is sent as
                // updateChangedFlags(1).
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                p5_2.DisplayModeToggleButton_iUJLfQg(modifier, this.changed, onDisplayModeChange, config, composer, updatedFlags);
                return Unit.INSTANCE;
            }

            case 6: {
                hg_2 hostState = (hg_2) this.secondArg;
                Modifier modifier = (Modifier) this.firstArg;
                kotlin.jvm.functions.Function3 snackbar = (kotlin.jvm.functions.Function3) this.thirdArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                dg_2.SnackbarHost(hostState, modifier, snackbar, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 7: {
                ExploreResponse exploreResponse = (ExploreResponse) this.secondArg;
                // The navigation object comes from a different package than the modifier type,
                // even though both share the simple name Modifier. Importing one would shadow the
                // other.
                h4.e0_2 navController = (h4.e0_2) this.thirdArg;
                Modifier modifier = (Modifier) this.firstArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ExploreViewsKt.ExploreSuccessView(exploreResponse, navController, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 8: {
                // Unlike most cases, firstArg holds a String here, the email, rather than a
                // modifier.
                String email = (String) this.firstArg;
                kotlin.jvm.functions.Function0 onAction = (kotlin.jvm.functions.Function0) this.secondArg;
                VerificationStrings verificationStrings = (VerificationStrings) this.thirdArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                EmailInfoSectionKt.EmailInfoSection(email, onAction, verificationStrings, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 9: {
                Modifier modifier = (Modifier) this.firstArg;
                // The two Strings in secondArg and thirdArg share a type, so swapping them passes
                // every cast; only slot order keeps title before subtitle.
                String title = (String) this.secondArg;
                String subtitle = (String) this.thirdArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                MembershipUiKt.MemberInfoSection(modifier, title, subtitle, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            default: {
                // Any caseIndex other than 0 to 9 reaches this branch. Here a non-null secondArg
                // that is not a Function0 fails the first cast.
                kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) this.secondArg;
                Modifier modifier = (Modifier) this.firstArg;
                ColorScheme colorScheme = (ColorScheme) this.thirdArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ErrorViewKt.MFARetryButton(onRetry, modifier, colorScheme, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
