/*
 * Serializes a HomeTileLabel to and from an Android Parcel as a flat sequence of ints, floats and
 * strings, and wraps one instance for use as a Parcelable. writeToParcel starts a fresh
 * IdentityCollection and delegates to the static write. The static read must start at the same
 * point in the Parcel to rebuild the label. Because of this, write and read must list the fields
 * in exactly the same order and with the same types.
 */
package com.albelix.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.home.HomeParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTileLabel$$Parcelable
    implements Parcelable, ParcelWrapper<HomeTileLabel>
{

  public static final Parcelable.Creator<HomeTileLabel$$Parcelable> CREATOR
      = new HomeParcelCreator(2);

  private HomeTileLabel homeTileLabel;

  public HomeTileLabel$$Parcelable(HomeTileLabel homeTileLabel$$2) {
    homeTileLabel = homeTileLabel$$2;
  }

  @Override
  public HomeTileLabel getParcel() {
    return homeTileLabel;
  }

  @Override
  public void writeToParcel(Parcel parcel$$3, int flags) {
    // Each top-level write gets its own IdentityCollection, so identity keys start fresh for every
    // parcel.
    write(homeTileLabel, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(HomeTileLabel homeTileLabel$$1, Parcel parcel$$4, int flags, IdentityCollection parcelContext$$1) {
    // An instance already written in this context is emitted as only its key, so a repeated
    // reference costs one int and read hands back the same object.
    int id$$1 = parcelContext$$1.getKey(homeTileLabel$$1);
    if (id$$1 != -1) {
        parcel$$4.writeInt(id$$1);
        return;
    }
    // put registers the label and returns its new key, which goes ahead of the fields so read can
    // find it.
    parcel$$4.writeInt(parcelContext$$1.put(homeTileLabel$$1));
    parcel$$4.writeInt(homeTileLabel$$1.getBgColor());
    parcel$$4.writeInt(homeTileLabel$$1.getTextAlign());
    // Booleans are stored as int 1 or 0, and read treats only 1 as true.
    parcel$$4.writeInt(homeTileLabel$$1.isShow()?1:0);
    parcel$$4.writeFloat(homeTileLabel$$1.getFontSize());
    parcel$$4.writeString(homeTileLabel$$1.getText());
    parcel$$4.writeFloat(homeTileLabel$$1.getBgColorAlpha());
    parcel$$4.writeInt(homeTileLabel$$1.getTextColor());
    parcel$$4.writeString(homeTileLabel$$1.getFont());
    parcel$$4.writeInt(homeTileLabel$$1.getHeight());
  }

  public static HomeTileLabel read(Parcel parcel$$5, IdentityCollection parcelContext$$2) {
    int id$$2 = parcel$$5.readInt();
    // A key that was seen before either points to a finished object, which is returned as is, or
    // to one that is still reserved. A reserved key means an instance loop that cannot be
    // resolved.
    if (parcelContext$$2.containsKey(id$$2)) {
        if (parcelContext$$2.isReserved(id$$2)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (HomeTileLabel) parcelContext$$2.get(id$$2);
    }
    // The reserved key marks the object as under construction until the final put registers it
    // under the key read from the stream.
    int key$$2 = parcelContext$$2.reserve();
    HomeTileLabel homeTileLabel$$3 = new HomeTileLabel();
    parcelContext$$2.put(key$$2, homeTileLabel$$3);
    homeTileLabel$$3.setBgColor(parcel$$5.readInt());
    homeTileLabel$$3.setTextAlign(parcel$$5.readInt());
    homeTileLabel$$3.setShow(parcel$$5.readInt() == 1);
    homeTileLabel$$3.setFontSize(parcel$$5.readFloat());
    homeTileLabel$$3.setText(parcel$$5.readString());
    homeTileLabel$$3.setBgColorAlpha(parcel$$5.readFloat());
    homeTileLabel$$3.setTextColor(parcel$$5.readInt());
    homeTileLabel$$3.setFont(parcel$$5.readString());
    homeTileLabel$$3.setHeight(parcel$$5.readInt());
    parcelContext$$2.put(id$$2, homeTileLabel$$3);
    return homeTileLabel$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
