/*
 * Maps each AlertStatus ordinal to a fixed case number, Success 1, Error 2, Warning 3, so a switch
 * can branch on them.
 */
package app.alert.style;

public abstract class StatusSwitchMap {

    public static final int[] $SwitchMap$app$alert$style$AlertStatus;

    static {
        final int[] indices = new int[AlertStatus.values().length];
        // A constant absent at run time throws NoSuchFieldError, leaving its slot at zero.
        try {
            indices[AlertStatus.Success.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            indices[AlertStatus.Error.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            indices[AlertStatus.Warning.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$alert$style$AlertStatus = indices;
    }
}
