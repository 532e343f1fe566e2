/*
 * Turns a FilterTag and a filter-type string into a filter choice, copying the title and duration
 * bounds; an unknown type string becomes FilterType.NONE.
 */
package com.albelix.mfClass.model;

public final class FilterOption {
    public final String title;
    public FilterType filterType = FilterType.NONE;
    public Integer durationMin;
    public Integer durationMax;

    public FilterOption(FilterTag tag, String type) {
        this.title = tag.getTitle();
        this.filterType = FilterType.fromString(type);
        if (tag.getDurationMax() != null) this.durationMax = tag.getDurationMax();
        if (tag.getDurationMin() != null) this.durationMin = tag.getDurationMin();
    }
}
