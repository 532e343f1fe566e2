/*
 * Resolves seven colour ints from dark- or light-theme resources and serves them through both the
 * secondary-colour and the tint-and-shade interfaces. Each constructor's mode picks the resource
 * family: dark mode 1 or light mode 3 loads the tint-and-shade colours, and any other mode loads
 * the secondary info, alert and success colours into the same fields. So getAlert returns the
 * secondary alert colour in one family and the tint03 colour in the other. The fields are named
 * after the tint-and-shade slots.
 */
package app.theme;

import com.albelix.abbeycroftleisure.R;

/**
 * Every field is final and set once in a constructor, so an instance does not change after
 * construction.
 */
public final class ColorVariants implements SecondaryColorValues, TintAndShadeValues {

    public final int tint01;
    public final int shade02;
    public final int shade01;

    public final int tint03;
    public final int shade04;
    public final int shade03;
    public final int shade05;

    /**
     * The secondary getters read the slot fields: alert tints come from shade01 and shade02, alert
     * from tint03, success and its tints from shade03 to shade05, and info tint02 from tint01.
     * This matches where the default branches store those resources.
     */
    @Override
    public int alertTint01() {
        return shade01;
    }
    @Override
    public int alertTint02() {
        return shade02;
    }

    @Override
    public int getAlert() {
        return tint03;
    }

    @Override
    public int getSuccess() {
        return shade03;
    }

    @Override
    public int successTint01() {
        return shade04;
    }
    @Override
    public int successTint02() {
        return shade05;
    }

    @Override
    public int tint01() {
        return tint01;
    }
    @Override
    public int shade01() {
        return shade01;
    }

    @Override
    public int tint03() {
        return tint03;
    }
    @Override
    public int shade04() {
        return shade04;
    }
    @Override
    public int shade05() {
        return shade05;
    }

    @Override
    public int infoTint02() {
        return tint01;
    }

    @Override
    public int shade02() {
        return shade02;
    }

    @Override
    public int shade03() {
        return shade03;
    }

    /**
     * Holds the mode given to the constructor; every value other than the one matched in the
     * switch selects the secondary family.
     */
    public final int mode;

    /**
     * Dark constructor: mode 1 loads the dark tint-and-shade resources, and any other value, for
     * example 0 or 3, loads the dark secondary resources.
     */
    public ColorVariants(DarkTheme resolver,int mode) {
        this.mode = mode;
        // Every branch must assign all seven final fields or the constructor does not compile, so
        // a new case has to do the same.
        switch (mode){
            case 1:
                this.tint01 = DarkTheme.resolveColor(resolver, R.color.colors_tint_and_shade_tint01_dm);
                DarkTheme.resolveColor(resolver, R.color.colors_tint_and_shade_tint02_dm);
                this.tint03 = DarkTheme.resolveColor(resolver, R.color.colors_tint_and_shade_tint03_dm);

                this.shade01 = DarkTheme.resolveColor(resolver, R.color.colors_tint_and_shade_shade01_dm);
                this.shade02 = DarkTheme.resolveColor(resolver, R.color.colors_tint_and_shade_shade02_dm);
                this.shade03 = DarkTheme.resolveColor(resolver, R.color.colors_tint_and_shade_shade03_dm);
                this.shade04 = DarkTheme.resolveColor(resolver, R.color.colors_tint_and_shade_shade04_dm);
                this.shade05 = DarkTheme.resolveColor(resolver, R.color.colors_tint_and_shade_shade05_dm);
                break;
            // Fills tint01 with info tint02, tint03 with alert, shade01 and shade02 with the alert
            // tints, and shade03 to shade05 with success and its tints.
            default:
                DarkTheme.resolveColor(resolver, R.color.colors_secondary_info_dm);
                DarkTheme.resolveColor(resolver, R.color.colors_secondary_info_tint01_dm);
                this.tint01 = DarkTheme.resolveColor(resolver, R.color.colors_secondary_info_tint02_dm);

                this.tint03 = DarkTheme.resolveColor(resolver, R.color.colors_secondary_alert_dm);
                this.shade01 = DarkTheme.resolveColor(resolver, R.color.colors_secondary_alert_tint01_dm);
                this.shade02 = DarkTheme.resolveColor(resolver, R.color.colors_secondary_alert_tint02_dm);

                this.shade03 = DarkTheme.resolveColor(resolver, R.color.colors_secondary_success_dm);
                this.shade04 = DarkTheme.resolveColor(resolver, R.color.colors_secondary_success_tint01_dm);
                this.shade05 = DarkTheme.resolveColor(resolver, R.color.colors_secondary_success_tint02_dm);
        }
    }

    /**
     * Light constructor: here the tint-and-shade case is mode 3, not 1, so passing the same mode
     * to both constructors can select different families.
     */
    public ColorVariants(LightTheme resolver, int mode) {
        this.mode = mode;
        switch (mode){
            case 3:
                this.tint01 = LightTheme.resolveColor(resolver, R.color.colors_tint_and_shade_tint01);
                LightTheme.resolveColor(resolver, R.color.colors_tint_and_shade_tint02);
                this.tint03 = LightTheme.resolveColor(resolver, R.color.colors_tint_and_shade_tint03);

                this.shade01 = LightTheme.resolveColor(resolver, R.color.colors_tint_and_shade_shade01);
                this.shade02 = LightTheme.resolveColor(resolver, R.color.colors_tint_and_shade_shade02);
                this.shade03 = LightTheme.resolveColor(resolver, R.color.colors_tint_and_shade_shade03);
                this.shade04 = LightTheme.resolveColor(resolver, R.color.colors_tint_and_shade_shade04);
                this.shade05 = LightTheme.resolveColor(resolver, R.color.colors_tint_and_shade_shade05);
                break;
            default:
                LightTheme.resolveColor(resolver, R.color.colors_secondary_info);
                LightTheme.resolveColor(resolver, R.color.colors_secondary_info_tint01);
                this.tint01 = LightTheme.resolveColor(resolver, R.color.colors_secondary_info_tint02);

                this.tint03 = LightTheme.resolveColor(resolver, R.color.colors_secondary_alert);
                this.shade01 = LightTheme.resolveColor(resolver, R.color.colors_secondary_alert_tint01);
                this.shade02 = LightTheme.resolveColor(resolver, R.color.colors_secondary_alert_tint02);

                this.shade03 = LightTheme.resolveColor(resolver, R.color.colors_secondary_success);
                this.shade04 = LightTheme.resolveColor(resolver, R.color.colors_secondary_success_tint01);
                this.shade05 = LightTheme.resolveColor(resolver, R.color.colors_secondary_success_tint02);
        }

    }
}
