/*
 * Base class that only stores the key every menu entry is compared by.
 */
package components;

/**
 * One entry of a context menu built by ComponentBuilder: an item or a separator. The key tells
 * entries apart.
 */
public abstract class Component {
    public final Object key;

    public Component(Object key) {
        this.key = key;
    }
}
