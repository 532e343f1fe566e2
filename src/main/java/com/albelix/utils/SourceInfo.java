/*
 * Mutable bean recording where something came from: a numeric source type from the constants
 * below, plus a source id, two meta strings and a club id. SourceInfo$$Parcelable writes it to
 * parcels and rebuilds it through the no-arg constructor and the setters.
 */
package com.albelix.utils;

public class SourceInfo {

    public static final String PARCEL_KEY = "SourceInfo_PARCEL_KEY";
    public static final int SOURCE_TYPE_BEACON = 1;
    public static final int SOURCE_TYPE_DEEP_LINK = 2;
    public static final int SOURCE_TYPE_PUSH_MESSAGE = 3;
    public static final int SOURCE_TYPE_NATURAL = 4;
    public static final int SOURCE_TYPE_UNKNOWN = 5;
    public static final int SOURCE_TYPE_CODE_SCAN = 6;
    public static final int SOURCE_TYPE_MIGRATION = 7;
    public static final int SOURCE_TYPE_LICENCE_CHECK = 8;
    public static final int SOURCE_TYPE_PC_ITEM_CLICK = 9;

    public static final int SOURCE_TYPE_WEB_LINK_CLICK = 10;
    /**
     * The no-arg constructor leaves this at SOURCE_TYPE_UNKNOWN (5). It can still become null
     * through setSourceType or the two-argument constructor, and the parcel reader restores a null
     * as null.
     */
    private Integer sourceType = SourceInfo.SOURCE_TYPE_UNKNOWN;
    private String sourceId;
    private String meta2;
    private String meta1;

    private String clubId;

    public SourceInfo() {
    }

    /**
     * There is no range check, so any Integer is stored, including null or a value outside 1..10.
     */
    public SourceInfo(Integer sourceType, String sourceId) {
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    public String getClubId() {
        return clubId;
    }

    public String getMeta1() {
        return meta1;
    }

    public String getMeta2() {
        return meta2;
    }

    public String getSourceId() {
        return sourceId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setMeta1(String meta1) {
        this.meta1 = meta1;
    }

    public void setMeta2(String meta2) {
        this.meta2 = meta2;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }
}
