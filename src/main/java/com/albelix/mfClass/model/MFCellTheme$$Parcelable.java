/*
 * Copies an MFCellTheme into and out of an Android Parcel for the Parceler wrapper protocol.
 * writeToParcel starts a fresh IdentityCollection and calls write, which emits an identity key and
 * then backgroundColor, text and fontColor. read consumes that same sequence in the same order.
 * The identity key lets a theme already written in the same pass be emitted as its key alone, and
 * lets read return the instance it already rebuilt.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MFCellTheme$$Parcelable implements Parcelable, ParcelWrapper {
   public static final Parcelable.Creator<MFCellTheme$$Parcelable> CREATOR = new ParcelableFactory(18);
   private MFCellTheme mFCellTheme$$0;

   public MFCellTheme$$Parcelable(MFCellTheme theme) {
      this.mFCellTheme$$0 = theme;
   }

   /**
    * Reads the identity key first. Only an unseen key creates a new theme, whose fields are then
    * read as an int, a string and an int, mirroring write exactly.
    */
   public static MFCellTheme read(Parcel parcel, IdentityCollection context) {
      int identity = parcel.readInt();
      // A known identity means this theme was already rebuilt in this pass. If that identity is
      // still only reserved, the object is still being built, and read throws instead of returning
      // it.
      if (context.containsKey(identity)) {
         if (context.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         }
         return (MFCellTheme) context.get(identity);
      }
      // reserve the slot first so nested references can detect loops
      int reservation = context.reserve();
      MFCellTheme theme = new MFCellTheme();
      context.put(reservation, theme);
      theme.backgroundColor = parcel.readInt();
      theme.text = parcel.readString();
      theme.fontColor = parcel.readInt();
      // Registering the theme under the stream's identity makes later occurrences of the same key
      // return this instance rather than build another.
      context.put(identity, theme);
      return theme;
   }

   public static void write(MFCellTheme theme, Parcel parcel, int flags, IdentityCollection context) {
      // getKey gives -1 for a theme not yet written in this context. Otherwise only its key is
      // written, and read resolves that key to the earlier instance.
      int key = context.getKey(theme);
      if (key != -1) {
         parcel.writeInt(key);
         return;
      }
      parcel.writeInt(context.put(theme));
      parcel.writeInt(theme.backgroundColor);
      parcel.writeString(theme.text);
      parcel.writeInt(theme.fontColor);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public MFCellTheme getParcel() {
      return this.mFCellTheme$$0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Each top-level write starts a new identity context, so a shared theme is detected only
      // within one writeToParcel call.
      write(this.mFCellTheme$$0, parcel, flags, new IdentityCollection());
   }
}
