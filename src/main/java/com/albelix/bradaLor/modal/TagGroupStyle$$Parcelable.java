/*
 * Parcels a TagGroupStyle as a flat record: an identity key, then padding, spacing, the colorMode
 * name, the type name and ratio. It is written either on its own through writeToParcel or nested
 * inside TagGroupSection$$Parcelable with a shared IdentityCollection. read must take the values
 * in the same order that write emits them.
 */
package com.albelix.bradaLor.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.module.ParcelCreatorDispatcher;

import app.feed.ButtonStyle;
import app.feed.MediaStyle;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class TagGroupStyle$$Parcelable implements Parcelable, ParcelWrapper {

    private TagGroupStyle tagGroupStyle;

    public TagGroupStyle$$Parcelable(TagGroupStyle tagGroupStyle) {
        this.tagGroupStyle = tagGroupStyle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        TagGroupStyle$$Parcelable.write(tagGroupStyle, parcel, i, new IdentityCollection());
    }

    /**
     * A style already in parcelContext is written as its key alone, so a style shared by several
     * sections is stored once.
     */
    public static void write(TagGroupStyle tagGroupStyle, Parcel parcel, int i, IdentityCollection parcelContext) {
        int key = parcelContext.getKey(tagGroupStyle);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(parcelContext.put(tagGroupStyle));
            parcel.writeInt(tagGroupStyle.padding);
            parcel.writeInt(tagGroupStyle.spacing);
            // Enums are written as name() strings and null as a null string. read turns them back
            // with Enum.valueOf, which fails on a name no longer in the enum.
            parcel.writeString(tagGroupStyle.colorMode == null ? null : tagGroupStyle.colorMode.name());
            parcel.writeString(tagGroupStyle.type == null ? null : tagGroupStyle.type.name());
            parcel.writeInt(tagGroupStyle.ratio);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TagGroupStyle getParcel() {
        return tagGroupStyle;
    }

    public static final Parcelable.Creator<TagGroupStyle$$Parcelable> CREATOR = new ParcelCreatorDispatcher(19);

    public static TagGroupStyle read(Parcel parcel, IdentityCollection parcelContext) {
        int __id__ = parcel.readInt();
        // A reserved key means a reference to a style still being built, which is rejected. A
        // filled key returns the stored instance.
        if (parcelContext.containsKey(__id__)) {
            if (parcelContext.isReserved(__id__)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TagGroupStyle) parcelContext.get(__id__);
        } else {
            // The new style is stored before its fields are read, and stored again under the
            // stream key once done.
            int i = parcelContext.reserve();
            TagGroupStyle tagGroupStyle = new TagGroupStyle();
            parcelContext.put(i, tagGroupStyle);
            tagGroupStyle.padding = parcel.readInt();
            tagGroupStyle.spacing = parcel.readInt();
            String colorModeName = parcel.readString();
            tagGroupStyle.colorMode = colorModeName == null ? null : Enum.valueOf(ButtonStyle.class, colorModeName);
            String typeName = parcel.readString();
            tagGroupStyle.type = typeName == null ? null : Enum.valueOf(MediaStyle.class, typeName);
            tagGroupStyle.ratio = parcel.readInt();
            parcelContext.put(__id__, tagGroupStyle);
            return tagGroupStyle;
        }
    }
}
