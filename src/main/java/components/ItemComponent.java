/*
 * Stores the item's text, gesture disposition and click callback; the data argument becomes the
 * key that entries are told apart by.
 */
package components;

import kotlin.jvm.functions.Function1;

/**
 * A menu item with its text; onClick runs when it is chosen.
 */
public final class ItemComponent extends Component {
    public final String text;
    public final int gestureDisposition;
    public final Function1 onClick;

    public ItemComponent(Object data, String text, int gestureDisposition, Function1 onClick) {
        super(data);
        this.text = text;
        this.gestureDisposition = gestureDisposition;
        this.onClick = onClick;
    }
}
