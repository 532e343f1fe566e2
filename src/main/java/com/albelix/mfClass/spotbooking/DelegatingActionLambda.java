/*
 * Forwards a click to the spot booking view model, zooming in for selector 0 and zooming out for
 * any other selector value.
 */
package com.albelix.mfClass.spotbooking;

import kotlin.Unit;

public final class DelegatingActionLambda implements kotlin.jvm.functions.Function0 {
    public final int switching_field;
    public final SpotBookingViewModel target;

    public DelegatingActionLambda(SpotBookingViewModel spotBookingViewModel, int i) {
        this.switching_field = i;
        this.target = spotBookingViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.target.zoomIn();
                break;
            // Any value other than 0, such as 1 or -1, zooms out.
            default:
                this.target.zoomOut();
                break;
        }
        return Unit.INSTANCE;
    }
}
