/*
 * Flattens a TagGroupListItem into an Android Parcel and rebuilds it, using Parceler's
 * ParcelWrapper scheme. writeToParcel starts a fresh IdentityCollection and passes it to the
 * static write method. The section wrapper also calls write, but with a collection it shares, so
 * an item instance that appears twice is written once and later only by its key. read mirrors
 * write field by field, so both must keep exactly the same field order and encodings. Adding a
 * field to one side and not the other shifts every later read.
 */
package com.albelix.bradaLor.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.module.ParcelCreatorDispatcher;

import app.feed.ButtonStyle;
import app.feed.MediaStyle;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class TagGroupListItem$$Parcelable implements Parcelable, ParcelWrapper {

    private TagGroupListItem tagGroupListItem;

    public TagGroupListItem$$Parcelable(TagGroupListItem tagGroupListItem) {
        this.tagGroupListItem = tagGroupListItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Because each top-level write gets a new IdentityCollection, shared instances are tracked
        // only within this one parcel.
        TagGroupListItem$$Parcelable.write(tagGroupListItem, parcel, i, new IdentityCollection());
    }

    /**
     * If the item is already in parcelContext (getKey returns -1 otherwise), only its key is
     * written. Otherwise the new key from put is written, then every field. Enums are written as
     * their name() strings and null as a null string; booleans are written as 1 or 0.
     */
    public static void write(TagGroupListItem tagGroupListItem, Parcel parcel, int i, IdentityCollection parcelContext) {
        int key = parcelContext.getKey(tagGroupListItem);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(parcelContext.put(tagGroupListItem));
            parcel.writeInt(tagGroupListItem.transperentColor);
            parcel.writeString(tagGroupListItem.image);
            parcel.writeInt(tagGroupListItem.multiColor);
            parcel.writeInt(tagGroupListItem.whiteColor);
            parcel.writeInt(tagGroupListItem.linkBgColor);
            parcel.writeString(tagGroupListItem.tagStyle == null ? null : tagGroupListItem.tagStyle.name());
            parcel.writeInt(tagGroupListItem.primaryColor);
            parcel.writeString(tagGroupListItem.colorMode == null ? null : tagGroupListItem.colorMode.name());
            parcel.writeInt(tagGroupListItem.linkBorderColor);
            parcel.writeString(tagGroupListItem.title);
            // A size of -1 stands for a null list, so read can tell null from empty. A list of two
            // ids writes 2 and then both strings; an empty list writes 0.
            if (tagGroupListItem.relativeTagIds == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(tagGroupListItem.relativeTagIds.size());
                for (String aRelativeTagIds : tagGroupListItem.relativeTagIds) {
                    parcel.writeString(aRelativeTagIds);
                }
            }
            parcel.writeInt(tagGroupListItem.defaultColor);
            parcel.writeString(tagGroupListItem.subTitle);
            parcel.writeInt(tagGroupListItem.blackColor);
            parcel.writeInt(tagGroupListItem.isSelected ? 1 : 0);
            parcel.writeString(tagGroupListItem.id);
            parcel.writeInt(tagGroupListItem.linkTextColor);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TagGroupListItem getParcel() {
        return tagGroupListItem;
    }

    /**
     * Android finds this Parcelable.Creator through the CREATOR name when unparcelling this
     * wrapper.
     */
    public static final Parcelable.Creator<TagGroupListItem$$Parcelable> CREATOR = new ParcelCreatorDispatcher(17);

    /**
     * If the leading key is already known, the existing instance is returned. Otherwise a new item
     * is built from the fields that follow, in write order.
     */
    public static TagGroupListItem read(Parcel parcel, IdentityCollection parcelContext) {
        int __id__ = parcel.readInt();
        if (parcelContext.containsKey(__id__)) {
            // A key that is reserved but not yet filled points to an item that is still being read
            // and cannot be returned, so reading stops with an exception.
            if (parcelContext.isReserved(__id__)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TagGroupListItem) parcelContext.get(__id__);
        } else {
            // The new item is reserved and stored before its fields are read, so later
            // back-references in the same parcel resolve to it.
            int i = parcelContext.reserve();
            // The no-arg constructor runs the field initialisers, which read colours from
            // App.instance resources. App.instance must therefore be set, even though every colour
            // is overwritten below.
            TagGroupListItem tagGroupListItem = new TagGroupListItem();
            List<String> list = null;
            parcelContext.put(i, tagGroupListItem);
            tagGroupListItem.transperentColor = parcel.readInt();
            tagGroupListItem.image = parcel.readString();
            tagGroupListItem.multiColor = parcel.readInt();
            tagGroupListItem.whiteColor = parcel.readInt();
            tagGroupListItem.linkBgColor = parcel.readInt();
            String tagStyleName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name no longer matches a
            // MediaStyle constant; the same holds for ButtonStyle below.
            tagGroupListItem.tagStyle = tagStyleName == null ? null : Enum.valueOf(MediaStyle.class, tagStyleName);
            tagGroupListItem.primaryColor = parcel.readInt();
            String colorModeName = parcel.readString();
            tagGroupListItem.colorMode = colorModeName == null ? null : Enum.valueOf(ButtonStyle.class, colorModeName);
            tagGroupListItem.linkBorderColor = parcel.readInt();
            tagGroupListItem.title = parcel.readString();
            int relativeTagIds_Size = parcel.readInt();
            // A negative size restores null, not the empty list the field starts with.
            if (relativeTagIds_Size < 0) {
                list = null;
            } else {
                list = new ArrayList<String>(relativeTagIds_Size);
                for (int relativeTagIds_Index = 0; relativeTagIds_Index < relativeTagIds_Size; relativeTagIds_Index++) {
                    String aRelativeTagIds = parcel.readString();
                    list.add(aRelativeTagIds);
                }
            }
            tagGroupListItem.relativeTagIds = list;
            tagGroupListItem.defaultColor = parcel.readInt();
            tagGroupListItem.subTitle = parcel.readString();
            tagGroupListItem.blackColor = parcel.readInt();
            // Any value other than 1 reads as false.
            tagGroupListItem.isSelected = parcel.readInt() == 1;
            tagGroupListItem.id = parcel.readString();
            tagGroupListItem.linkTextColor = parcel.readInt();
            // Registers the finished item under the key read from the parcel.
            parcelContext.put(__id__, tagGroupListItem);
            return tagGroupListItem;
        }
    }
}
