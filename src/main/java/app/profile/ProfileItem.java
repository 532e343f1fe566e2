/*
 * A tappable profile row identified only by its kind; it carries no text of its own.
 */
package app.profile;

/**
 * One row of the profile screen's list. The screen decides what a tap does from its type.
 */
public final class ProfileItem {
    public final ProfileItemType type;

    public ProfileItem(ProfileItemType type) {
        this.type = type;
    }
}
