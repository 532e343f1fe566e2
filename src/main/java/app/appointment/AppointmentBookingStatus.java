/*
 * Lists the three booking states an appointment can report, with a cached Kotlin EnumEntries view
 * of them.
 */
package app.appointment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppointmentBookingStatus {
   UNBOOKED,
   BOOKED,
   UNKNOWN;

   private static final EnumEntries<AppointmentBookingStatus> entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<AppointmentBookingStatus> getEntries() {
      return entries;
   }
}
