package androidx.compose.material3;

import java.util.Locale;

/**
 * Exposes a locale, selectable-date rules, a year range and a nullable selected time in
 * milliseconds that can be read and set.
 */
public interface q5_2 {
    Locale getLocale();

    SelectableDates getSelectableDates();

    Long getSelectedDateMillis();

    kotlin.ranges.IntRange getYearRange();

    void setSelectedDateMillis(Long selectedDateMillis);
}
