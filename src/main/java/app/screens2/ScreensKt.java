/*
 * Three screens, each drawing one line of Material3 text that names the screen inside a Compose
 * restart group. Each screen follows the same order: start the group with its own key, then either
 * draw the text or skip to the group end. Last, it ends the group and, if the runtime returns a
 * scope, registers a ScreenUpdateLambda so the screen can run again later.
 */
package app.screens2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.a0_2;

import fitness.nav.ScreenUpdateLambda;

public abstract class ScreensKt {
    public static final void BadgesScreen(Composer composer, int $changed) {
        Composer $composer2 = composer.startRestartGroup(-1151475840);
        // Any nonzero $changed bit forces the text to be drawn, even when the composer is
        // skipping.
        boolean changed = $changed != 0;
        int flags = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer2;
        if (changed || !composerImpl.getSkipping()) {
            int runtimeFlag = a0_2.a;
            androidx.compose.material3.nh_2.Text_Nvy7gAk("Badges Screen", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
        } else {
            // Nothing changed and the composer may skip, so the earlier output for this group is
            // kept.
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope tmpEndRestartGroup = composerImpl.endRestartGroup();
        // endRestartGroup can return null; in that case no restart callback is registered.
        if (tmpEndRestartGroup != null) {
            // The second argument differs for each screen here: 3 for badges, 4 for home and 2 for
            // trending.
            tmpEndRestartGroup.updateScope(new ScreenUpdateLambda($changed, 3));
        }
    }

    public static final void HomeScreen(Composer composer, int $changed) {
        Composer $composer2 = composer.startRestartGroup(1613571823);
        boolean changed = $changed != 0;
        int flags = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer2;
        if (changed || !composerImpl.getSkipping()) {
            int runtimeFlag = a0_2.a;
            androidx.compose.material3.nh_2.Text_Nvy7gAk("Home Screen", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope tmpEndRestartGroup = composerImpl.endRestartGroup();
        if (tmpEndRestartGroup != null) {
            tmpEndRestartGroup.updateScope(new ScreenUpdateLambda($changed, 4));
        }
    }

    public static final void TrendingScreen(Composer composer, int $changed) {
        Composer $composer2 = composer.startRestartGroup(-40134987);
        boolean changed = $changed != 0;
        int flags = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer2;
        if (changed || !composerImpl.getSkipping()) {
            int runtimeFlag = a0_2.a;
            androidx.compose.material3.nh_2.Text_Nvy7gAk("Trending Screen", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope tmpEndRestartGroup = composerImpl.endRestartGroup();
        if (tmpEndRestartGroup != null) {
            tmpEndRestartGroup.updateScope(new ScreenUpdateLambda($changed, 2));
        }
    }
}
