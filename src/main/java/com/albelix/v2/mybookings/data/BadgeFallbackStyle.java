/*
 * Holds three int colours for a badge: background, text and border. The object is immutable, and
 * copy builds a new instance instead of changing this one. Equality, hashing and toString all read
 * the three fields, so two styles with the same colours compare equal and hash alike.
 */
package com.albelix.v2.mybookings.data;

import androidx.compose.material3.v6_2;

import unnamed.ComposeUtils;

public final class BadgeFallbackStyle {
    public final int backgroundColor;
    public final int textColor;
    public final int borderColor;

    public BadgeFallbackStyle(int backgroundColor, int textColor, int borderColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.borderColor = borderColor;
    }

    public final BadgeFallbackStyle copy(int backgroundColor, int textColor, int borderColor) {
        return new BadgeFallbackStyle(backgroundColor, textColor, borderColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BadgeFallbackStyle)) {
            return false;
        }
        BadgeFallbackStyle badgeFallbackStyle = (BadgeFallbackStyle) obj;
        if (this.backgroundColor != badgeFallbackStyle.backgroundColor) {
            return false;
        }
        if (this.textColor != badgeFallbackStyle.textColor) {
            return false;
        }
        return this.borderColor == badgeFallbackStyle.borderColor;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in order, background first, with 31 as the multiplier.
        // ComposeUtils.combineHash mixes in the text colour, and the border is added last. Styles
        // that are equal always give equal hashes, because only these three ints feed the hash.
        int hash = Integer.hashCode(this.backgroundColor) * 31;
        int combined = ComposeUtils.combineHash(this.textColor, hash, 31);
        return Integer.hashCode(this.borderColor) + combined;
    }

    @Override
    public String toString() {
        // The literals passed here spell the label and the field names in the order
        // backgroundColor, textColor, borderColor.
        return v6_2.l(ComposeUtils.appendTwoFields(this.backgroundColor, this.textColor, "BadgeFallbackStyle(backgroundColor=",
                ", textColor=", ", borderColor="), this.borderColor, ")");
    }
}
