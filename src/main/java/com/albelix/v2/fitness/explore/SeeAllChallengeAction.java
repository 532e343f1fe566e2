/*
 * Wraps the see-all navigation for one explore challenge widget as a no-argument function, so UI
 * code can hold it and run it later. Invoking it reads the widget's name and id at call time
 * rather than at construction, builds the route and asks the NavController to navigate.
 */
package com.albelix.v2.fitness.explore;

import android.net.Uri;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.challenge3.ChallengeRoute;
import app.explore.ExploreChallengeWidget;

public final class SeeAllChallengeAction implements Function0 {

    /**
     * Selects the branch in invoke; 0 and any other value run the same navigation steps.
     */
    public final int lambdaId;
    public final ExploreChallengeWidget challenge;
    public final NavController navigator;

    public SeeAllChallengeAction(ExploreChallengeWidget exploreChallengeWidget, NavController navigator, int i) {
        this.lambdaId = i;
        this.challenge = exploreChallengeWidget;
        this.navigator = navigator;
    }

    /**
     * Builds a route from the key, name and id, for example key "k", name "Run" and id "7" give
     * "k/Run/7". The name is encoded so reserved characters such as "/" stay in one path segment.
     */
    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                {
                    ExploreChallengeWidget widget = this.challenge;
                    widget.getId();
                    System.out.getClass();
                    widget.getName();
                    System.out.getClass();
                    // Route format: <key>/<name>/<id>
                    String route = ChallengeRoute.SEE_ALL_CHALLENGE.getKey() + "/" + Uri.encode(widget.getName()) + "/" + widget.getId();
                    // Navigation is a side effect, and Unit.INSTANCE is returned because Function0
                    // must return an Object.
                    this.navigator.navigate(route);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ExploreChallengeWidget widget = this.challenge;
                    widget.getId();
                    System.out.getClass();
                    widget.getName();
                    System.out.getClass();
                    // Same route as the 0 branch: the key, the encoded name and the id joined by
                    // slashes.
                    String route = ChallengeRoute.SEE_ALL_CHALLENGE.getKey() + "/" + Uri.encode(widget.getName()) + "/" + widget.getId();
                    this.navigator.navigate(route);
                    return Unit.INSTANCE;
                }
        }
    }
}
