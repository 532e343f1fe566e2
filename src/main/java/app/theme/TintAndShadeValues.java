package app.theme;

/**
 * Tint and shade colors; tint02 has no accessor.
 */
public interface TintAndShadeValues {
    int tint01();
    int tint03();
    int shade01();
    int shade02();
    int shade03();
    int shade04();
    int shade05();
}
