/*
 * Event carrying the new anonymous flag. Two instances are equal exactly when their flags match,
 * and the hash follows the same flag, so equal events hash alike.
 */
package com.albelix.v2.nps.vm;

public final class AnonymousToggled extends NpsEvent {
    public final boolean anonymous;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AnonymousToggled)) {
            return false;
        } else {
            AnonymousToggled toggled = (AnonymousToggled)other;
            return this.anonymous == toggled.anonymous;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.anonymous);
    }

    @Override
    public String toString() {
        return "AnonymousToggled(isAnonymous=" + this.anonymous + ")";
    }

    public AnonymousToggled(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Ignores this instance and builds a fresh event from the given flag.
     */
    public final AnonymousToggled copy(boolean anonymous) {
        return new AnonymousToggled(anonymous);
    }
}
