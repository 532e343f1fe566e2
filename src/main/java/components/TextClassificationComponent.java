/*
 * Keeps the TextClassification and the gesture disposition; the data argument becomes the entry's
 * key.
 */
package components;

import android.view.textclassifier.TextClassification;

/**
 * A menu item taken from a TextClassification of the selected text, such as a call or map action.
 */
public final class TextClassificationComponent extends Component {
    public final TextClassification textClassification;
    public final int gestureDisposition;

    public TextClassificationComponent(Object data, TextClassification textClassification, int gestureDisposition) {
        super(data);
        this.textClassification = textClassification;
        this.gestureDisposition = gestureDisposition;
    }
}
