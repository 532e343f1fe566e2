/*
 * Copies an MFPrice to and from an Android Parcel and wraps one instance as a Parcelable. write
 * and read exchange the same fields in the same order: identifier, formattedCost, a null marker
 * and the float price, the Currency as a Serializable, currencyId and priceLabel. An
 * IdentityCollection makes a price written twice in one parcel come back as one instance.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

@SuppressWarnings("unchecked")
public class MFPrice$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private com.albelix.mfClass.model.MFPrice price$$0;

  public MFPrice$$Parcelable(com.albelix.mfClass.model.MFPrice price$$2) {
    price$$0 = price$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(price$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.albelix.mfClass.model.MFPrice price$$1, Parcel parcel$$1, int flags, IdentityCollection context$$0) {
    // A price already in the context is written as its key alone.
    int identity$$0 = context$$0.getKey(price$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(context$$0.put(price$$1));
      parcel$$1.writeString(price$$1.identifier);
      parcel$$1.writeString(price$$1.formattedCost);
      // A null price writes -1. Otherwise it writes 1 followed by the float, for example 1 then
      // 4.5f.
      if (price$$1.price == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeFloat(price$$1.price);
      }
      // java.util.Currency is Serializable, so it goes through Java serialization rather than as
      // its code string.
      parcel$$1.writeSerializable(price$$1.currency);
      parcel$$1.writeString(price$$1.currencyId);
      parcel$$1.writeString(price$$1.priceLabel);
    }
  }

  @SuppressWarnings("unchecked")
  public static com.albelix.mfClass.model.MFPrice read(Parcel parcel$$2, IdentityCollection context$$1) {
    // Reads a key, then returns a known instance, rejects a still-reserved one, or builds a new
    // price from the following values.
    int identity$$1 = parcel$$2.readInt();
    if (context$$1.containsKey(identity$$1)) {
      if (context$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (MFPrice) context$$1.get(identity$$1);
      }
    } else {
      final int placeHolderId$$0 = context$$1.reserve();

      com.albelix.mfClass.model.MFPrice instance$$0 = new com.albelix.mfClass.model.MFPrice();
      context$$1.put(placeHolderId$$0, instance$$0);
      instance$$0.identifier = parcel$$2.readString();
      instance$$0.formattedCost = parcel$$2.readString();
      int status$$0 = parcel$$2.readInt();
      // A negative marker restores null. Otherwise the next float is read.
      instance$$0.price = status$$0 < 0 ? null : parcel$$2.readFloat();
      // Reads the Serializable written by write and casts it back to Currency.
      instance$$0.currency = (java.util.Currency)parcel$$2.readSerializable();
      instance$$0.currencyId = parcel$$2.readString();
      instance$$0.priceLabel = parcel$$2.readString();
      context$$1.put(identity$$1, instance$$0);
      return instance$$0;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.albelix.mfClass.model.MFPrice getParcel() {
    return price$$0;
  }

  public static final Parcelable.Creator<MFPrice$$Parcelable> CREATOR = new ParcelableFactory(27);
}
