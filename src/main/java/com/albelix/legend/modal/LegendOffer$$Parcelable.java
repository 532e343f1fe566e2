/*
 * Writes a LegendOffer into an Android Parcel and rebuilds it from one, wrapped as a Parcelable
 * that the Parceler runtime can carry. writeToParcel passes the wrapped offer to the static write,
 * and read mirrors it. Both walk the same fields in the same fixed order, so a field added, moved
 * or removed in one must change the same way in the other, or every later value is read from the
 * wrong bytes. One IdentityCollection per pass gives each offer an int id, so an offer met again
 * is written as that id alone. InjectionUtil reaches LegendOffer's private fields by name.
 */
package com.albelix.legend.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import java.io.Serializable;
import java.util.Currency;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class LegendOffer$$Parcelable implements Parcelable, ParcelWrapper {
   /**
    * Android looks up this static CREATOR field to recreate the wrapper when a Parcel is read
    * back.
    */
   public static final Creator<LegendOffer$$Parcelable> CREATOR = new ParcelableFactory(8);
   /**
    * The offer this wrapper carries: getParcel returns it and writeToParcel writes it.
    */
   private LegendOffer legendOffer$$0;

   public LegendOffer$$Parcelable(LegendOffer offer) {
      this.legendOffer$$0 = offer;
   }

   /**
    * Reads the leading id first. An id the context already holds returns the same instance, so
    * shared references stay shared. Otherwise a new offer is built and filled in exactly the order
    * write used.
    */
   public static LegendOffer read(Parcel parcel, IdentityCollection context) {
      int id = parcel.readInt();
      if(context.containsKey(id)) {
         // A reserved id belongs to an offer still being built, so meeting it again means the
         // stream refers back into an unfinished object.
         if(context.isReserved(id)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (LegendOffer)context.get(id);
         }
      } else {
         // The empty offer is registered under a reserved slot before any field is read, so a loop
         // back to it during reading is caught by the reserved check above.
         int reservedId = context.reserve();
         LegendOffer offer = new LegendOffer();
         context.put(reservedId, offer);
         offer.birthday = parcel.readString();
         offer.lastName = parcel.readString();
         // Nullable wrappers carry a marker int. A negative marker means null and no value
         // follows. For example, an originalPrice of 12.5 was written as 1 then 12.5, so the
         // marker is not negative and readDouble returns 12.5.
         offer.originalPrice = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
         // Boolean values come as an int after the marker: 1 is true and any other value is false.
         offer.isGuest = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
         offer.gender = parcel.readString();
         offer.ageMax = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
         // description is private, so it is set by field name through reflection; renaming the
         // field in LegendOffer breaks this call.
         InjectionUtil.setField(LegendOffer.class, offer, "description", parcel.readString());
         offer.ticketTypeId = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
         offer.title = parcel.readString();
         offer.guestNumber = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
         offer.space = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
         // Primitive booleans have no null marker, only a single 1 or 0.
         offer.isShowDetail = parcel.readInt() == 1;
         InjectionUtil.setField(LegendOffer.class, offer, "price", parcel.readDouble());
         // currency was written with writeSerializable and is cast back to Currency here.
         InjectionUtil.setField(LegendOffer.class, offer, "currency", (Currency)parcel.readSerializable());
         offer.isApproved = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
         offer.memberId = parcel.readString();
         offer.identifier = parcel.readString();
         offer.isLoggedUser = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
         Boolean contactMember = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
         InjectionUtil.setField(LegendOffer.class, offer, "isContactMember", contactMember);
         offer.userName = parcel.readString();
         offer.firstName = parcel.readString();
         offer.ageMin = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
         InjectionUtil.setField(LegendOffer.class, offer, "guestPrice", parcel.readDouble());
         offer.isHeader = parcel.readInt() == 1;
         offer.name = parcel.readString();
         Boolean updateMemberPrice = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
         InjectionUtil.setField(LegendOffer.class, offer, "updateMemberPrice", updateMemberPrice);
         offer.status = parcel.readString();
         // Re-registers the finished offer under the id read from the stream, so later
         // back-references in the same pass resolve to it.
         context.put(id, offer);
         return offer;
      }
   }

   /**
    * Writes the offer's id, then its fields. An offer already seen in this context is written as
    * its existing id only, which is how read knows to reuse it.
    */
   public static void write(LegendOffer offer, Parcel parcel, int flags, IdentityCollection context) {
      // getKey gives -1 for an offer not yet in the context.
      int id = context.getKey(offer);
      if(id != -1) {
         parcel.writeInt(id);
      } else {
         // put assigns a new id, which is written ahead of the fields so read can register the
         // instance under it.
         parcel.writeInt(context.put(offer));
         parcel.writeString(offer.birthday);
         parcel.writeString(offer.lastName);
         // Writes -1 for null, or 1 followed by the value, matching the negative-marker test in
         // read.
         if(offer.originalPrice == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeDouble(offer.originalPrice.doubleValue());
         }

         if(offer.isGuest == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeInt(offer.isGuest.booleanValue() ? 1 : 0);
         }

         parcel.writeString(offer.gender);
         if(offer.ageMax == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeDouble(offer.ageMax.doubleValue());
         }

         parcel.writeString((String)InjectionUtil.getField(Object.class, LegendOffer.class, offer, "description"));
         if(offer.ticketTypeId == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeInt(offer.ticketTypeId.intValue());
         }

         parcel.writeString(offer.title);
         if(offer.guestNumber == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeInt(offer.guestNumber.intValue());
         }

         if(offer.space == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeInt(offer.space.intValue());
         }

         parcel.writeInt(offer.isShowDetail ? 1 : 0);
         // price is a private primitive double; getField returns it boxed, so it is unboxed before
         // writing and has no null marker.
         parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, LegendOffer.class, offer, "price")).doubleValue());
         parcel.writeSerializable((Serializable)InjectionUtil.getField(Object.class, LegendOffer.class, offer, "currency"));
         if(offer.isApproved == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeInt(offer.isApproved.booleanValue() ? 1 : 0);
         }

         parcel.writeString(offer.memberId);
         parcel.writeString(offer.identifier);
         if(offer.isLoggedUser == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeInt(offer.isLoggedUser.booleanValue() ? 1 : 0);
         }

         // isContactMember is private, so it is fetched twice by reflection: once for the null
         // test and once for the value.
         if(InjectionUtil.getField(Object.class, LegendOffer.class, offer, "isContactMember") == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, LegendOffer.class, offer, "isContactMember")).booleanValue() ? 1 : 0);
         }

         parcel.writeString(offer.userName);
         parcel.writeString(offer.firstName);
         if(offer.ageMin == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeDouble(offer.ageMin.doubleValue());
         }

         // guestPrice follows the same rule as price: a private primitive, unboxed, with no
         // marker.
         parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, LegendOffer.class, offer, "guestPrice")).doubleValue());
         parcel.writeInt(offer.isHeader ? 1 : 0);
         parcel.writeString(offer.name);
         if(InjectionUtil.getField(Object.class, LegendOffer.class, offer, "updateMemberPrice") == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, LegendOffer.class, offer, "updateMemberPrice")).booleanValue() ? 1 : 0);
         }

         parcel.writeString(offer.status);
      }
   }

   @Override
   public int describeContents() {
      // The parcel holds no file descriptors, so no content flags are reported.
      return 0;
   }

   @Override
   public LegendOffer getParcel() {
      return this.legendOffer$$0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // A fresh IdentityCollection per call means ids only link repeated offers within this one
      // write.
      write(this.legendOffer$$0, parcel, flags, new IdentityCollection());
   }
}
