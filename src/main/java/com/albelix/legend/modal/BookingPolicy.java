package com.albelix.legend.modal;

/*---------------------------------------------------------------------**
* BookingPolicy is a class that represent the possible string type for
* booking policy type.
* ---------------------------------------------------------------------*/
public enum BookingPolicy {
    /**
     * Each constant carries the service string, which toString returns.
     */
    AUTO_BOOK("AutoBook"),
    STAFF_ONLY("StaffOnly"),
    STAFF_OR_CONTACT("StaffOrContact"),
    CONTACT_NOTIFICATION("ContactNotification"),
    /**
     * Means no policy applies.
     */
    NONE("None");


    private String value;

    BookingPolicy(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
