/*
 * Supplies Compose content built from a label and an action, choosing a body by the selector: a
 * top app bar, a navigation bar, or the cart action button. The top app bar body nests a
 * DynamicTextContent title and an ActionButtonLambda icon, so the stored action travels down to
 * that icon button's click. Except for the cart body, each body checks the changed mask and
 * whether the composer is skipping before emitting anything.
 */
package com.albelix.mfClass.spotbooking;

import androidx.compose.material3.g0_2;
import androidx.compose.material3.mi_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Shape;

import com.albelix.v2.cart.ui.CartScreenKt;
import app.compose.navbar.DynamicTextContent;
import app.compose.navbar.MFANavigationBarKt;
import kotlin.Unit;

public final class SpotBookingContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * May be null; the navigation bar bodies substitute an empty string, while the top app bar and
     * cart bodies pass it on as is.
     */
    public final String label;
    public final int switching_field;
    public final kotlin.jvm.functions.Function0 onBack;

    // This constructor always selects the cart action button body.
    public SpotBookingContentLambda(String str, kotlin.jvm.functions.Function0 action, int i) {
        this.switching_field = 2;
        this.label = str;
        this.onBack = action;
    }

    /**
     * The byte parameter is not read; it separates this overload from the three-argument one,
     * letting callers pick any selector.
     */
    public SpotBookingContentLambda(String str, kotlin.jvm.functions.Function0 action, int i, byte b) {
        this.switching_field = i;
        this.label = str;
        this.onBack = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = false;
        switch (this.switching_field) {
            case 0: {
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = ((Integer) obj2).intValue();
                if ((3 & changed) != 2) {
                    z = true;
                }
                if (z || !composer.getSkipping()) {
                    // Both nested lambdas are remembered against the composer under fixed keys, so
                    // recomposition reuses the lambda objects rather than allocating new ones.
                    androidx.compose.runtime.internal.ComposableLambda title = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(767771059, true, new DynamicTextContent(this.label, 1, (byte) 0), composer, 54);
                    // Selector 0 of ActionButtonLambda renders an icon button whose click runs
                    // this onBack.
                    androidx.compose.runtime.internal.ComposableLambda navigationIcon = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1162730767, true, new ActionButtonLambda(0, this.onBack), composer, 54);
                    // The title and navigation icon lambdas built above are the only content slots
                    // filled; the other slots are null or zero.
                    g0_2.TopAppBar_GHTll3U(title, null, navigationIcon, null, 0.0f, null, mi_2.INSTANCE.topAppBarColors_5tl4gsc(androidx.compose.ui.graphics.d1_2.e, 0L, androidx.compose.ui.graphics.d1_2.b, androidx.compose.ui.graphics.d1_2.b, 0L, 0L, composer, 3462, 50), null, composer, 390, 186);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = ((Integer) obj2).intValue();
                if ((3 & changed) != 2) {
                    z = true;
                }
                if (z || !composer.getSkipping()) {
                    // A null label becomes an empty string, so the bar shows an empty title rather
                    // than failing.
                    MFANavigationBarKt.MFANavigationBar_cE_mTA8(this.label == null ? "" : this.label, this.onBack, null, false, false, null, null, 0, composer, 0, 252);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 2:
                ((Integer) obj2).intValue();
                // This body has no skip check: the cart button is always called, with changed
                // flags derived from 1.
                CartScreenKt.ActionButton(this.label, this.onBack, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            // Any selector other than 0, 1 or 2 renders the same navigation bar as case 1.
            default: {
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = ((Integer) obj2).intValue();
                if ((3 & changed) != 2) {
                    z = true;
                }
                if (z || !composer.getSkipping()) {
                    MFANavigationBarKt.MFANavigationBar_cE_mTA8(this.label == null ? "" : this.label, this.onBack, null, false, false, null, null, 0, composer, 0, 252);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
