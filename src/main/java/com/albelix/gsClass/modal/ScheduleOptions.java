/*
 * Mutable option settings that start with price 0, a maxItems of 16 and disabled.
 */
package com.albelix.gsClass.modal;

public final class ScheduleOptions {
    public String name;
    public Float price;
    public int maxItems;
    public boolean enabled;
    public  ScheduleOptions(){
        price = new Float(0.0); maxItems = 16; enabled = false;
    }
}
