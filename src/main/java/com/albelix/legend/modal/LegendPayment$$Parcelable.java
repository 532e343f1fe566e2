/*
 * Writes a LegendPayment into an Android Parcel and rebuilds it from one, following the same
 * id-then-fields scheme as the offer wrapper. No field carries a null marker, so every double must
 * be written and read in the same order: itemType, amount, remainingValue, name, originalValue,
 * id, useableValue.
 */
package com.albelix.legend.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class LegendPayment$$Parcelable implements Parcelable, ParcelWrapper {
   public static final Creator<LegendPayment$$Parcelable> CREATOR = new ParcelableFactory(9);
   private LegendPayment legendPayment$$0;

   public LegendPayment$$Parcelable(LegendPayment payment) {
      this.legendPayment$$0 = payment;
   }

   /**
    * Reuses an instance for a known id and rejects an id reserved by an unfinished payment.
    * Otherwise it builds a new payment and fills it field by field.
    */
   public static LegendPayment read(Parcel parcel, IdentityCollection context) {
      int id = parcel.readInt();
      if(context.containsKey(id)) {
         if(context.isReserved(id)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (LegendPayment)context.get(id);
         }
      } else {
         int reservedId = context.reserve();
         LegendPayment payment = new LegendPayment();
         context.put(reservedId, payment);
         // Every field except amount is private and is set by its name string, so renaming a field
         // in LegendPayment breaks this.
         InjectionUtil.setField(LegendPayment.class, payment, "itemType", parcel.readString());
         payment.amount = parcel.readDouble();
         InjectionUtil.setField(LegendPayment.class, payment, "remainingValue", parcel.readDouble());
         InjectionUtil.setField(LegendPayment.class, payment, "name", parcel.readString());
         InjectionUtil.setField(LegendPayment.class, payment, "originalValue", parcel.readDouble());
         InjectionUtil.setField(LegendPayment.class, payment, "id", parcel.readString());
         InjectionUtil.setField(LegendPayment.class, payment, "useableValue", parcel.readDouble());
         // Registers the finished payment under the stream id for later back-references.
         context.put(id, payment);
         return payment;
      }
   }

   public static void write(LegendPayment payment, Parcel parcel, int flags, IdentityCollection context) {
      int id = context.getKey(payment);
      if(id != -1) {
         parcel.writeInt(id);
      } else {
         // put assigns the id that read will use to register this payment.
         parcel.writeInt(context.put(payment));
         parcel.writeString((String)InjectionUtil.getField(Object.class, LegendPayment.class, payment, "itemType"));
         parcel.writeDouble(payment.amount);
         // The private doubles come back boxed from getField and are unboxed; as primitives they
         // can never be null.
         parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, LegendPayment.class, payment, "remainingValue")).doubleValue());
         parcel.writeString((String)InjectionUtil.getField(Object.class, LegendPayment.class, payment, "name"));
         parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, LegendPayment.class, payment, "originalValue")).doubleValue());
         parcel.writeString((String)InjectionUtil.getField(Object.class, LegendPayment.class, payment, "id"));
         parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, LegendPayment.class, payment, "useableValue")).doubleValue());
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public LegendPayment getParcel() {
      return this.legendPayment$$0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Each call starts a new IdentityCollection, so ids are only shared within one write.
      write(this.legendPayment$$0, parcel, flags, new IdentityCollection());
   }
}
