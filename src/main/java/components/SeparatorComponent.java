/*
 * A single shared instance whose key is the class object itself; the private constructor keeps any
 * other instance from being created.
 */
package components;

/**
 * The line between groups of menu items; there is one shared instance, which ComponentBuilder
 * compares by identity.
 */
public final class SeparatorComponent extends Component {
    public static final SeparatorComponent INSTANCE = new SeparatorComponent();

    private SeparatorComponent() {
        super(SeparatorComponent.class);
    }
}
