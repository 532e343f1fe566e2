/*
 * Copies an MFPaymentTemplateResult to and from an Android Parcel as six strings in a fixed order,
 * and wraps one instance as a Parcelable. A shared IdentityCollection lets the template's writer
 * and reader emit a result seen twice as a key and rebuild it as the same object.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

@SuppressWarnings("unchecked")
public class MFPaymentTemplateResult$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private com.albelix.mfClass.model.MFPaymentTemplateResult template$$0;

  public MFPaymentTemplateResult$$Parcelable(com.albelix.mfClass.model.MFPaymentTemplateResult template$$2) {
    template$$0 = template$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(template$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.albelix.mfClass.model.MFPaymentTemplateResult template$$1, Parcel parcel$$1, int flags, IdentityCollection context$$0) {
    // If the object is already in the context, only its key is written and the strings are
    // skipped.
    int identity$$0 = context$$0.getKey(template$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(context$$0.put(template$$1));
      // These six strings must stay in the same order as the reads in read. writeString and
      // readString carry null through unchanged.
      parcel$$1.writeString(template$$1.regex);
      parcel$$1.writeString(template$$1.failureTitle);
      parcel$$1.writeString(template$$1.successTitle);
      parcel$$1.writeString(template$$1.type);
      parcel$$1.writeString(template$$1.successMessage);
      parcel$$1.writeString(template$$1.failureMessage);
    }
  }

  @SuppressWarnings("unchecked")
  public static com.albelix.mfClass.model.MFPaymentTemplateResult read(Parcel parcel$$2, IdentityCollection context$$1) {
    // Reads a key first, then returns a known instance, rejects a still-reserved one, or builds a
    // new instance from the next six strings.
    int identity$$1 = parcel$$2.readInt();
    if (context$$1.containsKey(identity$$1)) {
      if (context$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (MFPaymentTemplateResult) context$$1.get(identity$$1);
      }
    } else {
      final int placeHolderId$$0 = context$$1.reserve();

      com.albelix.mfClass.model.MFPaymentTemplateResult instance$$0 = new com.albelix.mfClass.model.MFPaymentTemplateResult();
      // The instance is registered under a reserved slot before its fields are read, then under
      // the parcel's key once complete.
      context$$1.put(placeHolderId$$0, instance$$0);
      instance$$0.regex = parcel$$2.readString();
      instance$$0.failureTitle = parcel$$2.readString();
      instance$$0.successTitle = parcel$$2.readString();
      instance$$0.type = parcel$$2.readString();
      instance$$0.successMessage = parcel$$2.readString();
      instance$$0.failureMessage = parcel$$2.readString();
      context$$1.put(identity$$1, instance$$0);
      return instance$$0;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.albelix.mfClass.model.MFPaymentTemplateResult getParcel() {
    return template$$0;
  }

  /**
   * Android looks up this static CREATOR field to rebuild the wrapper.
   */
  public static final Parcelable.Creator<MFPaymentTemplateResult$$Parcelable> CREATOR = new ParcelableFactory(26);
}
