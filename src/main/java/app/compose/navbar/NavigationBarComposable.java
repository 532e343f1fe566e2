/*
 * Captures the arguments of one MFANavigationBar_cE_mTA8 call so Compose can restart that
 * composable later with the same inputs. invoke ignores the incoming changed value and marks the
 * stored flags for forced recomposition. It then calls the composable again with the composer it
 * was given.
 */
package app.compose.navbar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import java.util.List;

import kotlin.Unit;

/**
 * Restart lambda that calls
 * {@code NavigationBarKt.MFANavigationBar_cE_mTA8(...)} again with the
 * captured arguments, the composer and the updated changed flags.
 */
public final class NavigationBarComposable implements kotlin.jvm.functions.Function2 {

    public final String title;
    public final kotlin.jvm.functions.Function0 icon;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final Shape shape;
    public final List items;
    public final int selectedIndex;
    /**
     * The caller's changed flags at capture time; invoke ORs in bit 0 before passing them on.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged, so arguments left at their defaults in the first call stay
     * defaulted on restart.
     */
    public final int defaultFlags;

    public NavigationBarComposable(
            String title,
            kotlin.jvm.functions.Function0 icon,
            Modifier modifier,
            boolean enabled,
            boolean selected,
            Shape shape,
            List items,
            int selectedIndex,
            int changedFlags,
            int defaultFlags
    ) {
        this.title = title;
        this.icon = icon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = shape;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Composer currentComposer = (Composer) composer;
        ((Integer) changedArg).intValue();
        // Setting bit 0 forces the restarted call to run instead of skipping; stored flags 4, for
        // example, become 5 before updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MFANavigationBarKt.MFANavigationBar_cE_mTA8(
                this.title,
                this.icon,
                this.modifier,
                this.enabled,
                this.selected,
                this.shape,
                this.items,
                this.selectedIndex,
                currentComposer,
                changed,
                this.defaultFlags
        );
        return Unit.INSTANCE;
    }

}
