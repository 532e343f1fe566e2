/*
 * Copies an MFPaymentTemplate into an Android Parcel and rebuilds it from one, and wraps a single
 * template so it can be passed as a Parcelable. write and read must handle the fields in the same
 * fixed order, because the parcel holds only values with no field names. One IdentityCollection is
 * passed down to the nested WebModule and MFPaymentTemplateResult writers and readers. An object
 * met a second time within one parcel is therefore written only as its key. Null Booleans and null
 * lists are marked with a -1 in place of a value or size.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;
import com.albelix.module.WebModule$$Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

@SuppressWarnings("unchecked")
public class MFPaymentTemplate$$Parcelable
    implements Parcelable, ParcelWrapper
{

  /**
   * The wrapped template, set by the constructor, written by writeToParcel and returned unchanged
   * by getParcel.
   */
  private com.albelix.mfClass.model.MFPaymentTemplate template$$0;

  public MFPaymentTemplate$$Parcelable(com.albelix.mfClass.model.MFPaymentTemplate template$$2) {
    template$$0 = template$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a new IdentityCollection, so repeated objects are shared only
    // inside this one parcel.
    write(template$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first, then the fields only if this object has not already been written
   * with the same context.
   */
  public static void write(com.albelix.mfClass.model.MFPaymentTemplate template$$1, Parcel parcel$$1, int flags, IdentityCollection context$$0) {
    int identity$$0 = context$$0.getKey(template$$1);
    // Already written: only the earlier key goes out, and read turns it back into the same
    // instance.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put gives the object a new key, and that key is written ahead of the fields so read can
      // register the instance under it.
      parcel$$1.writeInt(context$$0.put(template$$1));
      // The Boolean takes a marker int and sometimes a value: null writes -1, true writes 1 then
      // 1, false writes 1 then 0.
      if (template$$1.shouldCallUpdateTransactionAPI == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(template$$1.shouldCallUpdateTransactionAPI ? 1 : 0);
      }
      parcel$$1.writeString(template$$1.cancelButton);
      // Lists write their size and then each element, or -1 when null. An empty list writes 0 and
      // reads back as an empty list, not null.
      if (template$$1.success == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(template$$1.success.size());
        for (String string$$0 : template$$1.success) {
          parcel$$1.writeString(string$$0);
        }
      }
      if (template$$1.failure == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(template$$1.failure.size());
        for (String string$$1 : template$$1.failure) {
          parcel$$1.writeString(string$$1);
        }
      }
      parcel$$1.writeString(template$$1.ssoTemplateString);
      // The nested writer gets the same context, so a WebModule shared with other objects in this
      // parcel is written once.
      WebModule$$Parcelable.write(template$$1.webModule, parcel$$1, flags, context$$0);
      parcel$$1.writeString(template$$1.paymentMetaString);
      parcel$$1.writeString(template$$1.proceedButton);
      parcel$$1.writeString(template$$1.paymentTemplateString);
      if (template$$1.paymentExpressions == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(template$$1.paymentExpressions.size());
        for (MFPaymentTemplateResult mFPaymentTemplateResult$$0 : template$$1.paymentExpressions) {
          MFPaymentTemplateResult$$Parcelable.write(mFPaymentTemplateResult$$0, parcel$$1, flags, context$$0);
        }
      }
    }
  }

  /**
   * Reads back what write produced, consuming the values in exactly the order write emitted them.
   */
  @SuppressWarnings("unchecked")
  public static com.albelix.mfClass.model.MFPaymentTemplate read(Parcel parcel$$2, IdentityCollection context$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known key that is still reserved belongs to an object whose fields are being read further
    // up the call stack, so it cannot be returned yet.
    if (context$$1.containsKey(identity$$1)) {
      if (context$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (MFPaymentTemplate) context$$1.get(identity$$1);
      }
    } else {
      // The new instance is registered under a reserved slot before any field is read, and under
      // the parcel's key at the end.
      final int placeHolderId$$0 = context$$1.reserve();

      com.albelix.mfClass.model.MFPaymentTemplate instance$$0 = new com.albelix.mfClass.model.MFPaymentTemplate();

      context$$1.put(placeHolderId$$0, instance$$0);
      int status$$0 = parcel$$2.readInt();
      // A negative marker gives null. Otherwise the next int decides the value, where 1 means true
      // and anything else false.
      instance$$0.shouldCallUpdateTransactionAPI = status$$0 < 0 ? null : parcel$$2.readInt() == 1;
      instance$$0.cancelButton = parcel$$2.readString();
      // A negative count restores a null list. For example, -1 gives null and 0 gives a new empty
      // ArrayList.
      int count$$0 = parcel$$2.readInt();
      java.util.ArrayList<String> elements$$0;
      if (count$$0 < 0) {
        elements$$0 = null;
      } else {
        elements$$0 = new ArrayList<String>(count$$0);
        for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
          String item$$1;
          item$$1 = parcel$$2.readString();
          elements$$0.add(item$$1);
        }
      }
      instance$$0.success = elements$$0;
      // count$$0 is reused for the failure list, which follows the success list in the parcel.
      count$$0 = parcel$$2.readInt();
      java.util.ArrayList<String> elements$$1;
      if (count$$0 < 0) {
        elements$$1 = null;
      } else {
        elements$$1 = new ArrayList<String>(count$$0);
        for (int i$$1 = 0; i$$1 < count$$0; i$$1++) {
          String item$$2;
          item$$2 = parcel$$2.readString();
          elements$$1.add(item$$2);
        }
      }
      instance$$0.failure = elements$$1;
      instance$$0.ssoTemplateString = parcel$$2.readString();
      instance$$0.webModule = WebModule$$Parcelable.read(parcel$$2, context$$1);
      instance$$0.paymentMetaString = parcel$$2.readString();
      instance$$0.proceedButton = parcel$$2.readString();
      instance$$0.paymentTemplateString = parcel$$2.readString();
      int count$$1 = parcel$$2.readInt();
      java.util.ArrayList<MFPaymentTemplateResult> elements$$2;
      if (count$$1 < 0) {
        elements$$2 = null;
      } else {
        elements$$2 = new ArrayList<MFPaymentTemplateResult>(count$$1);
        for (int i$$2 = 0; i$$2 < count$$1; i$$2++) {
          MFPaymentTemplateResult item$$3;
          // Elements are read with the shared context, so an expression written twice in this
          // parcel comes back as one instance.
          item$$3 = MFPaymentTemplateResult$$Parcelable.read(parcel$$2, context$$1);
          elements$$2.add(item$$3);
        }
      }
      instance$$0.paymentExpressions = elements$$2;
      context$$1.put(identity$$1, instance$$0);
      return instance$$0;
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors or other special objects are written, so the contents flag is 0.
    return 0;
  }

  @Override
  public com.albelix.mfClass.model.MFPaymentTemplate getParcel() {
    return template$$0;
  }

  /**
   * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
   */
  public static final Parcelable.Creator<MFPaymentTemplate$$Parcelable> CREATOR = new ParcelableFactory(25);
}
