/*
 * Carries an MFRestrictions through an Android Parcel: its two strings first, then its detail
 * list, with each element handed to the MFRestrictionDetail wrapper under the same
 * IdentityCollection. writeToParcel starts a fresh context. write skips the body for an instance
 * already recorded, and read rebuilds each shared instance only once. The count written before the
 * elements tells read how many to consume, so the two loops must stay in step.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unchecked")
public class MFRestrictions$$Parcelable
    implements Parcelable, ParcelWrapper<MFRestrictions>
{

  public MFRestrictions$$Parcelable(MFRestrictions restrictions) {
    this.restrictions = restrictions;
  }

  @Override
  public MFRestrictions getParcel() {
    return restrictions;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
      IdentityCollection context = new IdentityCollection();
    write(restrictions, parcel, flags, context);
  }

  public static void write(MFRestrictions restrictions, Parcel output, int flags, IdentityCollection parcelContext) {
      int existingIdObj = parcelContext.getKey(restrictions);
    if (existingIdObj != -1) {
      output.writeInt(existingIdObj);
    } else {
      output.writeInt(parcelContext.put(restrictions));
      output.writeString(restrictions.infoText);
      output.writeString(restrictions.criteria);
        ArrayList<MFRestrictionDetail> details = restrictions.restrictionDetails;
      // A null list writes -1 and reads back as null, while an empty list writes 0 and reads back
      // empty, so the two stay distinct. For example, two details write 2 followed by each
      // detail's id and fields.
      if (details == null) {
        output.writeInt(-1);
      } else {
        output.writeInt(details.size());
          for (MFRestrictionDetail detail : details) {
          MFRestrictionDetail$$Parcelable.write(detail, output, flags, parcelContext);
        }

      }
    }
  }

  /**
   * Uses the same id rule as the other wrappers: a finished id returns the shared object, and a
   * reserved one aborts as a loop.
   */
  public static MFRestrictions read(Parcel parcel, IdentityCollection parcelContext) {
    int id = parcel.readInt();
    if (parcelContext.containsKey(id)) {
      if (parcelContext.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
"  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MFRestrictions) parcelContext.get(id);
    }
    // reserve an id while the instance is being built so loops can be detected
    int reservedId = parcelContext.reserve();
    MFRestrictions restrictions = new MFRestrictions ();
    // Put under the reserved id before the details are read, so their nested reads see it as in
    // progress.
    parcelContext.put(reservedId, restrictions);
    restrictions.infoText = parcel.readString();
    restrictions.criteria = parcel.readString();
      int count = parcel.readInt();
    ArrayList<MFRestrictionDetail> details;
    if (count < 0) {
      details = null;
    } else {
      // Presized to the stored count, and the loop reads exactly count details to match write.
      details = new ArrayList<MFRestrictionDetail>(count);
      for (int i = 0; i < count; i++) {
          MFRestrictionDetail detail = MFRestrictionDetail$$Parcelable.read(parcel, parcelContext);
        details .add(detail);
      }

    }
    // Assigned after the loop, so it replaces the list created by the field initializer.
    restrictions.restrictionDetails = details;
    parcelContext.put(id, restrictions);
    return restrictions;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private MFRestrictions restrictions;
  public static final Parcelable.Creator<MFRestrictions$$Parcelable> CREATOR = new ModelParcelCreator(0);
}
