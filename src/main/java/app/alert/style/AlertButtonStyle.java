package app.alert.style;

import accounts.CommonUtils;
import androidx.compose.ui.graphics.Color;

/**
 * Holds two packed Compose colors as longs, so a style can be passed around and compared without
 * any Color objects being allocated.
 */
public final class AlertButtonStyle {

    public final long foregroundColor;
    public final long backgroundColor;


    public AlertButtonStyle(
            long foregroundColor,
            long backgroundColor
    ) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }


    public final AlertButtonStyle copy__OWjLjI(
            long foregroundColor,
            long backgroundColor
    ) {
        return new AlertButtonStyle(foregroundColor, backgroundColor);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AlertButtonStyle)) {
            return false;
        }
        final AlertButtonStyle otherStyle = (AlertButtonStyle) other;

        // Colors are compared through Color's own equality on the packed value, so two styles are
        // equal exactly when both longs match.
        if (this.foregroundColor != otherStyle.foregroundColor) {
            return false;
        } else if (this.backgroundColor != otherStyle.backgroundColor) {
            return false;
        }
        return true;
    }


    @Override
    public final int hashCode() {
        Color.Companion companion = Color.Companion;
        // The result follows the usual 31-multiplier pattern, so it stays consistent with equals,
        // which compares the same two fields.
        int result = Long.hashCode(this.foregroundColor) * 31;
        return Long.hashCode(this.backgroundColor) + result;
    }


    @Override
    public String toString() {
        // The printed name differs from the class name, so search logs for that prefix and not for
        // the class name.
        return CommonUtils.concatFive("MFAAlertButtonStyle(foregroundColor=",
                Long.toHexString(this.foregroundColor), ", backgroundColor=",
                Long.toHexString(this.backgroundColor), ")");
    }
}
