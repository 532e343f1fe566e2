/*
 * Flattens a SessionModule into an Android Parcel and rebuilds it from one, following Parceler's
 * ParcelWrapper contract. The instance only holds the object: writeToParcel hands it to the static
 * write with a fresh IdentityCollection, and CREATOR gives Android the way back in to rebuild it.
 * write and read walk the same fields in the same fixed order, and the stream carries no field
 * names, so any change to one method must be mirrored in the other. The shared IdentityCollection
 * lets an object already written in the same parcel be sent again as just its key. Both methods
 * pass that context on to the nested Template and LoginSettings writers and readers.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.myfitapplib.model.Template$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

@SuppressWarnings("unchecked")
public class SessionModule$$Parcelable
    implements Parcelable, ParcelWrapper<SessionModule>
{

  /**
   * The object that getParcel returns and writeToParcel serializes.
   */
  private SessionModule sessionModule;

  public SessionModule$$Parcelable(SessionModule sessionModule) {
    this.sessionModule = sessionModule;
  }

  @Override
  public SessionModule getParcel() {
    return sessionModule;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection for each top-level write means back-references only reach across
    // this one parcel operation. That includes the nested Template and LoginSettings writes, which
    // receive the same context.
    write(sessionModule, parcel, flags, new IdentityCollection());
  }

  public static void write(SessionModule sessionModule, Parcel parcel, int flags, IdentityCollection context) {
    // getKey gives -1 for an object not yet written in this parcel. Any other value means the
    // object was already written, so only its key goes out, and read maps that key back to the
    // same instance.
    int identity = context.getKey(sessionModule);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the object, and its new key is written ahead of every field; it is the int
      // that read consumes as identity.
      parcel.writeInt(context.put(sessionModule));
      // A primitive boolean takes one int, 1 for true and 0 for false; read treats any value other
      // than 1 as false.
      parcel.writeInt(sessionModule.shouldRefreshOnAppForeground ? 1 : 0);
      parcel.writeInt(sessionModule.untilMidnightDays);
      parcel.writeString(sessionModule.apiKey);
      // A list is written as its size followed by that many strings, and null is the single int
      // -1, so a null list and an empty one stay distinct. Example: ["a","b"] writes 2, "a", "b",
      // while an empty list writes only 0.
      if (sessionModule.typeFilters == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(sessionModule.typeFilters.size());
        java.util.ArrayList<String> list = sessionModule.typeFilters;
        for (java.lang.String pojo : list) {
          parcel.writeString(pojo);
        }
      }
      // A nullable Boolean uses a presence marker: null writes -1 alone, otherwise 1 followed by 1
      // or 0. So null costs one int and true costs two (1, 1).
      if (sessionModule.isShowBasket == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(sessionModule.isShowBasket ? 1 : 0);
      }
      if (sessionModule.tabs == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(sessionModule.tabs.size());
        java.util.ArrayList<String> list = sessionModule.tabs;
        for (java.lang.String pojo : list) {
          parcel.writeString(pojo);
        }
      }
      if (sessionModule.siteFilters == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(sessionModule.siteFilters.size());
        java.util.ArrayList<String> list = sessionModule.siteFilters;
        for (java.lang.String pojo : list) {
          parcel.writeString(pojo);
        }
      }
      if (sessionModule.isMultiBookingsEnabled == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(sessionModule.isMultiBookingsEnabled ? 1 : 0);
      }
      parcel.writeString(sessionModule.tabdefault);
      parcel.writeString(sessionModule.baseUrl);
      parcel.writeString(sessionModule.scopeType);
      parcel.writeString(sessionModule.bannerImageUrl);
      if (sessionModule.blackList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(sessionModule.blackList.size());
        java.util.ArrayList<String> list = sessionModule.blackList;
        for (java.lang.String pojo : list) {
          parcel.writeString(pojo);
        }
      }
      parcel.writeInt(sessionModule.pastMidnightDays);
      parcel.writeString(sessionModule.currency);
      if (sessionModule.activityList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(sessionModule.activityList.size());
        java.util.ArrayList<String> list = sessionModule.activityList;
        for (java.lang.String pojo : list) {
          parcel.writeString(pojo);
        }
      }
      if (sessionModule.siteDefaultFilter == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(sessionModule.siteDefaultFilter.size());
        java.util.ArrayList<String> list = sessionModule.siteDefaultFilter;
        for (java.lang.String pojo : list) {
          parcel.writeString(pojo);
        }
      }
      parcel.writeString(sessionModule.programId);
      // Fields declared on Module are read here by reflection through InjectionUtil. This is
      // Module's own untilMidnightDays, separate from the SessionModule field of the same name
      // written earlier, so both values travel. The cast value is unboxed, so that field must be
      // non-null.
      parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"untilMidnightDays"));
      // The Module field is fetched twice: once for the null test and once for the value.
      if ((Boolean) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"showActivityDensity") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((Boolean) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"showActivityDensity") ? 1 : 0);
      }
      if ((Boolean) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"licenceCheckEnabled") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((Boolean) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"licenceCheckEnabled") ? 1 : 0);
      }
      parcel.writeString(sessionModule.timezone);
      parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"linkedMember"));
      // clubId is an Integer: the marker 1 followed by the int, or -1 alone for null.
      if (sessionModule.clubId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(sessionModule.clubId);
      }
      parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"helpUrl"));
      if (sessionModule.showSite == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(sessionModule.showSite ? 1 : 0);
      }
      // The nested Template goes through its own writer with the same context, so a Template
      // already written elsewhere in this parcel becomes a key. Its data sits between showSite and
      // modulePartOfApp.
      Template$$Parcelable.write(sessionModule.facebookTemplate, parcel, flags, context);
      parcel.writeInt(sessionModule.modulePartOfApp ? 1 : 0);
      parcel.writeString((String) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"filters"));
      // The enum is stored as its constant name, or as a null string. read maps it back with
      // Enum.valueOf, so a name that matches no constant makes read throw.
      parcel.writeString(sessionModule.type == null ? null : sessionModule.type.name());
      if ((Boolean) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"hidePriceIfZero") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((Boolean) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"hidePriceIfZero") ? 1 : 0);
      }
      parcel.writeString(sessionModule.param1);
      parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"srcType"));
      parcel.writeInt((Integer) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"identityProviderId"));
      if ((Boolean) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"showWaitListDetail") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt((Boolean) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"showWaitListDetail") ? 1 : 0);
      }
      if (sessionModule.uiV2Enabled == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(sessionModule.uiV2Enabled ? 1 : 0);
      }
      if (sessionModule.showLocation == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(sessionModule.showLocation ? 1 : 0);
      }
      parcel.writeString(sessionModule.name);
      // LoginSettings is fetched from Module by reflection and written with the shared context,
      // the same way as Template.
      LoginSettings$$Parcelable.write((LoginSettings) InjectionUtil.getField(Object.class, com.albelix.module.Module.class, sessionModule,"loginSettings"), parcel, flags, context);
      parcel.writeString(sessionModule.layoutType);
      // The Long id is a marker int followed by writeLong, or -1 alone for null.
      if (sessionModule.id == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(sessionModule.id);
      }
      parcel.writeString(sessionModule.additionalSettingsId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android uses this Creator to rebuild wrapper instances from a parcel.
   */
  public static final Parcelable.Creator<SessionModule$$Parcelable> CREATOR = new ParcelCreatorDispatcher(0);

  /**
   * Reads one SessionModule from the current parcel position and consumes exactly the sequence
   * that write produced.
   */
  public static SessionModule read(Parcel parcel, IdentityCollection context) {
    // The first int is either a back-reference key or the key that write assigned the first time
    // it saw the object.
    int identity = parcel.readInt();
    // For a known key, a slot that is still only reserved raises ParcelerRuntimeException.
    // Otherwise the instance already built for that key is returned, so shared references stay
    // shared.
    if (context.containsKey(identity)) {
      if (context.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SessionModule) context.get(identity);
    } else {
      // A slot is reserved and filled with the new, still empty object before any field is read.
      // Nested reads that refer back to it then resolve to this same instance.
      int reserved = context.reserve();
      SessionModule sessionModule;
      sessionModule = new SessionModule();
      context.put(reserved, sessionModule);
      // Only exactly 1 counts as true.
      sessionModule.shouldRefreshOnAppForeground = parcel.readInt() == 1;
      sessionModule.untilMidnightDays = parcel.readInt();
      sessionModule.apiKey = parcel.readString();
      java.util.ArrayList<String> typeFilters1;
      // A negative size means the list was null. Otherwise the list is presized and filled with
      // exactly size strings, one readString each.
      int size = parcel.readInt();
      if (size < 0) {
        typeFilters1 = null;
      } else {
        typeFilters1 = new java.util.ArrayList<String>(size);
        for (int i = 0; i < size; i++) {
          java.lang.String pojo;
          pojo = (java.lang.String) parcel.readString();
          typeFilters1.add(pojo);
        }
      }
      sessionModule.typeFilters = typeFilters1;
      // The first readInt is the presence marker. Only when it is not negative is a second int
      // read for the value, which matches the one-or-two-int form that write uses.
      sessionModule.isShowBasket = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      java.util.ArrayList<String> tabs1;
      int size1 = parcel.readInt();
      if (size1 < 0) {
        tabs1 = null;
      } else {
        tabs1 = new java.util.ArrayList<String>(size1);
        for (int i = 0; i < size1; i++) {
          java.lang.String pojo;
          pojo = (java.lang.String) parcel.readString();
          tabs1.add(pojo);
        }
      }
      sessionModule.tabs = tabs1;
      java.util.ArrayList<String> siteFilters1;
      int size2 = parcel.readInt();
      if (size2 < 0) {
        siteFilters1 = null;
      } else {
        siteFilters1 = new java.util.ArrayList<String>(size2);
        for (int i = 0; i < size2; i++) {
          java.lang.String pojo;
          pojo = (java.lang.String) parcel.readString();
          siteFilters1.add(pojo);
        }
      }
      sessionModule.siteFilters = siteFilters1;
      sessionModule.isMultiBookingsEnabled = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      sessionModule.tabdefault = parcel.readString();
      sessionModule.baseUrl = parcel.readString();
      sessionModule.scopeType = parcel.readString();
      sessionModule.bannerImageUrl = parcel.readString();
      java.util.ArrayList<String> blackList1;
      int size3 = parcel.readInt();
      if (size3 < 0) {
        blackList1 = null;
      } else {
        blackList1 = new java.util.ArrayList<String>(size3);
        for (int i = 0; i < size3; i++) {
          java.lang.String pojo;
          pojo = (java.lang.String) parcel.readString();
          blackList1.add(pojo);
        }
      }
      sessionModule.blackList = blackList1;
      sessionModule.pastMidnightDays = parcel.readInt();
      sessionModule.currency = parcel.readString();
      java.util.ArrayList<String> activityList1;
      int size4 = parcel.readInt();
      if (size4 < 0) {
        activityList1 = null;
      } else {
        activityList1 = new java.util.ArrayList<String>(size4);
        for (int i = 0; i < size4; i++) {
          java.lang.String pojo;
          pojo = (java.lang.String) parcel.readString();
          activityList1.add(pojo);
        }
      }
      sessionModule.activityList = activityList1;
      java.util.ArrayList<String> siteDefaultFilter1;
      int size5 = parcel.readInt();
      if (size5 < 0) {
        siteDefaultFilter1 = null;
      } else {
        siteDefaultFilter1 = new java.util.ArrayList<String>(size5);
        for (int i = 0; i < size5; i++) {
          java.lang.String pojo;
          pojo = (java.lang.String) parcel.readString();
          siteDefaultFilter1.add(pojo);
        }
      }
      sessionModule.siteDefaultFilter = siteDefaultFilter1;
      sessionModule.programId = parcel.readString();
      // Values for Module-declared fields are set back by reflection on Module.class. This
      // restores Module's untilMidnightDays separately from the SessionModule field set earlier.
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "untilMidnightDays", parcel.readInt());
      Boolean showActivityDensity1;
      showActivityDensity1 = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "showActivityDensity", showActivityDensity1);
      Boolean licenceCheckEnabled1;
      licenceCheckEnabled1 = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "licenceCheckEnabled", licenceCheckEnabled1);
      sessionModule.timezone = parcel.readString();
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "linkedMember", parcel.readString());
      sessionModule.clubId = parcel.readInt() < 0 ? null : parcel.readInt();
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "helpUrl", parcel.readString());
      sessionModule.showSite = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      // Template is decoded at the same point in the sequence where write placed it, with the
      // shared context so back-references resolve.
      sessionModule.facebookTemplate = Template$$Parcelable.read(parcel, context);
      sessionModule.modulePartOfApp = parcel.readInt() == 1;
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "filters", parcel.readString());
      java.lang.String readString = parcel.readString();
      // Enum.valueOf turns the stored name back into a ModuleType; a name that matches no constant
      // throws IllegalArgumentException.
      sessionModule.type = readString == null ? null : (com.albelix.module.Module.ModuleType) Enum.valueOf(com.albelix.module.Module.ModuleType.class, readString);
      Boolean hidePriceIfZero1;
      hidePriceIfZero1 = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "hidePriceIfZero", hidePriceIfZero1);
      sessionModule.param1 = parcel.readString();
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "srcType", parcel.readInt());
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "identityProviderId", parcel.readInt());
      Boolean showWaitListDetail1;
      showWaitListDetail1 = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "showWaitListDetail", showWaitListDetail1);
      sessionModule.uiV2Enabled = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      sessionModule.showLocation = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      sessionModule.name = parcel.readString();
      InjectionUtil.setField(com.albelix.module.Module.class, sessionModule, "loginSettings", LoginSettings$$Parcelable.read(parcel, context));
      sessionModule.layoutType = parcel.readString();
      Long id1;
      // A marker int followed by a long, mirroring the id branch in write.
      id1 = parcel.readInt() < 0 ? null : parcel.readLong();
      sessionModule.id = id1;
      // The finished object is also registered under the key read from the stream before it is
      // returned.
      sessionModule.additionalSettingsId = parcel.readString();      context.put(identity, sessionModule);
      return sessionModule;
    }
  }
}
