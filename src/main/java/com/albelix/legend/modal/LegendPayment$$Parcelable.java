package com.albelix.legend.modal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import com.albelix.info.ParcelableFactory;

import parcel.ParcelContext;
import parcel.ParcelWrapper;

import reflect.FieldAccessor;

/**
 * Same id-based scheme as LegendOffer$$Parcelable; read and write must keep the same field order:
 * itemType, amount, remainingValue, name, originalValue, id, useableValue.
 */
public class LegendPayment$$Parcelable implements Parcelable, ParcelWrapper {
   public static final Creator<LegendPayment$$Parcelable> CREATOR = new ParcelableFactory(9);
   private LegendPayment legendPayment$$0;

   public LegendPayment$$Parcelable(LegendPayment payment) {
      this.legendPayment$$0 = payment;
   }

   /**
    * A known id returns the shared instance; a pending one means a reference loop and fails.
    */
   public static LegendPayment read(Parcel parcel, ParcelContext context) {
      int id = parcel.readInt();
      if(context.containsId(id)) {
         if(context.isInProgress(id)) {
            throw new y_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (LegendPayment)context.instances.get(id);
         }
      } else {
         // Registered as pending before reading fields so a cycle is detected rather than recursed
         // into.
         int reservedId = context.reserveId(ParcelContext.PENDING_ID);
         LegendPayment payment = new LegendPayment();
         context.putInstance(reservedId, payment);
         // Private fields are set through FieldAccessor because LegendPayment only exposes
         // getters.
         FieldAccessor.set(LegendPayment.class, payment, "itemType", parcel.readString());
         payment.amount = parcel.readDouble();
         FieldAccessor.set(LegendPayment.class, payment, "remainingValue", parcel.readDouble());
         FieldAccessor.set(LegendPayment.class, payment, "name", parcel.readString());
         FieldAccessor.set(LegendPayment.class, payment, "originalValue", parcel.readDouble());
         FieldAccessor.set(LegendPayment.class, payment, "id", parcel.readString());
         FieldAccessor.set(LegendPayment.class, payment, "useableValue", parcel.readDouble());
         // Storing under the real id lets later references in the same parcel resolve to this
         // object.
         context.putInstance(id, payment);
         return payment;
      }
   }

   public static void write(LegendPayment payment, Parcel parcel, int flags, ParcelContext context) {
      // -1 marks an unseen payment; otherwise only its id is written and the fields are skipped.
      int id = context.getId(payment);
      if(id != -1) {
         parcel.writeInt(id);
      } else {
         parcel.writeInt(context.reserveId(payment));
         parcel.writeString((String)FieldAccessor.get(payment, LegendPayment.class, "itemType"));
         parcel.writeDouble(payment.amount);
         // All doubles are written without null markers, since the fields are primitives.
         parcel.writeDouble(((Double)FieldAccessor.get(payment, LegendPayment.class, "remainingValue")).doubleValue());
         parcel.writeString((String)FieldAccessor.get(payment, LegendPayment.class, "name"));
         parcel.writeDouble(((Double)FieldAccessor.get(payment, LegendPayment.class, "originalValue")).doubleValue());
         parcel.writeString((String)FieldAccessor.get(payment, LegendPayment.class, "id"));
         parcel.writeDouble(((Double)FieldAccessor.get(payment, LegendPayment.class, "useableValue")).doubleValue());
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
      write(this.legendPayment$$0, parcel, flags, new ParcelContext());
   }
}
