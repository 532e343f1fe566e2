package app.theme;

/**
 * Three color ints for a primary palette.
 */
public interface PrimaryColorValues {
    int brand();
    int onBackground();
    int background();
}
