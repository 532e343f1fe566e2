/*
 * Stores the arguments for one of two composable calls and replays that call when Compose invokes
 * it with a composer and change flags. The constructor used fixes lambdaId: the first sets 0 and
 * later draws ChallengeSeeAllScreen, the second sets 1 and later draws SessionSearchBar. Three
 * Object fields are shared by both cases but hold different types in each, so invoke casts them
 * according to lambdaId, and each constructor must stay paired with its case.
 */
package com.albelix.v2.fitness.see_all;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.albelix.v2.fitness.see_all.vm.SeeAllViewModel;
import com.albelix.v2.sessions.ui.subviews.SessionSearchBarKt;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SeeAllScreenContent implements Function2 {

    public final int lambdaId;
    public final String firstText;
    public final String secondText;
    /**
     * Holds a String in case 0 but a Function0 in case 1, and invoke casts it by lambdaId.
     */
    public final Object textOrAction;
    /**
     * Holds a NavHostController in case 0 and the second Function0 in case 1.
     */
    public final Object navigatorOrAction;
    /**
     * Holds a SeeAllViewModel in case 0 and a Modifier in case 1.
     */
    public final Object viewModelOrModifier;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * The masks forwarded come from these saved fields, not from the flag argument passed to
     * invoke.
     */
    public final int $changed;
    public final int $default;

    public SeeAllScreenContent(String firstText, String secondText, String text, NavHostController navigator,
                               SeeAllViewModel seeAllViewModel, kotlin.jvm.functions.Function1 callback, int changed, int defaultMask) {
        this.lambdaId = 0;
        this.firstText = firstText;
        this.secondText = secondText;
        this.textOrAction = text;
        this.navigatorOrAction = navigator;
        this.viewModelOrModifier = seeAllViewModel;
        this.callback = callback;
        this.$changed = changed;
        this.$default = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.lambdaId) {
            case 0:
                {
                    String text = (String) this.textOrAction;
                    NavHostController navigator = (NavHostController) this.navigatorOrAction;
                    SeeAllViewModel viewModel = (SeeAllViewModel) this.viewModelOrModifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Bit 1 is ORed in before updateChangedFlags, so a saved $changed of 4 is
                    // passed in as 5.
                    int change = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    ChallengeSeeAllScreenKt.ChallengeSeeAllScreen(this.firstText, this.secondText, text, navigator,
                            viewModel, this.callback, composer, change, this.$default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 firstAction = (Function0) this.textOrAction;
                    Function0 secondAction = (Function0) this.navigatorOrAction;
                    Modifier modifier = (Modifier) this.viewModelOrModifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int change = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    // SessionSearchBar takes its arguments in a different order from
                    // ChallengeSeeAllScreen: first text, callback, second text, then the two
                    // actions and the modifier.
                    SessionSearchBarKt.SessionSearchBar(this.firstText, this.callback, this.secondText, firstAction,
                            secondAction, modifier, composer, change, this.$default);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Second constructor, which sets lambdaId to 1; its parameter order follows SessionSearchBar,
     * so the callback comes second here but sixth in the first constructor.
     */
    public SeeAllScreenContent(String firstText, kotlin.jvm.functions.Function1 callback, String secondText, Function0 firstAction,
                               Function0 secondAction, Modifier modifier,
                               int changedIndicator, int defaultMask) {
        this.lambdaId = 1;
        this.firstText = firstText;
        this.callback = callback;
        this.secondText = secondText;
        this.textOrAction = firstAction;
        this.navigatorOrAction = secondAction;
        this.viewModelOrModifier = modifier;
        this.$changed = changedIndicator;
        this.$default = defaultMask;
    }
}
