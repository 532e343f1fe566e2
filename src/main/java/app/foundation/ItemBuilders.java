/*
 * Static helpers that wrap item data in an ItemComponent or a TextClassificationComponent and
 * append it to a ComponentBuilder, so these items later pass through build's filters like any
 * other component.
 */
package app.foundation;

import android.view.textclassifier.TextClassification;

import components.ItemComponent;
import components.TextClassificationComponent;

import kotlin.jvm.functions.Function1;

public abstract class ItemBuilders {
    /**
     * The arguments go to the component's constructor unchanged.
     */
    public static final void item( ComponentBuilder builder, Object data, String text,
                                   int gestureDisposition, Function1 onClick ) {
        builder.addComponent$foundation_release(new ItemComponent(data, text, gestureDisposition, onClick));
    }

    public static final void textClassificationItem( ComponentBuilder builder, Object data,
                                                     TextClassification textClassification,
                                                     int gestureDisposition ) {
        builder.addComponent$foundation_release(new TextClassificationComponent(data, textClassification, gestureDisposition));
    }}
