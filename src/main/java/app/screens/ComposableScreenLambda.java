/*
 * Holds four captured arguments, two int flag words and a case selector. On invoke it re-issues
 * the one composable call chosen by caseIndex. It casts the four Object slots to that callee's
 * parameter types, passes the given Composer, sets the low bit of changed before running it
 * through updateChangedFlags, forwards defaultFlags as is, and returns Unit.INSTANCE. All fields
 * are final and set only by the constructors, so every invoke on one instance replays the same
 * call with the same arguments. The slot a value must sit in depends on the case, so a
 * constructor, its caseIndex and the matching branch have to agree; a mismatched non-null value
 * fails with ClassCastException when invoke casts it, not when the object is built.
 */
package app.screens;

import app.screens.t_2;

import app.activitygrid.ExploreBannerCarouselKt;

import android.graphics.Bitmap;

import androidx.compose.foundation.lazy.layout.i1_2;
import androidx.compose.foundation.lazy.layout.x1_2;
import androidx.compose.material3.cf_2;
import androidx.compose.material3.l9_2;
import androidx.compose.material3.qa_2;
import androidx.compose.material3.u2_2;
import androidx.compose.material3.ui_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.k1_2;
import androidx.compose.ui.window.h1_2;

import com.albelix.mfClass.spotbooking.SpotBookingKt;
import com.albelix.mfClass.spotbooking.SpotBookingViewModel;
import com.albelix.v2.appointments.ui.AppointmentTypesScreenKt;
import com.albelix.v2.appointments.viewmodel.AppointmentTypesViewModel;
import com.albelix.v2.fitness.challenges.ChallengesScreenKt;
import com.albelix.v2.fitness.challenges.vm.ChallengesViewModel;
import com.albelix.v2.fitness.explore.ExploreViewsKt;
import com.albelix.v2.fitness.explore.vm.ExploreViewModel;
import com.albelix.v2.memberShip.ui.MembershipUiKt;
import com.albelix.v2.occupancyTrend.ui.OccupancyTrendChartKt;
import com.albelix.v2.sessionDetail.subviews.ReadMorePopupKt;
import com.albelix.v2.sessions.ui.SessionsNavGraphKt;
import com.albelix.v2.sessions.viewmodel.SessionListActions;
import com.albelix.v2.raldelor.ui.WelvaNorDetailScreenKt;
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel;

import daterange.DateRangeViewKt;

import app.explore.ExploreChallengeWidget;

import java.time.LocalDate;

import membership.MembershipCardModel;

import app.nps.NpsScoreCardKt;

import trend.OccupancyTrendUiState;

import app.theme.ColorScheme;

import kotlin.Unit;

