/*
 * Writes a TagGroupSection, with its style and items, into a Parcel and reads it back using
 * Parceler's ParcelWrapper scheme. One IdentityCollection is passed down into
 * TagGroupStyle$$Parcelable and TagGroupListItem$$Parcelable, so the whole tree shares one key
 * space. An object that appears twice is stored once and then referenced by key. write and read
 * must handle the fields in the same order: isOpen, viewAllLabel, style, id, rowLimit, title, then
 * the item list.
 */
package com.albelix.bradaLor.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.module.ParcelCreatorDispatcher;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

public class TagGroupSection$$Parcelable implements Parcelable, ParcelWrapper {

    private TagGroupSection tagGroupSection;

    public TagGroupSection$$Parcelable(TagGroupSection tagGroupSection) {
        this.tagGroupSection = tagGroupSection;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each top-level write starts a new identity context.
        TagGroupSection$$Parcelable.write(tagGroupSection, parcel, i, new IdentityCollection());
    }

    /**
     * A section already in parcelContext is written as its key only. Otherwise its new key comes
     * first, followed by its fields.
     */
    public static void write(TagGroupSection tagGroupSection, Parcel parcel, int i, IdentityCollection parcelContext) {
        int key = parcelContext.getKey(tagGroupSection);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(parcelContext.put(tagGroupSection));
            parcel.writeInt(tagGroupSection.isOpen ? 1 : 0);
            parcel.writeString(tagGroupSection.viewAllLabel);
            // The style is written inline between the section's fields, with its own key, so read
            // must call the style reader at the same point.
            TagGroupStyle$$Parcelable.write(tagGroupSection.style, parcel, i, parcelContext);
            parcel.writeString(tagGroupSection.id);
            parcel.writeInt(tagGroupSection.rowLimit);
            parcel.writeString(tagGroupSection.title);
            // -1 marks a null list. Otherwise the count is followed by each item, and an item
            // written earlier in this parcel appears only as its key.
            if (tagGroupSection.items == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(tagGroupSection.items.size());
                for (TagGroupListItem aItems : tagGroupSection.items) {
                    TagGroupListItem$$Parcelable.write(aItems, parcel, i, parcelContext);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TagGroupSection getParcel() {
        return tagGroupSection;
    }

    /**
     * Android finds this creator through the CREATOR field when unparcelling the wrapper.
     */
    public static final Parcelable.Creator<TagGroupSection$$Parcelable> CREATOR = new ParcelCreatorDispatcher(18);

    public static TagGroupSection read(Parcel parcel, IdentityCollection parcelContext) {
        int __id__ = parcel.readInt();
        boolean boolean$isOpen;
        String string$viewAllLabel;
        TagGroupStyle tagGroupStyle$style;
        String string$id;
        int int$rowLimit;
        String string$title;
        ArrayList<TagGroupListItem> arrayList$items;
        // A known key returns the stored section, unless that key is only reserved, which means a
        // section refers to itself while still being built.
        if (parcelContext.containsKey(__id__)) {
            if (parcelContext.isReserved(__id__)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TagGroupSection) parcelContext.get(__id__);
        } else {
            // The empty section is stored under a reserved key before its fields are read, so
            // nested back-references can find it.
            int i = parcelContext.reserve();
            TagGroupSection tagGroupSection = new TagGroupSection();
            parcelContext.put(i, tagGroupSection);
            boolean$isOpen = parcel.readInt() == 1;
            tagGroupSection.isOpen = boolean$isOpen;
            string$viewAllLabel = parcel.readString();
            tagGroupSection.viewAllLabel = string$viewAllLabel;
            tagGroupStyle$style = TagGroupStyle$$Parcelable.read(parcel, parcelContext);
            tagGroupSection.style = tagGroupStyle$style;
            string$id = parcel.readString();
            tagGroupSection.id = string$id;
            int$rowLimit = parcel.readInt();
            tagGroupSection.rowLimit = int$rowLimit;
            string$title = parcel.readString();
            tagGroupSection.title = string$title;
            // A negative count restores a null list; zero gives an empty ArrayList.
            int items_Size = parcel.readInt();
            if (items_Size < 0) {
                arrayList$items = null;
            } else {
                arrayList$items = new ArrayList<TagGroupListItem>(items_Size);
                for (int items_Index = 0; items_Index < items_Size; items_Index++) {
                    TagGroupListItem aItems = TagGroupListItem$$Parcelable.read(parcel, parcelContext);
                    arrayList$items.add(aItems);
                }
            }
            tagGroupSection.items = arrayList$items;
            // Records the finished section under the key read at the start.
            parcelContext.put(__id__, tagGroupSection);
            return tagGroupSection;
        }
    }
}
