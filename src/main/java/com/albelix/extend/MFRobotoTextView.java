/*
 * Roboto text view subclass whose constructors pass only context and attributes to the parent, so
 * defStyle is never forwarded.
 */
package com.albelix.extend;

import android.content.Context;
import android.util.AttributeSet;

import com.devspark.robototextview.widget.RobotoTextView;

public class MFRobotoTextView extends RobotoTextView {

    public MFRobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public MFRobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
