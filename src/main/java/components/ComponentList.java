/*
 * Keeps the untyped list it is given as it is, without making a copy.
 */
package components;

import java.util.List;

/**
 * The built menu: its components in order, with filtered items and stray separators removed.
 */
public final class ComponentList {
    public final List components;

    public ComponentList(List components) {
        this.components = components;
    }
}
