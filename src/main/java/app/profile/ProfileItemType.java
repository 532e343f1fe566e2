/*
 * Each value picks one row title in ProfileAdapter; VERSION shows the app version.
 */
package app.profile;

/**
 * The kinds of row on the profile screen's list; a tap is routed by this kind.
 */
public enum ProfileItemType {
    ACCOUNT,
    LOCATIONS,
    PREFERENCES,
    VERSION
}
