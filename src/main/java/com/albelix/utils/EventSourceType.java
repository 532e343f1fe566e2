/*
 * Lists the sources an event can come from, each with a fixed integer code from 1 to 7 that
 * fromInt maps back to its constant.
 */
package com.albelix.utils;

public enum EventSourceType
{
    BEACON(1),
    DEEP_LINK(2),
    PUSH_MESSAGE(3),
    NATURAL(4),
    UNKNOWN(5),
    CODE_SCAN(6),
    MIGRATION(7),
    ;


    public static String PARCEL_KEY = EventSourceType.class.getSimpleName() + "_PARCEL_KEY";

    private final int value;

   private EventSourceType(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    /**
     * Scans the seven constants in turn; any code without a match, such as 0 or 8, yields UNKNOWN,
     * the same result as code 5.
     */
    public static EventSourceType fromInt(int raw) {
       EventSourceType[] _allValues = values();
        for (EventSourceType item : _allValues) {
            if (item.getValue()==raw){
                return item;
            }
        }

        return UNKNOWN;
    }


}
