/*
 * Wraps an MFSpotItem so it can pass through an Android Parcel. It uses Parceler's
 * IdentityCollection so that an instance written twice in one parcel is stored once and read back
 * as the same object. write and read must handle the fields in the same order: button name, the
 * nested spot-view action, icon, then title.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MFSpotItem$$Parcelable implements Parcelable, ParcelWrapper {

	private MFSpotItem mFSpotItem;

	public static final Parcelable.Creator<MFSpotItem$$Parcelable> CREATOR = new ModelParcelCreator(6);
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(this.mFSpotItem, parcel, flags, new IdentityCollection());
	}

	public MFSpotItem$$Parcelable(MFSpotItem item) {
		mFSpotItem = item;
	}

	/**
	 * A repeated id returns the instance already built. Otherwise a fresh item is registered in
	 * parcelContext before the nested action is read, so references met while reading it can find
	 * this item.
	 */
	public static MFSpotItem read(Parcel parcel, IdentityCollection parcelContext) {
		int id = parcel.readInt();
		// an id seen before refers to an instance that was already read
		if (parcelContext.containsKey(id)) {
			if (parcelContext.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (MFSpotItem) parcelContext.get(id);
		}
		int id2 = parcelContext.reserve();
		MFSpotItem item = new MFSpotItem();
		parcelContext.put(id2, item);
		// Private fields are set by reflection through InjectionUtil; title is public and is
		// assigned directly.
		org.parceler.InjectionUtil.setField(MFSpotItem.class, item, "buttonName", parcel.readString());
		org.parceler.InjectionUtil.setField(MFSpotItem.class, item, "spotViewAction", MFEventScheduleButtons$$Parcelable.read(parcel, parcelContext));
		org.parceler.InjectionUtil.setField(MFSpotItem.class, item, "icon", parcel.readString());
		item.title = parcel.readString();
		parcelContext.put(id, item);
		return item;
	}

	public static void write(MFSpotItem item, Parcel parcel, int flags, IdentityCollection parcelContext) {
		int id = parcelContext.getKey(item);
		// -1 means this item has not been written yet. Otherwise only its id is written, and read
		// returns the earlier instance for it.
		if (id != -1) {
			parcel.writeInt(id);
		} else {
			parcel.writeInt(parcelContext.put(item));
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, MFSpotItem.class, item, "buttonName"));
			MFEventScheduleButtons$$Parcelable.write((MFEventScheduleButtons)org.parceler.InjectionUtil.getField(Object.class, MFSpotItem.class, item, "spotViewAction"), parcel, flags, parcelContext);
			parcel.writeString((String)org.parceler.InjectionUtil.getField(Object.class, MFSpotItem.class, item, "icon"));
			parcel.writeString(item.title);
		}
	}

	@Override
	public MFSpotItem getParcel() {
		return mFSpotItem;
	}

}
