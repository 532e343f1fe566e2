package app.compose.navbar;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;
import androidx.compose.ui.e0_2;
import androidx.compose.ui.graphics.d1_2;

import java.util.List;

import xm.v0_2;

/**
 * Restart lambda that calls
 * {@code NavigationBarKt.MFANavigationBar_cE_mTA8(...)} again with the
 * captured arguments, the composer and the updated changed flags.
 */
public final class NavigationBarComposable implements ln.e {

    public final String title;
    public final ln.a_2 icon;
    public final e0_2 modifier;
    public final boolean enabled;
    public final boolean selected;
    public final d1_2 shape;
    public final List items;
    public final int selectedIndex;
    public final int changedFlags;
    public final int defaultFlags;

    public NavigationBarComposable(
            String title,
            ln.a_2 icon,
            e0_2 modifier,
            boolean enabled,
            boolean selected,
            d1_2 shape,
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
        v_2 currentComposer = (v_2) composer;
        ((Integer) changedArg).intValue();
        // Forcing bit 1 makes the restarted call recompose; the incoming changedArg is ignored.
        int changed = z3_2.a(this.changedFlags | 1);
        NavigationBarKt.MFANavigationBar_cE_mTA8(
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
        // Returns the unit instance as the lambda result.
        return v0_2.INSTANCE;
    }

}
