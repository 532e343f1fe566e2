package com.albelix.myfitapplib.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.y_2;

import app.parcel.ParcelCreator;

import parcel.ParcelContext;
import parcel.ParcelWrapper;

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
    write(template, parcel, flags, new ParcelContext());
  }

  public static void write(Template template, Parcel parcel, int flags, ParcelContext parcelContext) {
    int identity = parcelContext.getKey(template);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(parcelContext.add(template));
    parcel.writeString(template.name);
    parcel.writeString(template.type);
    parcel.writeString(template.content);
  }

  @Override
  public Template getParcel() {
    return template;
  }

  public static Template read(Parcel parcel, ParcelContext parcelContext) {
    int identity = parcel.readInt();
    if (!parcelContext.contains(identity)) {
      int key = parcelContext.add(ParcelContext.RESERVED);
      Template template = (Template) new Template();
      parcelContext.put(key, template);
      template.name = parcel.readString();
      template.type = parcel.readString();
      template.content = parcel.readString();
      parcelContext.put(identity, template);
      return template;
    }
    else {
      if (!parcelContext.isReserved(identity)) {
        return (Template) parcelContext.instances.get(identity);
      }
      else {
        throw new y_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    }
  }
}
