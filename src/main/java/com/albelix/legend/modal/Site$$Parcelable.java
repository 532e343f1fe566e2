/*
 * Writes a Site into an Android Parcel and rebuilds it in the same field order, using reflection
 * for fields that are not public in Site or its superclass LegendActivitySection. The activity
 * list is handed entry by entry to LegendScheduleItem$$Parcelable with the shared
 * IdentityCollection. Items, and their references back to this Site, are therefore written once
 * per pass.
 */
package com.albelix.legend.modal;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.info.ParcelableFactory;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Site$$Parcelable implements Parcelable, ParcelWrapper<com.albelix.legend.modal.Site> {

  private com.albelix.legend.modal.Site site;

  public Site$$Parcelable(com.albelix.legend.modal.Site site) {
    this.site = site;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(site, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes this Site once for each IdentityCollection; a repeat reference writes only its id.
   */
  public static void write(com.albelix.legend.modal.Site site, Parcel parcel, int flags, IdentityCollection parcelContext) {
    int id = parcelContext.getKey(site);
    if (id != -1) {
      parcel.writeInt(id);
      return;
    }
    parcel.writeInt(parcelContext.put(site));
    // timeZone is private to Site, so it is read by name and sent through Java serialization.
    parcel.writeSerializable((Serializable) InjectionUtil.getField(Object.class, com.albelix.legend.modal.Site.class, site, "timeZone"));
    parcel.writeInt((site.isExpanded)?1:0);
    // hasActivities and id are declared in LegendActivitySection, so reflection targets that
    // class; the Boolean is unboxed to 1 or 0.
    parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendActivitySection.class, site, "hasActivities"))?1:0);
    // A null list writes -1; otherwise the size is written and then each item. An item whose site
    // is this Site writes only the id registered above.
    if (site.activities == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(site.activities.size());
      for (com.albelix.legend.modal.LegendScheduleItem legendScheduleItem : site.activities) {
        com.albelix.legend.modal.LegendScheduleItem$$Parcelable.write(legendScheduleItem, parcel, flags, parcelContext);
      }
    }
    parcel.writeString(site.name);
    parcel.writeInt((site.canShow)?1:0);
    parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.legend.modal.LegendActivitySection.class, site, "id"));
  }

	/**
	 * Creator field that Android looks up, built by ParcelableFactory with its own argument.
	 */
	public static final Parcelable.Creator<Site$$Parcelable> CREATOR = new ParcelableFactory(11);

  public static com.albelix.legend.modal.Site read(Parcel parcel, IdentityCollection parcelContext) {
    int id = parcel.readInt();
    if (parcelContext.containsKey(id)) {
      if (parcelContext.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.albelix.legend.modal.Site) parcelContext.get(id);
    }
    int reservedId = parcelContext.reserve();
    com.albelix.legend.modal.Site site;
    site = new com.albelix.legend.modal.Site();
    // The bare Site is stored under its reserved slot before any field is read, so activity items
    // that refer back to it receive this instance.
    parcelContext.put(reservedId, site);
    InjectionUtil.setField(com.albelix.legend.modal.Site.class, site, "timeZone", (java.util.TimeZone)parcel.readSerializable());
    site.isExpanded = parcel.readInt() == 1;
    InjectionUtil.setField(com.albelix.legend.modal.LegendActivitySection.class, site, "hasActivities", parcel.readInt() == 1);
    int activitiesSize = parcel.readInt();
    ArrayList<com.albelix.legend.modal.LegendScheduleItem> activities;
    // A negative size restores null; zero gives an empty list.
    if (activitiesSize < 0) {
      activities = null;
    } else {
      activities = new ArrayList<com.albelix.legend.modal.LegendScheduleItem>(activitiesSize);
      for (int i = 0; i < activitiesSize; i++) {
        com.albelix.legend.modal.LegendScheduleItem legendScheduleItem;
        legendScheduleItem = (com.albelix.legend.modal.LegendScheduleItem)com.albelix.legend.modal.LegendScheduleItem$$Parcelable.read(parcel, parcelContext);

        activities.add(legendScheduleItem);
      }
    }
    site.activities = activities;
    site.name = parcel.readString();
    site.canShow = parcel.readInt() == 1;
    InjectionUtil.setField(com.albelix.legend.modal.LegendActivitySection.class, site, "id", parcel.readString());
    // Stores the completed Site under the id read first.
    parcelContext.put(id, site);
    return site;
  }

  @Override
  public com.albelix.legend.modal.Site getParcel() {
    return site;
  }

}
