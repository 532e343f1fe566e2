/*
 * Holds only a back-reference and a fixed boolean and has no behaviour, so any reaction is decided
 * by code that reads these fields.
 */
package callbacks;

import app.feed.SectionData;

/**
 * Callback that points back at its SectionData with a fixed on (true) or off (false) value;
 * SectionData keeps one of each.
 */
public final class ToggleCallback {
    public final SectionData owner;
    public final boolean enabled;

    public ToggleCallback(SectionData owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }
}
