/*
 * Renders one of several small Compose button bodies, choosing the body by the integer fixed at
 * construction and wiring every body to the same stored click action. Callers wrap an instance as
 * a composable lambda, as SpotBookingContentLambda does for a top app bar navigation icon. Compose
 * then calls invoke with the composer and a changed mask. Each body first decides whether it may
 * skip, then either emits its button or skips to the end of its group.
 */
package com.albelix.mfClass.spotbooking;

import androidx.compose.foundation.z_2;
import androidx.compose.material3.j9_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.d1_2;

import app.ui.button.BackButtonKt;
import com.albelix.abbeycroftleisure.R;
import com.albelix.v2.login.ui.LoginComposableHolder;
import app.booking.ui3.BackIconLambdaCache;
import app.compose.navbar.MFANavigationBarKt;
import kotlin.Unit;

public final class ActionButtonLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the body in invoke: 0 and 1 emit an icon button with package-held icon content, 2 to
     * 5 the back button, 6 the navigation bar with the trial offer title, and any other value the
     * circular icon button.
     */
    public final int switching_field;
    /**
     * Passed unchanged to whichever button is emitted, so it runs on each tap whatever body is
     * selected.
     */
    public final kotlin.jvm.functions.Function0 onClick;

    public ActionButtonLambda(int i, kotlin.jvm.functions.Function0 action) {
        this.switching_field = i;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts false so that only the mask test below can force the body to run.
        boolean z = false;
        switch (this.switching_field) {
            case 0: {
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = ((Integer) obj2).intValue();
                // A value of 2 in the low two bits is the one case where skipping is allowed; for
                // example changed 6 gives 6 & 3 = 2 and may skip, while changed 1 gives 1 and
                // forces the body to run.
                if ((3 & changed) != 2) {
                    z = true;
                }
                // The body is emitted when the mask forbids skipping or the composer is not
                // currently skipping; otherwise skipToGroupEnd keeps the composer's position
                // consistent with the previous composition.
                if (z || !composer.getSkipping()) {
                    // Only the click action and the icon content are supplied; the remaining
                    // parameters are left null or false.
                    j9_2.IconButton(this.onClick, null, false, null, null, null, SpotBookingComposables.INSTANCE.getLambda$1307219219$app_release(), composer, 1572864, 62);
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
                    // Same as case 0 but takes its icon content from the login composable holder.
                    j9_2.IconButton(this.onClick, null, false, null, null, null, LoginComposableHolder.INSTANCE.getLambda$1342919797$app_release(), composer, 1572864, 62);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 2: {
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = ((Integer) obj2).intValue();
                if ((3 & changed) != 2) {
                    z = true;
                }
                if (z || !composer.getSkipping()) {
                    // Cases 2 through 5 emit the identical back button, so these selector values
                    // give the same result.
                    BackButtonKt.MFABackButton(this.onClick, androidx.compose.foundation.layout.f_2.d(Modifier.Companion, 12, 0.0f, 0.0f, 0.0f, 14), false, composer, 48, 4);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 3: {
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = ((Integer) obj2).intValue();
                if ((3 & changed) != 2) {
                    z = true;
                }
                if (z || !composer.getSkipping()) {
                    BackButtonKt.MFABackButton(this.onClick, androidx.compose.foundation.layout.f_2.d(Modifier.Companion, 12, 0.0f, 0.0f, 0.0f, 14), false, composer, 48, 4);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 4: {
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = ((Integer) obj2).intValue();
                if ((3 & changed) != 2) {
                    z = true;
                }
                if (z || !composer.getSkipping()) {
                    BackButtonKt.MFABackButton(this.onClick, androidx.compose.foundation.layout.f_2.d(Modifier.Companion, 12, 0.0f, 0.0f, 0.0f, 14), false, composer, 48, 4);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 5: {
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = ((Integer) obj2).intValue();
                if ((3 & changed) != 2) {
                    z = true;
                }
                if (z || !composer.getSkipping()) {
                    BackButtonKt.MFABackButton(this.onClick, androidx.compose.foundation.layout.f_2.d(Modifier.Companion, 12, 0.0f, 0.0f, 0.0f, 14), false, composer, 48, 4);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 6: {
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = ((Integer) obj2).intValue();
                if ((3 & changed) != 2) {
                    z = true;
                }
                if (z || !composer.getSkipping()) {
                    // The title is resolved from a string resource at composition time, so it
                    // follows the current configuration; the click action is passed as the bar's
                    // second argument.
                    MFANavigationBarKt.MFANavigationBar_cE_mTA8(r1.i_2.stringResource(R.string.trial_offer_lead_title, composer, 6), this.onClick, null, false, false, null, null, 0, composer, 0, 252);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            // Reached for 7 and any value not matched above, including negative values.
            default: {
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = ((Integer) obj2).intValue();
                if ((3 & changed) != 2) {
                    z = true;
                }
                if (z || !composer.getSkipping()) {
                    // Circular button with a translucent background.
                    Modifier modifier = androidx.compose.ui.draw.ClipKt.clip(androidx.compose.foundation.layout.g_2.size_3ABfNKs(androidx.compose.foundation.layout.f_2.padding_3ABfNKs(Modifier.Companion, 16), 40), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape());
                    Modifier backgroundModifier = z_2.a(modifier, d1_2.b(0.8f, d1_2.b));
                    // Unlike the other icon button bodies, this one passes the modifier built
                    // above and takes its icon content from the cached back icon lambda holder.
                    j9_2.IconButton(this.onClick, backgroundModifier, false, null, null, null, BackIconLambdaCache.INSTANCE.getLambda$_1821353613$app_release(), composer, 1572864, 60);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        // Every body returns Unit, whether it emitted its button or skipped.
        return Unit.INSTANCE;
    }
}
