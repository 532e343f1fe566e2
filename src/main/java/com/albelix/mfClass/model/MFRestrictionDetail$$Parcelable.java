/*
 * Carries an MFRestrictionDetail through an Android Parcel. writeToParcel starts a fresh
 * IdentityCollection, while the MFRestrictions wrapper calls the static write and read under its
 * shared context. An instance already seen writes only its id and reads back as the same object.
 * Fields go out as strings plus two nested MFEventScheduleButtons wrappers, and read must consume
 * them in the identical order.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MFRestrictionDetail$$Parcelable
    implements Parcelable, ParcelWrapper<MFRestrictionDetail>
{

  public MFRestrictionDetail$$Parcelable(MFRestrictionDetail restrictionDetail) {
    this.restrictionDetail = restrictionDetail;
  }

  @Override
  public MFRestrictionDetail getParcel() {
    return restrictionDetail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
      IdentityCollection context = new IdentityCollection();
    write(restrictionDetail, parcel, flags, context);
  }

  /**
   * Every field here is a string or a nested wrapper, so no presence flags are needed; writeString
   * itself carries null strings.
   */
  public static void write(MFRestrictionDetail mfr, Parcel output, int flags, IdentityCollection parcelContext) {
      int existingIdObj = parcelContext.getKey(mfr);
    if (existingIdObj != -1) {
      output.writeInt(existingIdObj);
    } else {
      output.writeInt(parcelContext.put(mfr));
      output.writeString(mfr.terms);
      MFEventScheduleButtons$$Parcelable.write(mfr.restrictionAction, output, flags, parcelContext);
      output.writeString(mfr.name);
      MFEventScheduleButtons$$Parcelable.write(mfr.modalAction, output, flags, parcelContext);
      output.writeString(mfr.checkboxLabel);
      output.writeString(mfr.id);
      output.writeString(mfr.type);
    }
  }

  public static MFRestrictionDetail read(Parcel parcel, IdentityCollection parcelContext) {
    int id = parcel.readInt();
    // A reserved id means this detail is still being built further up the call chain, so it is
    // refused rather than returned half-filled.
    if (parcelContext.containsKey(id)) {
      if (parcelContext.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
"  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MFRestrictionDetail) parcelContext.get(id);
    }
    // reserve an id while the instance is being built so loops can be detected
    int reservedId = parcelContext.reserve();
    MFRestrictionDetail detail = new MFRestrictionDetail ();
    // Registered under the reserved id before the nested button reads, which share parcelContext.
    parcelContext.put(reservedId, detail);
    detail.terms = parcel.readString();
    detail.restrictionAction = MFEventScheduleButtons$$Parcelable.read(parcel, parcelContext);
    detail.name = parcel.readString();
    detail.modalAction = MFEventScheduleButtons$$Parcelable.read(parcel, parcelContext);
    detail.checkboxLabel = parcel.readString();
    detail.id = parcel.readString();
    detail.type = parcel.readString();
    // Rebinding under the parcel's id lets repeated references to this detail resolve to this one
    // object.
    parcelContext.put(id, detail);
    return detail;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private MFRestrictionDetail restrictionDetail;
  public static final Parcelable.Creator<MFRestrictionDetail$$Parcelable> CREATOR = new ParcelableFactory(29);
}
