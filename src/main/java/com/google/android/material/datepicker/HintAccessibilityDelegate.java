/*
 * Fills in the default node info first, then adds the stored text as the hint only when kind is 1.
 */
package com.google.android.material.datepicker;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility delegate selected by kind. Kind 1 (the occupancy chart) announces [text] as the
 * view's hint; other kinds keep the default node info.
 */
public final class HintAccessibilityDelegate extends AccessibilityDelegateCompat {
    private final String text;
    private final int kind;

    public HintAccessibilityDelegate(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Calling super first keeps the default description, so the hint is added to it instead of
        // replacing it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (kind == 1) {
            info.setHintText(text);
        }
    }
}
