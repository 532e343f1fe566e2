/*
 * Packages a call on an e0_2 navigator as a no-argument function, with lambdaId, fixed at
 * construction, picking which call runs.
 */
package com.albelix.v2.fitness.see_all;

import h4.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeeAllNavigationAction implements Function0 {

    public final int lambdaId;
    public final e0_2 navigator;

    public SeeAllNavigationAction(e0_2 navigator, int i) {
        this.lambdaId = i;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Id 0 calls i() and returns Unit, id 1 returns what e0_2.a gives, and any other id
        // returns what e0_2.b gives.
        switch (this.lambdaId) {
            case 0:
                this.navigator.i();
                return Unit.INSTANCE;
            case 1:
                return e0_2.a(this.navigator);
            default:
                return e0_2.b(this.navigator);
        }
    }
}
