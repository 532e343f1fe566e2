/*
 * Two-constant enum. getEntries returns a single EnumEntries built once from values() when the
 * class loads.
 */
package welvanor.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BookingAction {

   BOOK,
   CANCEL
   ;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
