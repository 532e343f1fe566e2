/*
 * Plain holder of a status's numeric id, its name and a message, with no logic of its own.
 */
package com.albelix.mfClass.model;

public class MFBookableItemStatus {
    public int id;
    public String name;
    public String msg;
}
