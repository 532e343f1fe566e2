/*
 * Maps each section constant to the lowercase key that stands for it in string form, and maps keys
 * back to constants.
 */
package com.albelix.utils;

public enum BradalorSection {
    LivestreamCollection("livestreams"),
    Bradalor("bradalor"),
    BradalorWidget("bradalor-widget"),
    Collection("collection"),
    Video("video"),
    Player("player"),
    Tags("tag"),
    BradalorWithDiscover("bradalor-with-discover"),
    BradalorWithHistory("bradalor-with-history"),
    BradalorWithDiscoverAndHistory("bradalor-with-discover-and-history"),
    CompletedWorkouts("completed_workouts"),
    RecentlyViewed("recently_viewed"),
    Cart("cart"),
    MyBooking("mybooking"),
    BadgeConfig("badgeConfig"),
    Fav("fav");

    private final String name;

    private BradalorSection(String name) {
        this.name = name;
    }

    /**
     * Matches the keys without regard to case, so "VIDEO" returns Video; null or an unknown key
     * returns null.
     */
    public static BradalorSection fromString(String string) {
        if (string != null) {
            BradalorSection[] constants = values();

            for (BradalorSection section : constants) {
                if (string.equalsIgnoreCase(section.name)) {
                    return section;
                }
            }
        }

        return null;
    }

    /**
     * Overloads Object.equals rather than overriding it, and compares with case:
     * Video.equals("video") is true, but Video.equals("Video") is false.
     */
    public boolean equals(String otherName) {
       if(otherName == null) return false;
        return this.name.equals(otherName);
    }


    /**
     * Returns the key, not the constant name: Tags prints "tag".
     */
    public String toString() {
        return this.name;
    }
}
