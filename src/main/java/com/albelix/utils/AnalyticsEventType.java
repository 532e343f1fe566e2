package com.albelix.utils;

/**
    Important note: Any enum related to constant values should only be allowed ADD ONLY
    Do not change their values, added enums should be pushed at the end and not splice in between
*/
public enum AnalyticsEventType {
    MODULE_OPEN(1),
    CLUB_SEARCH(2),
    BEACON_ENTER(3),
    BEACON_EXIT(4),
    NEWS_ARTICLE_VIEW(5),
    INFO_ARTICLE_VIEW(6),
    SHARE(7),
    CODE_SCAN(8);

    private final int value;

    AnalyticsEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values fall back to MODULE_OPEN rather than returning null, so a bad code is
     * silently recorded as a module open.
     */
    public static AnalyticsEventType fromInt(int i) {
        for (AnalyticsEventType recordTypes : AnalyticsEventType.values()) {
            if (recordTypes.getValue() == i) {
                return recordTypes;
            }
        }
        return MODULE_OPEN;
    }



}
