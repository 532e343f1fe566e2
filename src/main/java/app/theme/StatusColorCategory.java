package app.theme;

/**
 * Immutable value of three color ints; two instances are equal when all three match.
 */
public final class StatusColorCategory {
    public StatusColorCategory(int dark, int light, int lighter) {
        this.dark = dark;
        this.light = light;
        this.lighter = lighter;
    }

    public final int dark;
    public final int light;
    public final int lighter;

    /** Background of a status label: the lightest shade. */
    public int getBackground() {
        return lighter;
    }

    /** The status colour itself: the dark shade. */
    public int getMain() {
        return dark;
    }

    /** Text on a status label: the dark shade. */
    public int getForeground() {
        return dark;
    }

    /** The category's colour, for icons and text: the dark shade. */
    public int getColor() {
        return dark;
    }
    /**
     * Returns a new instance and leaves this one unchanged.
     */
    public final StatusColorCategory copy(int dark, int light, int lighter) {
        return new StatusColorCategory(dark, light, lighter);
    }

    /**
     * Compares dark, then light, then lighter; the first difference stops the check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatusColorCategory)) {
            return false;
        } else {
            StatusColorCategory other = (StatusColorCategory)(o);
            if (!(dark == other.dark)) {
                return false;
            } else if (!(light == other.light)) {
                return false;
            } else {
                return lighter == other.lighter;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order as equals, so equal values hash alike.
        int result = Integer.hashCode(this.dark);
        result = (result * 31 + Integer.hashCode(this.light)) * 31 + Integer.hashCode(this.lighter);
        return result;
    }

    @Override
    public String toString() {
        // Prints the name MFAStatusColorCategory, not the class name.
        return "MFAStatusColorCategory(dark=" + dark + ", light=" + light + ", lighter=" + lighter + ")";
}
}
