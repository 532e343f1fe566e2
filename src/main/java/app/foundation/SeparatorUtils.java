/*
 * Tests identity with the SeparatorComponent singleton; null and any other component give false.
 */
package app.foundation;

import components.Component;
import components.SeparatorComponent;

public abstract class SeparatorUtils {
    public static final boolean isSeparator(Component component) {
        return component == SeparatorComponent.INSTANCE;
    }
}