public final class ComposableScreenLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Selects the switch branch in invoke. Values 0 through 14 each have their own branch; 15 and
     * any other value, negative ones included, run the date range branch.
     */
    public final int caseIndex;
    /**
     * The four slots carry no fixed type, and each case casts them differently. For example,
     * firstArg is a Modifier in cases 0, 1, 2, 8, 9, 13, 14 and the default branch, but the body
     * text String in case 10, the module object in case 11 and the close callback in case 12.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Change bits for the callee's arguments. invoke ORs in 1 before updateChangedFlags, so a
     * stored 6 is sent as updateChangedFlags(7), and a stored 7 is sent the same way.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the callee's last argument in every branch.
     */
    public final int defaultFlags;

    /**
     * Fixes caseIndex at 1 for the lazy layout call. The first parameter is stored in thirdArg,
     * and case 1 passes thirdArg as LazyLayout's first argument, so the parameter order here
     * matches the call order even though the slot names do not.
     */
    public ComposableScreenLambda(kotlin.jvm.functions.Function0 thirdArg, Modifier firstArg, x1_2 secondArg, i1_2 fourthArg, int changed, int defaultFlags) {
        this.caseIndex = 1;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes caseIndex from the caller. Parameters run secondArg, thirdArg, firstArg, fourthArg,
     * which is the order in which cases 0, 3, 4, 6, 7, 11 and 12 hand their slots to the callee,
     * so arguments can be listed in the callee's own order for those cases.
     */
    public ComposableScreenLambda(Object secondArg, Object thirdArg, Object firstArg, Object fourthArg, int changed, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Works like the seven-argument constructor but puts fourthArg before firstArg, the call order
     * used by cases 2, 5, 13, 14 and the default branch. The boolean is not stored. It only gives
     * this overload a signature distinct from the one above, since both otherwise take four
     * Objects and three ints.
     */
    public ComposableScreenLambda(Object secondArg, Object thirdArg, Object fourthArg, Object firstArg, int changed, int defaultFlags, int caseIndex, boolean fourthBeforeFirst) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 8. The parameter order matches the BarcodeSection call in case 8, and
     * each slot is read under its own name.
     */
    public ComposableScreenLambda(Modifier firstArg, Bitmap secondArg, String thirdArg, MembershipCardModel.BarCodeType fourthArg, int changed, int defaultFlags) {
        this.caseIndex = 8;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 9. The two kotlin.jvm.functions.Function1 callbacks share a type, so the compiler cannot catch
     * swapping them at this call site. Case 9 reads fourthArg as the selection callback and
     * thirdArg as the action callback.
     */
    public ComposableScreenLambda(OccupancyTrendUiState secondArg, kotlin.jvm.functions.Function1 fourthArg, kotlin.jvm.functions.Function1 thirdArg, Modifier firstArg, int changed, int defaultFlags) {
        this.caseIndex = 9;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 10. The second parameter, the body text, lands in firstArg, and case 10
     * reads it back as the popup's second argument, so the parameter order here equals the popup's
     * argument order.
     */
    public ComposableScreenLambda(String secondArg, String firstArg, kotlin.jvm.functions.Function0 thirdArg, ColorScheme fourthArg, int changed, int defaultFlags) {
        this.caseIndex = 10;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    // Each case re-invokes one composable with the captured arguments and updated change flags.
    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // The switch is the only work done. Nothing is cached between calls, and each branch ends
        // by returning Unit.INSTANCE. A slot holding null passes its cast and reaches the callee
        // as null; a non-null value of the wrong type throws ClassCastException before the callee
        // runs.
        switch (this.caseIndex) {
            case 0: {
                h1_2 positionProvider = (h1_2) this.secondArg;
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.thirdArg;
                Modifier modifier = (Modifier) this.firstArg;
                kotlin.jvm.functions.Function1 contentBuilder = (kotlin.jvm.functions.Function1) this.fourthArg;
                // The composer must be a Composer and the second argument an Integer. The unboxed value
                // is discarded, but the casts still throw on any other type.
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // Every case passes changed with its low bit set through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags as the flags word,
                // and defaultFlags unchanged as the last argument.
                t_2.ContextMenuPopup(positionProvider, onDismiss, modifier, contentBuilder, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                kotlin.jvm.functions.Function0 itemProvider = (kotlin.jvm.functions.Function0) this.thirdArg;
                Modifier modifier = (Modifier) this.firstArg;
                x1_2 prefetchState = (x1_2) this.secondArg;
                i1_2 measurePolicy = (i1_2) this.fourthArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                androidx.compose.foundation.lazy.layout.h1_2.LazyLayout(itemProvider, modifier, prefetchState, measurePolicy, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            // The content description sits in fourthArg and the modifier in firstArg, yet they are
            // passed third and fourth, matching the fourth-before-first constructor's parameter
            // order.
            case 2: {
                androidx.compose.ui.graphics.painter.e painter = (androidx.compose.ui.graphics.painter.e) this.secondArg;
                k1_2 tint = (k1_2) this.thirdArg;
                String contentDescription = (String) this.fourthArg;
                Modifier modifier = (Modifier) this.firstArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                l9_2.Icon(painter, tint, contentDescription, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 3: {
                u2_2 colors = (u2_2) this.secondArg;
                cf_2 shapes = (cf_2) this.thirdArg;
                // Typography is read from firstArg, the slot that most other cases use for a
                // modifier, so a modifier stored there for this case fails the cast.
                ui_2 typography = (ui_2) this.firstArg;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.fourthArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                qa_2.MaterialTheme(colors, shapes, typography, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 4: {
                String title = (String) this.secondArg;
                kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.thirdArg;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.firstArg;
                SpotBookingViewModel spotBookingViewModel = (SpotBookingViewModel) this.fourthArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                SpotBookingKt.SpotBookingScreen(title, onBack, content, spotBookingViewModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 5: {
                AppointmentTypesViewModel appointmentTypesViewModel = (AppointmentTypesViewModel) this.secondArg;
                kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.thirdArg;
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.fourthArg;
                String title = (String) this.firstArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                AppointmentTypesScreenKt.AppointmentTypesScreen(appointmentTypesViewModel, onBack, onSelect, title, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            // firstArg holds the navigation controller here and in case 7, cast to the same type
            // in both, while the view model moves between thirdArg here and fourthArg there.
            case 6: {
                String title = (String) this.secondArg;
                ChallengesViewModel challengesViewModel = (ChallengesViewModel) this.thirdArg;
                h4.e0_2 navController = (h4.e0_2) this.firstArg;
                kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) this.fourthArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ChallengesScreenKt.ChallengesScreen(title, challengesViewModel, navController, onEvent, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 7: {
                String title = (String) this.secondArg;
                String subtitle = (String) this.thirdArg;
                h4.e0_2 navController = (h4.e0_2) this.firstArg;
                ExploreViewModel exploreViewModel = (ExploreViewModel) this.fourthArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ExploreViewsKt.ExploreScreen(title, subtitle, navController, exploreViewModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 8: {
                Modifier modifier = (Modifier) this.firstArg;
                Bitmap barcodeBitmap = (Bitmap) this.secondArg;
                String code = (String) this.thirdArg;
                MembershipCardModel.BarCodeType barCodeType = (MembershipCardModel.BarCodeType) this.fourthArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                MembershipUiKt.BarcodeSection(modifier, barcodeBitmap, code, barCodeType, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 9: {
                OccupancyTrendUiState occupancyTrendUiState = (OccupancyTrendUiState) this.secondArg;
                kotlin.jvm.functions.Function1 onSelection = (kotlin.jvm.functions.Function1) this.fourthArg;
                kotlin.jvm.functions.Function1 onAction = (kotlin.jvm.functions.Function1) this.thirdArg;
                Modifier modifier = (Modifier) this.firstArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                OccupancyTrendChartKt.OccupancyTrendChartContentImpl(occupancyTrendUiState, onSelection, onAction, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            // firstArg carries a String here, so a Modifier placed in that slot for this case
            // fails the cast.
            case 10: {
                String title = (String) this.secondArg;
                String text = (String) this.firstArg;
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.thirdArg;
                ColorScheme colorScheme = (ColorScheme) this.fourthArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ReadMorePopupKt.MFAReadMorePopup(title, text, onDismiss, colorScheme, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            // The route String is read from fourthArg and passed as the last of the four
            // arguments, after the module taken from firstArg.
            case 11: {
                androidx.navigation.NavHostController navController = (androidx.navigation.NavHostController) this.secondArg;
                SessionListActions sessionListActions = (SessionListActions) this.thirdArg;
                com.albelix.module.Module module = (com.albelix.module.Module) this.firstArg;
                String route = (String) this.fourthArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                SessionsNavGraphKt.SessionsNavGraph(navController, sessionListActions, module, route, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            // Both Function0 callbacks share a type, so onBack in thirdArg and onClose in firstArg
            // could be swapped without any cast failing; only their slots keep them apart.
            case 12: {
                WelvaNorViewModel welvaNorViewModel = (WelvaNorViewModel) this.secondArg;
                kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.thirdArg;
                kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) this.firstArg;
                kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) this.fourthArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                WelvaNorDetailScreenKt.WelvaNorDetailScreen(welvaNorViewModel, onBack, onClose, onEvent, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            // As in cases 2, 5, 14 and the default branch, the modifier comes from firstArg but is
            // passed as the fourth argument.
            case 13: {
                ExploreChallengeWidget exploreChallengeWidget = (ExploreChallengeWidget) this.secondArg;
                kotlin.jvm.functions.Function0 onSeeAll = (kotlin.jvm.functions.Function0) this.thirdArg;
                kotlin.jvm.functions.Function1 onItemClick = (kotlin.jvm.functions.Function1) this.fourthArg;
                Modifier modifier = (Modifier) this.firstArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                ExploreBannerCarouselKt.ExploreBannerCarouselWidget(exploreChallengeWidget, onSeeAll, onItemClick, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            // The score is a boxed Integer, so a null in secondArg reaches the card as null rather
            // than failing, because casting null never throws.
            case 14: {
                Integer score = (Integer) this.secondArg;
                ColorScheme colorScheme = (ColorScheme) this.thirdArg;
                kotlin.jvm.functions.Function1 onScoreSelected = (kotlin.jvm.functions.Function1) this.fourthArg;
                Modifier modifier = (Modifier) this.firstArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                NpsScoreCardKt.NPSScoreCard(score, colorScheme, onScoreSelected, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }

            // The default branch covers index 15 and every unlisted value. It requires two
            // LocalDate values, a androidx.compose.ui.text.TextStyle style and a modifier in secondArg, thirdArg, fourthArg
            // and firstArg respectively.
            default: {
                // A caseIndex outside 0 to 14 lands here too. Such a value fails on this first
                // cast unless secondArg is a LocalDate or null.
                LocalDate startDate = (LocalDate) this.secondArg;
                LocalDate endDate = (LocalDate) this.thirdArg;
                androidx.compose.ui.text.TextStyle textStyle = (androidx.compose.ui.text.TextStyle) this.fourthArg;
                Modifier modifier = (Modifier) this.firstArg;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                DateRangeViewKt.DateRangeView(startDate, endDate, textStyle, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
