/*
 * Behaviour-free record of public fields: three booleans, an int, a nullable Integer, three
 * strings, a Date and a raw HashMap.
 */
package com.albelix.legend.modal;

import java.util.Date;
import java.util.HashMap;

public final class LegendDetailsRecord {

    public boolean enabled;
    public boolean required;
    public boolean visible;
    public int sortOrder;
    public Integer limit;
    public String code;
    public String label;
    public String subtitle;


    public Date validUntil;
    public HashMap attributes;
}
