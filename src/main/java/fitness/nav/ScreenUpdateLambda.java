/*
 * Composes one of three placeholder screens again when Compose restarts its scope. The original
 * changed flags and the kind selector are stored as fields for that restart.
 */
package fitness.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.screens2.ScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of the placeholder screens in ScreensKt; kind picks the screen composed again:
 * 2 Trending, 3 Badges, any other Home.
 */
public final class ScreenUpdateLambda implements Function2 {
    public final int changed;
    public final int kind;

    public ScreenUpdateLambda(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 forces the restarted screen to recompose.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // For example, kind 2 calls TrendingScreen, while kind 0 or kind 7 both fall through to
        // HomeScreen.
        switch (this.kind) {
            case 2:
                ScreensKt.TrendingScreen(composer, flags);
                break;
            case 3:
                ScreensKt.BadgesScreen(composer, flags);
                break;
            default:
                ScreensKt.HomeScreen(composer, flags);
                break;
        }
        // Returns Unit because Function2 must return an object.
        return Unit.INSTANCE;
    }
}
