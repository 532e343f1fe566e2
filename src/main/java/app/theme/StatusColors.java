/*
 * Builds four status colour categories, each holding a dark, a light and a lighter shade resolved
 * from colour resources, and returns the same instances from its getters. The dark-theme
 * constructor reads the dark-mode resources and sets mode 0. The light-theme constructor reads the
 * plain resources and sets mode 1.
 */
package app.theme;

import com.albelix.abbeycroftleisure.R;

public final class StatusColors implements StatusColorProvider {

    /**
     * Each category is final and built once per instance, so repeated getter calls return the same
     * objects.
     */
    public final StatusColorCategory alert;
    public final StatusColorCategory info;
    public final StatusColorCategory success;
    public final StatusColorCategory warning;

    /**
     * Set only by the constructors: 0 for dark, 1 for light.
     */
    public final int mode;
    public StatusColors(DarkTheme resolver) {

        // The arguments are positional as dark, light, lighter. Swapping them changes what
        // StatusColorCategory returns, because its getBackground reads lighter while getMain,
        // getForeground and getColor read dark.
        this.alert = new StatusColorCategory(DarkTheme.resolveColor(resolver, R.color.colors_status_alert_dark_dm)
                , DarkTheme.resolveColor(resolver, R.color.colors_status_alert_light_dm)
                , DarkTheme.resolveColor(resolver, R.color.colors_status_alert_lighter_dm));
        this.info = new StatusColorCategory(DarkTheme.resolveColor(resolver, R.color.colors_status_info_dark_dm)
                , DarkTheme.resolveColor(resolver, R.color.colors_status_info_light_dm)
                , DarkTheme.resolveColor(resolver, R.color.colors_status_info_lighter_dm));
        this.success = new StatusColorCategory(DarkTheme.resolveColor(resolver, R.color.colors_status_success_dark_dm)
                , DarkTheme.resolveColor(resolver, R.color.colors_status_success_light_dm)
                , DarkTheme.resolveColor(resolver, R.color.colors_status_success_lighter_dm));
        // Each category takes three resolveColor calls, so each constructor makes twelve.
        this.warning =  new StatusColorCategory(DarkTheme.resolveColor(resolver, R.color.colors_status_warning_dark_dm)
                , DarkTheme.resolveColor(resolver, R.color.colors_status_warning_light_dm)
                , DarkTheme.resolveColor(resolver, R.color.colors_status_warning_lighter_dm));
        this.mode = 0;

    }

    @Override
    public final StatusColorCategory getAlert() {
        return alert;
    }

    @Override
    public final StatusColorCategory getInfo() {
        return info;
    }

    @Override
    public final StatusColorCategory getSuccess() {
        return success;
    }

    @Override
    public final StatusColorCategory getWarning() {
        return warning;
    }

    /**
     * Mirrors the dark constructor with the non-dark-mode resources; keep both constructors in the
     * same category and shade order.
     */
    public StatusColors(LightTheme resolver) {
        this.alert = new StatusColorCategory(LightTheme.resolveColor(resolver, R.color.colors_status_alert_dark)
                , LightTheme.resolveColor(resolver, R.color.colors_status_alert_light)
                , LightTheme.resolveColor(resolver, R.color.colors_status_alert_lighter));
        this.info = new StatusColorCategory(LightTheme.resolveColor(resolver, R.color.colors_status_info_dark)
                , LightTheme.resolveColor(resolver, R.color.colors_status_info_light)
                , LightTheme.resolveColor(resolver, R.color.colors_status_info_lighter));
        this.success = new StatusColorCategory(LightTheme.resolveColor(resolver, R.color.colors_status_success_dark)
                , LightTheme.resolveColor(resolver, R.color.colors_status_success_light)
                , LightTheme.resolveColor(resolver, R.color.colors_status_success_lighter));
        this.warning =  new StatusColorCategory(LightTheme.resolveColor(resolver, R.color.colors_status_warning_dark)
                , LightTheme.resolveColor(resolver, R.color.colors_status_warning_light)
                , LightTheme.resolveColor(resolver, R.color.colors_status_warning_lighter));
        this.mode = 1;

    }
}
