/*
 * Names four login modes; toString returns the same upper-case word as the constant, so OAUTH
 * prints as "OAUTH".
 */
package app.login;

public enum LoginMode {
    LOGIN("LOGIN"),
    LINK("LINK"),
    OAUTH("OAUTH"),
    REGISTER("REGISTER");

    private final String name;

    private LoginMode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
