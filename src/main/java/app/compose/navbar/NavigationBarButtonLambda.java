/*
 * Captures the arguments of one MFANavigationBarButton_au3_HiA call so Compose can restart that
 * composable later with the same inputs. invoke ignores the incoming changed value and marks the
 * stored flags for forced recomposition. It then calls the composable again with the composer it
 * was given.
 */
package app.compose.navbar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda that calls
 * {@code NavigationBarButtonKt.MFANavigationBarButton_au3_HiA(...)} again
 * with the captured arguments, the composer and the updated changed flags.
 */
public final class NavigationBarButtonLambda implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function0 config;
    public final androidx.compose.ui.graphics.painter.Painter painter;
    public final String label;
    public final Modifier modifier;
    public final boolean selected;
    public final String contentDescription;
    public final float iconSize;
    /**
     * The caller's changed flags at capture time; invoke ORs in bit 0 before passing them on.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged, so arguments left at their defaults in the first call stay
     * defaulted on restart.
     */
    public final int defaultFlags;

    public NavigationBarButtonLambda(
            kotlin.jvm.functions.Function0 config,
            androidx.compose.ui.graphics.painter.Painter painter,
            String label,
            Modifier modifier,
            boolean selected,
            String contentDescription,
            float iconSize,
            int changedFlags,
            int defaultFlags
    ) {
        this.config = config;
        this.painter = painter;
        this.label = label;
        this.modifier = modifier;
        this.selected = selected;
        this.contentDescription = contentDescription;
        this.iconSize = iconSize;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Composer currentComposer = (Composer) composer;
        ((Integer) changedArg).intValue();
        // Setting bit 0 forces the restarted call to run instead of skipping; stored flags 6, for
        // example, become 7 before updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavigationBarButtonKt.MFANavigationBarButton_au3_HiA(
                this.config,
                this.painter,
                this.label,
                this.modifier,
                this.selected,
                this.contentDescription,
                this.iconSize,
                currentComposer,
                changed,
                this.defaultFlags
        );
        return Unit.INSTANCE;
    }

}
