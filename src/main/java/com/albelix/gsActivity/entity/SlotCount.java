package com.albelix.gsActivity.entity;

/**
 * Holds a single count
 */
public final class SlotCount {
   /**
    * Boxed, so it may be null when no count was set.
    */
   public Integer count;
}
