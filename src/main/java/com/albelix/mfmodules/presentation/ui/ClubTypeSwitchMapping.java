/*
 * Maps ClubViewMode ordinals to fixed case numbers, ALL_CLUB to 1 and SELECTED_CLUB to 2; unmapped
 * ordinals stay 0.
 */
package com.albelix.mfmodules.presentation.ui;

import app.pushsettings.ClubViewMode;

public abstract class ClubTypeSwitchMapping {
   public static final int[] $SwitchMap$qi$ClubViewMode;

   static {
      int[] mapping = new int[ClubViewMode.values().length];
      // A constant missing at runtime throws NoSuchFieldError, which is ignored.
      try {
         mapping[ClubViewMode.ALL_CLUB.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ClubViewMode.SELECTED_CLUB.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$qi$ClubViewMode = mapping;
   }
}
