package app.billing;

// Maps ErrorType ordinals to switch case indices
public abstract class TransactionTypeMap {
    public static final int[] $SwitchMap$app$billing$ErrorType = new int[ErrorType.values().length];

    static {
        try {
            $SwitchMap$app$billing$ErrorType[ErrorType.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$billing$ErrorType[ErrorType.SLAPIERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
