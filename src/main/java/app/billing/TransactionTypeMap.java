/*
 * Lookup table from a BillingErrorType ordinal to a fixed case number: NETWORK maps to 1,
 * SLAPIERROR to 2 and every other constant to 0, so a switch over the table does not depend on the
 * enum's order.
 */
package app.billing;

// Maps ErrorType ordinals to switch case indices
public abstract class TransactionTypeMap {
    public static final int[] $SwitchMap$app$billing$ErrorType = new int[BillingErrorType.values().length];

    static {
        // Each NoSuchFieldError is caught, so a constant that is absent at runtime leaves its slot
        // at 0 instead of failing class initialization.
        try {
            $SwitchMap$app$billing$ErrorType[BillingErrorType.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$billing$ErrorType[BillingErrorType.SLAPIERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
