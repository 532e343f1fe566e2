/*
 * Implements Parcelable.Creator once for thirty Parceler wrapper types, using the int kind fixed
 * at construction to pick which one. createFromParcel reads that kind's model from the parcel
 * through the wrapper's static read method and wraps it in a new wrapper. newArray allocates an
 * array of the same wrapper type. Kinds 0 to 28 each map to one type, and any other value,
 * negative or above 28, falls to MFRestrictionDetail. Each instance must therefore be built with
 * the kind of the wrapper it reads for; otherwise the parcel is decoded with another type's
 * layout.
 */
package com.albelix.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.albelix.legend.modal.ActivitySlot$$Parcelable;
import com.albelix.legend.modal.LegendActivity$$Parcelable;
import com.albelix.legend.modal.LegendActivitySection$$Parcelable;
import com.albelix.legend.modal.LegendActivityType$$Parcelable;
import com.albelix.legend.modal.LegendCategory$$Parcelable;
import com.albelix.legend.modal.LegendFacility$$Parcelable;
import com.albelix.legend.modal.LegendLeader$$Parcelable;
import com.albelix.legend.modal.LegendOffer$$Parcelable;
import com.albelix.legend.modal.LegendPayment$$Parcelable;
import com.albelix.legend.modal.LegendScheduleItem$$Parcelable;
import com.albelix.legend.modal.Site$$Parcelable;
import com.albelix.mfClass.model.EventScheduleButtonEligibility$$Parcelable;
import com.albelix.mfClass.model.MFBookableItemStatus$$Parcelable;
import com.albelix.mfClass.model.MFBookingAvailability$$Parcelable;
import com.albelix.mfClass.model.MFBookingBadges$$Parcelable;
import com.albelix.mfClass.model.MFBookingStyle$$Parcelable;
import com.albelix.mfClass.model.MFCartPaymentUserMessages$$Parcelable;
import com.albelix.mfClass.model.MFCellTheme$$Parcelable;
import com.albelix.mfClass.model.MFEventScheduleButtons$$Parcelable;
import com.albelix.mfClass.model.MFEventStatusOriginals$$Parcelable;
import com.albelix.mfClass.model.MFFilterSectionStyle$$Parcelable;
import com.albelix.mfClass.model.MFLevels$$Parcelable;
import com.albelix.mfClass.model.MFMetaItems$$Parcelable;
import com.albelix.mfClass.model.MFPaymentStatus$$Parcelable;
import com.albelix.mfClass.model.MFPaymentTemplate$$Parcelable;
import com.albelix.mfClass.model.MFPaymentTemplateResult$$Parcelable;
import com.albelix.mfClass.model.MFPrice$$Parcelable;
import com.albelix.mfClass.model.MFReservation$$Parcelable;
import com.albelix.mfClass.model.MFRestrictionDetail$$Parcelable;

import org.parceler.IdentityCollection;

public final class ParcelableFactory implements Parcelable.Creator {
    /**
     * Both switches branch on this value, and since it is final an instance serves exactly one
     * wrapper type for its whole life.
     */
    public final int kind;
    
    /**
     * No range check is made, so any int is accepted and every value outside 0 to 28 behaves as
     * the MFRestrictionDetail kind.
     */
    public ParcelableFactory(int i) {
        this.kind = i;
    }
    
