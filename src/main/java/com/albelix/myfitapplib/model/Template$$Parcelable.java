/*
 * Wraps a Template for an Android Parcel through Parceler's identity tracking. write sends an
 * identity key and then name, type and content, and read takes them back in that order, so both
 * sides must change together. Within one IdentityCollection, a Template met twice is written once
 * as its key and read back as the same instance.
 */
package com.albelix.myfitapplib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import app.parcel.ParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Template$$Parcelable implements Parcelable, ParcelWrapper {

  public static final Parcelable.Creator<Template$$Parcelable> CREATOR = new ParcelCreator(24);
  private Template template;

  public Template$$Parcelable(Template template) {
    this.template = template;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(template, parcel, flags, new IdentityCollection());
  }

  public static void write(Template template, Parcel parcel, int flags, IdentityCollection parcelContext) {
    int identity = parcelContext.getKey(template);
    // A repeat instance is written as its key only, with no fields.
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(parcelContext.put(template));
    parcel.writeString(template.name);
    parcel.writeString(template.type);
    parcel.writeString(template.content);
  }

  @Override
  public Template getParcel() {
    return template;
  }

  public static Template read(Parcel parcel, IdentityCollection parcelContext) {
    int identity = parcel.readInt();
    if (!parcelContext.containsKey(identity)) {
      // The key is reserved before fields are read, and the finished object is also stored under
      // the parcel identity.
      int key = parcelContext.reserve();
      Template template = (Template) new Template();
      parcelContext.put(key, template);
      template.name = parcel.readString();
      template.type = parcel.readString();
      template.content = parcel.readString();
      parcelContext.put(identity, template);
      return template;
    }
    else {
      // A finished identity returns the shared instance; a still-reserved one signals a loop, so
      // reading stops with an exception.
      if (!parcelContext.isReserved(identity)) {
        return (Template) parcelContext.get(identity);
      }
      else {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    }
  }
}
