/*
 * Lets a ModelHomeScreen travel in an Android Parcel using Parceler's identity tracking. write
 * emits an identity key followed by eight fields, and read consumes the same values in the same
 * order, so the two lists must change together. One IdentityCollection is shared across a single
 * write or read, so an instance met twice is written once and read back as the same object.
 */
package com.albelix.myfitapplib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.parcel.ParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ModelHomeScreen$$Parcelable implements Parcelable, ParcelWrapper {

  /**
   * Android finds this CREATOR by name to rebuild the wrapper from a Parcel.
   */
  public static final Parcelable.Creator<ModelHomeScreen$$Parcelable> CREATOR = new ParcelCreator(22);
  private ModelHomeScreen modelHomeScreen;

  public ModelHomeScreen$$Parcelable(ModelHomeScreen modelHomeScreen) {
    this.modelHomeScreen = modelHomeScreen;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with a fresh identity context.
    write(modelHomeScreen, parcel, flags, new IdentityCollection());
  }

  public static void write(ModelHomeScreen modelHomeScreen, Parcel parcel, int flags, IdentityCollection parcelContext) {
    // An instance already written in this context is sent as its key alone, so later references
    // point back to the first copy.
    int identity = parcelContext.getKey(modelHomeScreen);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // A new instance is registered and its key written, then its fields follow.
    parcel.writeInt(parcelContext.put(modelHomeScreen));
    parcel.writeInt(modelHomeScreen.getClubBgColor());
    // gsConfig and the bitmap are written as nested Parcelables.
    parcel.writeParcelable(modelHomeScreen.getGsConfig (), flags);
    parcel.writeString(modelHomeScreen.getClubName ());
    parcel.writeInt(modelHomeScreen.getVisibleContentHeight ());
    parcel.writeInt(modelHomeScreen.getClubId ());
    parcel.writeString(modelHomeScreen.getClubBgImageMode ());
    parcel.writeString(modelHomeScreen.getClubBgImage ());
    parcel.writeParcelable(modelHomeScreen.getClubBgImageImg (), flags);
  }

  @Override
  public ModelHomeScreen getParcel() {
    return modelHomeScreen;
  }

  /**
   * Reads one ModelHomeScreen from the current parcel position and expects exactly the layout that
   * write produced.
   */
  public static ModelHomeScreen read(Parcel parcel, IdentityCollection parcelContext) {
    int identity = parcel.readInt();
    if (!parcelContext.containsKey(identity)) {
      // A placeholder key is reserved and bound before fields are read; once complete, the
      // instance is also stored under the parcel identity.
      int key = parcelContext.reserve();
      ModelHomeScreen modelHomeScreen = (ModelHomeScreen) new ModelHomeScreen();
      parcelContext.put(key, modelHomeScreen);
      modelHomeScreen.setClubBgColor ( parcel.readInt() );
      // Nested Parcelables are loaded with this class's class loader.
      modelHomeScreen.setGsConfig ( (com.albelix.myfitapplib.model.gs.GSParcelableInfo) parcel.readParcelable( ModelHomeScreen$$Parcelable.class.getClassLoader() ) );
      modelHomeScreen.setClubName ( parcel.readString() );
      modelHomeScreen.setVisibleContentHeight ( parcel.readInt() );
      modelHomeScreen.setClubId ( parcel.readInt() );
      modelHomeScreen.setClubBgImageMode ( parcel.readString() );
      modelHomeScreen.setClubBgImage ( parcel.readString() );
      modelHomeScreen.setClubBgImageImg ( (android.graphics.Bitmap) parcel.readParcelable( ModelHomeScreen$$Parcelable.class.getClassLoader() ) );
      parcelContext.put(identity, modelHomeScreen);
      return modelHomeScreen;
    }
    else {
      // A known, finished identity returns the instance already built. One that is still only
      // reserved means the object refers to itself while being read, so reading stops with an
      // exception.
      if (!parcelContext.isReserved(identity)) {
        return (ModelHomeScreen) parcelContext.get(identity);
      }
      else {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    }
  }
}