    /**
     * Every case starts from a fresh IdentityCollection, so identity tracking lasts only within this
     * one read call. Objects shared across separate parcel reads come back as distinct copies.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The parcel must be positioned at data written by the matching wrapper type, because each
        // case reads fields in that type's own order and nothing here checks which type was
        // written.
        switch (kind) {
                // For example, kind 0 reads an Info with Info$$Parcelable.read and returns it
                // inside a new Info$$Parcelable.
                case 0: return new Info$$Parcelable(Info$$Parcelable.read(parcel, new IdentityCollection()));
                // Kinds 1 to 11 cover the legend modal types, from ActivitySlot through Site, in
                // import order.
                case 1: return new ActivitySlot$$Parcelable(ActivitySlot$$Parcelable.read(parcel, new IdentityCollection()));
                case 2: return new LegendActivity$$Parcelable(LegendActivity$$Parcelable.read(parcel, new IdentityCollection()));
                case 3: return new LegendActivitySection$$Parcelable(LegendActivitySection$$Parcelable.read(parcel, new IdentityCollection()));
                case 4: return new LegendActivityType$$Parcelable(LegendActivityType$$Parcelable.read(parcel, new IdentityCollection()));
                case 5: return new LegendCategory$$Parcelable(LegendCategory$$Parcelable.read(parcel, new IdentityCollection()));
                case 6: return new LegendFacility$$Parcelable(LegendFacility$$Parcelable.read(parcel, new IdentityCollection()));
                case 7: return new LegendLeader$$Parcelable(LegendLeader$$Parcelable.read(parcel, new IdentityCollection()));
                case 8: return new LegendOffer$$Parcelable(LegendOffer$$Parcelable.read(parcel, new IdentityCollection()));
                case 9: return new LegendPayment$$Parcelable(LegendPayment$$Parcelable.read(parcel, new IdentityCollection()));
                case 10: return new LegendScheduleItem$$Parcelable(LegendScheduleItem$$Parcelable.read(parcel, new IdentityCollection()));
                case 11: return new Site$$Parcelable(Site$$Parcelable.read(parcel, new IdentityCollection()));
                // Kinds 12 to 28 and the default cover the mfClass model types, from
                // EventScheduleButtonEligibility through MFRestrictionDetail.
                case 12: return new EventScheduleButtonEligibility$$Parcelable(EventScheduleButtonEligibility$$Parcelable.read(parcel, new IdentityCollection()));
                case 13: return new MFBookableItemStatus$$Parcelable(MFBookableItemStatus$$Parcelable.read(parcel, new IdentityCollection()));
                case 14: return new MFBookingAvailability$$Parcelable(MFBookingAvailability$$Parcelable.read(parcel, new IdentityCollection()));
                case 15: return new MFBookingBadges$$Parcelable(MFBookingBadges$$Parcelable.read(parcel, new IdentityCollection()));
                case 16: return new MFBookingStyle$$Parcelable(MFBookingStyle$$Parcelable.read(parcel, new IdentityCollection()));
                case 17: return new MFCartPaymentUserMessages$$Parcelable(MFCartPaymentUserMessages$$Parcelable.read(parcel, new IdentityCollection()));
                case 18: return new MFCellTheme$$Parcelable(MFCellTheme$$Parcelable.read(parcel, new IdentityCollection()));
                case 19: return new MFEventScheduleButtons$$Parcelable(MFEventScheduleButtons$$Parcelable.read(parcel, new IdentityCollection()));
                case 20: return new MFEventStatusOriginals$$Parcelable(MFEventStatusOriginals$$Parcelable.read(parcel, new IdentityCollection()));
                case 21: return new MFFilterSectionStyle$$Parcelable(MFFilterSectionStyle$$Parcelable.read(parcel, new IdentityCollection()));
                case 22: return new MFLevels$$Parcelable(MFLevels$$Parcelable.read(parcel, new IdentityCollection()));
                case 23: return new MFMetaItems$$Parcelable(MFMetaItems$$Parcelable.read(parcel, new IdentityCollection()));
                case 24: return new MFPaymentStatus$$Parcelable(MFPaymentStatus$$Parcelable.read(parcel, new IdentityCollection()));
                case 25: return new MFPaymentTemplate$$Parcelable(MFPaymentTemplate$$Parcelable.read(parcel, new IdentityCollection()));
                case 26: return new MFPaymentTemplateResult$$Parcelable(MFPaymentTemplateResult$$Parcelable.read(parcel, new IdentityCollection()));
                case 27: return new MFPrice$$Parcelable(MFPrice$$Parcelable.read(parcel, new IdentityCollection()));
                case 28: return new MFReservation$$Parcelable(MFReservation$$Parcelable.read(parcel, new IdentityCollection()));
                // The default catches every kind not listed, for example 29 or -1, so a wrong kind
                // produces an MFRestrictionDetail read instead of an exception.
                default: return new MFRestrictionDetail$$Parcelable(MFRestrictionDetail$$Parcelable.read(parcel, new IdentityCollection()));
        }
    }
    
    @Override
    public final Object[] newArray(int i) {
        // The mapping from kind to type must stay identical to the one in createFromParcel, so
        // that the array type always matches the element type that method returns; a new kind
        // needs a case with the same number in both switches.
        switch (kind) {
                // The new array has length i with every slot null, and a negative i throws
                // NegativeArraySizeException.
                case 0: return new Info$$Parcelable[i];
                case 1: return new ActivitySlot$$Parcelable[i];
                case 2: return new LegendActivity$$Parcelable[i];
                case 3: return new LegendActivitySection$$Parcelable[i];
                case 4: return new LegendActivityType$$Parcelable[i];
                case 5: return new LegendCategory$$Parcelable[i];
                case 6: return new LegendFacility$$Parcelable[i];
                case 7: return new LegendLeader$$Parcelable[i];
                case 8: return new LegendOffer$$Parcelable[i];
                case 9: return new LegendPayment$$Parcelable[i];
                case 10: return new LegendScheduleItem$$Parcelable[i];
                case 11: return new Site$$Parcelable[i];
                case 12: return new EventScheduleButtonEligibility$$Parcelable[i];
                case 13: return new MFBookableItemStatus$$Parcelable[i];
                case 14: return new MFBookingAvailability$$Parcelable[i];
                case 15: return new MFBookingBadges$$Parcelable[i];
                case 16: return new MFBookingStyle$$Parcelable[i];
                case 17: return new MFCartPaymentUserMessages$$Parcelable[i];
                case 18: return new MFCellTheme$$Parcelable[i];
                case 19: return new MFEventScheduleButtons$$Parcelable[i];
                case 20: return new MFEventStatusOriginals$$Parcelable[i];
                case 21: return new MFFilterSectionStyle$$Parcelable[i];
                case 22: return new MFLevels$$Parcelable[i];
                case 23: return new MFMetaItems$$Parcelable[i];
                case 24: return new MFPaymentStatus$$Parcelable[i];
                case 25: return new MFPaymentTemplate$$Parcelable[i];
                case 26: return new MFPaymentTemplateResult$$Parcelable[i];
                case 27: return new MFPrice$$Parcelable[i];
                case 28: return new MFReservation$$Parcelable[i];
                // This mirrors the default in createFromParcel, so an unlisted kind yields an
                // array of MFRestrictionDetail wrappers.
                default: return new MFRestrictionDetail$$Parcelable[i];
        }
    }
}
