/*
 * Flattens a GSActivityModule into an Android Parcel and rebuilds it, using the Parceler library's
 * ParcelWrapper contract. writeToParcel creates a fresh IdentityCollection and passes the wrapped
 * object to the static write, which emits an identity key and then every field in a fixed order.
 * read consumes that same sequence in the same order to fill a new instance. Nested Template and
 * LoginSettings values go through their own wrapper classes with the same IdentityCollection, so
 * an object reached twice is serialized once and afterwards referenced by its key. Any change to
 * the field order in write must be mirrored exactly in read, or every later value is decoded from
 * the wrong bytes.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;
import com.albelix.myfitapplib.model.Template;
import com.albelix.myfitapplib.model.Template$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;

@SuppressWarnings({"unchecked", "RedundantCast", "UnnecessaryBoxing", "ConstantConditions", "UnnecessaryUnboxing"})
public class GSActivityModule$$Parcelable
    implements Parcelable, ParcelWrapper<GSActivityModule>
{

    // The wrapped model, set by the constructor and handed back unchanged by getParcel.
    private GSActivityModule gSActivityModule;
    // Android's Parcelable protocol looks up this static CREATOR field to rebuild wrappers from a
    // Parcel; the construction logic sits in ModelParcelCreator.
    public final static Creator<GSActivityModule$$Parcelable> CREATOR = new ModelParcelCreator(17);

    // Only stores the reference; nothing is read or copied until writeToParcel runs.
    public GSActivityModule$$Parcelable(GSActivityModule gSActivityModule$$2) {
        gSActivityModule = gSActivityModule$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel1, int flags) {
        // A new identity map is made for each top-level write, so keys are numbered from scratch
        // for each parcel and shared only among the objects written in this call.
        IdentityCollection parcelContext$$2 = new IdentityCollection();
        write(gSActivityModule, parcel1, flags, parcelContext$$2);
    }

    // Writes the instance as an identity key followed by its fields; nullable values are preceded
    // by a marker int, -1 for null, so that read can restore null rather than a default.
    public static void write(GSActivityModule gSActivityModule$$1, Parcel parcel$$1, int flags$$0, IdentityCollection parcelContext$$1) {
        // getKey returns -1 for an instance not yet written in this context; any other value means
        // it was already emitted, so only the key goes out and the reader resolves it to the
        // earlier object, which also keeps reference cycles from recursing forever.
        int identity$$1 = parcelContext$$1 .getKey(gSActivityModule$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // Registers the instance before its fields are written, so a nested Template or
            // LoginSettings that leads back to this module is written as a key rather than
            // re-entering this branch.
            identity$$1 = parcelContext$$1 .put(gSActivityModule$$1);
            parcel$$1 .writeInt(identity$$1);
            GSActivityModule.DefaultGrouping defaultGrouping$$0 = gSActivityModule$$1 .defaultGrouping;
            // Enums travel as name(), not toString(); read uses valueOf, which matches name(), so
            // the round trip holds even where toString differs: TabType.FAVORITES is written as
            // FAVORITES, not FAVS. A null enum is written as a null string.
            String valueOfdefaultGrouping$$0 = (defaultGrouping$$0 == null)?null:defaultGrouping$$0 .name();
            parcel$$1 .writeString(valueOfdefaultGrouping$$0);
            GSActivityModule.ExpandMode expandMode$$0 = gSActivityModule$$1 .expandMode;
            String valueOfexpandMode$$0 = (expandMode$$0 == null)?null:expandMode$$0 .name();
            parcel$$1 .writeString(valueOfexpandMode$$0);
            // Lists use a length prefix: -1 for a null list, otherwise the size and then each
            // element. For example ["a","b"] becomes 2, "a", "b", while an empty list becomes just
            // 0, which read turns back into an empty ArrayList rather than null.
            if (gSActivityModule$$1 .activityBlacklist == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(gSActivityModule$$1 .activityBlacklist.size());
                Iterator<String> iter$$0 = gSActivityModule$$1 .activityBlacklist.iterator();
                while (iter$$0 .hasNext()) {
                    String string$$0 = ((String) iter$$0 .next());
                    parcel$$1 .writeString(string$$0);
                }
            }
            if (gSActivityModule$$1 .activityTabs == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(gSActivityModule$$1 .activityTabs.size());
                Iterator<String> iter$$1 = gSActivityModule$$1 .activityTabs.iterator();
                while (iter$$1 .hasNext()) {
                    String string$$1 = ((String) iter$$1 .next());
                    parcel$$1 .writeString(string$$1);
                }
            }
            GSActivityModule.TabType tabType$$0 = gSActivityModule$$1 .tabDefault;
            String valueOftabType$$0 = (tabType$$0 == null)?null:tabType$$0 .name();
            parcel$$1 .writeString(valueOftabType$$0);
            if (gSActivityModule$$1 .activityTypeFilters == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(gSActivityModule$$1 .activityTypeFilters.size());
                Iterator<String> iter$$2 = gSActivityModule$$1 .activityTypeFilters.iterator();
                while (iter$$2 .hasNext()) {
                    String string$$2 = ((String) iter$$2 .next());
                    parcel$$1 .writeString(string$$2);
                }
            }
            if (gSActivityModule$$1 .defaultFilteredSites == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(gSActivityModule$$1 .defaultFilteredSites.size());
                Iterator<String> iter$$3 = gSActivityModule$$1 .defaultFilteredSites.iterator();
                while (iter$$3 .hasNext()) {
                    String string$$3 = ((String) iter$$3 .next());
                    parcel$$1 .writeString(string$$3);
                }
            }
            if (gSActivityModule$$1 .activitySiteFilters == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(gSActivityModule$$1 .activitySiteFilters.size());
                Iterator<String> iter$$4 = gSActivityModule$$1 .activitySiteFilters.iterator();
                while (iter$$4 .hasNext()) {
                    String string$$4 = ((String) iter$$4 .next());
                    parcel$$1 .writeString(string$$4);
                }
            }
            if (gSActivityModule$$1 .activityList == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(gSActivityModule$$1 .activityList.size());
                Iterator<String> iter$$5 = gSActivityModule$$1 .activityList.iterator();
                while (iter$$5 .hasNext()) {
                    String string$$5 = ((String) iter$$5 .next());
                    parcel$$1 .writeString(string$$5);
                }
            }
            // InjectionUtil reads a Module field by its string name through reflection, so
            // renaming one of these fields in Module breaks serialization at run time rather than
            // at compile time. This value is unboxed to int with no null marker.
            parcel$$1 .writeInt((int)((Integer) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "untilMidnightDays")));
            // A nullable Boolean takes two ints when present, 1 as the presence marker and then 1
            // for true or 0 for false; null takes a single -1. So true writes 1,1, false writes
            // 1,0 and null writes -1.
            if (((Boolean) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "showActivityDensity")) == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                byte byte$$0 = ((byte)(((Boolean) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "showActivityDensity"))?1 : 0));
                parcel$$1 .writeInt((int)byte$$0);
            }
            if (((Boolean) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "licenceCheckEnabled")) == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                byte byte$$1 = ((byte)(((Boolean) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "licenceCheckEnabled"))?1 : 0));
                parcel$$1 .writeInt((int)byte$$1);
            }
            parcel$$1 .writeString(gSActivityModule$$1 .timezone);
            parcel$$1 .writeString(((String) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "linkedMember")));
            // The nullable Integer uses the same marker scheme: -1 alone for null, or 1 followed
            // by the value.
            if (gSActivityModule$$1 .clubId == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt((int) gSActivityModule$$1 .clubId);
            }
            parcel$$1 .writeString(((String) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "helpUrl")));
            if (gSActivityModule$$1 .showSite == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                byte byte$$2 = ((byte)(gSActivityModule$$1 .showSite?1 : 0));
                parcel$$1 .writeInt((int)byte$$2);
            }
            // Delegates to Template's wrapper with the shared context and flags; its data sits in
            // the middle of this object's sequence, so read must call Template$$Parcelable.read at
            // the matching position.
            Template$$Parcelable.write(gSActivityModule$$1 .facebookTemplate, parcel$$1, flags$$0, parcelContext$$1);
            // modulePartOfApp is written as 1 or 0 with no null marker, matching the primitive
            // boolean that read restores.
            byte byte$$3 = ((byte)(gSActivityModule$$1 .modulePartOfApp ?1 : 0));
            parcel$$1 .writeInt((int) byte$$3);
            parcel$$1 .writeString(((String) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "filters")));
            String valueOftype$$0 = (gSActivityModule$$1 .type == null)?null:gSActivityModule$$1 .type.name();
            parcel$$1 .writeString(valueOftype$$0);
            if (((Boolean) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "hidePriceIfZero")) == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                byte byte$$4 = ((byte)(((Boolean) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "hidePriceIfZero"))?1 : 0));
                parcel$$1 .writeInt((int)byte$$4);
            }
            parcel$$1 .writeString(gSActivityModule$$1 .param1);
            parcel$$1 .writeInt((int)((Integer) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "srcType")));
            parcel$$1 .writeInt((int)((Integer) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "identityProviderId")));
            if (((Boolean) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "showWaitListDetail")) == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                byte byte$$5 = ((byte)(((Boolean) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "showWaitListDetail"))?1 : 0));
                parcel$$1 .writeInt((int)byte$$5);
            }
            if (gSActivityModule$$1 .uiV2Enabled == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                byte byte$$6 = ((byte)(gSActivityModule$$1 .uiV2Enabled?1 : 0));
                parcel$$1 .writeInt((int)byte$$6);
            }
            if (gSActivityModule$$1 .showLocation == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                byte byte$$7 = ((byte)(gSActivityModule$$1 .showLocation?1 : 0));
                parcel$$1 .writeInt((int)byte$$7);
            }
            parcel$$1 .writeString(gSActivityModule$$1 .name);
            // LoginSettings is fetched from Module by field name and written inline through its
            // own wrapper, sharing the identity context with this object.
            LoginSettings$$Parcelable.write(((LoginSettings) org.parceler.InjectionUtil.getField(Object.class, Module.class, gSActivityModule$$1, "loginSettings")), parcel$$1, flags$$0, parcelContext$$1);
            parcel$$1 .writeString(gSActivityModule$$1 .layoutType);
            // id is the only Long here: the marker int is followed by writeLong, and read must use
            // readLong at this point to stay aligned with the later fields.
            if (gSActivityModule$$1 .id == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(gSActivityModule$$1 .id);
            }
            parcel$$1 .writeString(gSActivityModule$$1 .additionalSettingsId);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return  0;
    }

    @Override
    public GSActivityModule getParcel() {
        return gSActivityModule;
    }

    // Reads one GSActivityModule in exactly the order write produced it. The leading int is the
    // writer's identity key; if the context already holds it, the earlier instance is returned and
    // no field data is consumed, because write emitted none for a repeated object.
    public static GSActivityModule read(Parcel parcel$$4, IdentityCollection parcelContext$$3) {
        GSActivityModule gSActivityModule$$4;
        int id$$1 = parcel$$4 .readInt();
        if (parcelContext$$3 .containsKey(id$$1)) {
            // A reserved key has a slot but no finished object yet; reaching one means the object
            // graph leads back into an instance still being built, which this reader cannot
            // resolve, so it fails with ParcelerRuntimeException.
            if (parcelContext$$3 .isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            gSActivityModule$$4 = ((GSActivityModule) parcelContext$$3 .get(id$$1));
        } else {
            // Reserves a slot and stores the new empty instance in it before reading any fields,
            // so nested reads that lead back to this module resolve to this same object.
            int identity$$3 = parcelContext$$3 .reserve();
            gSActivityModule$$4 = new GSActivityModule();
            parcelContext$$3 .put(identity$$3, gSActivityModule$$4);
            String string$$7 = parcel$$4 .readString();
            String string$$8 = string$$7;
            GSActivityModule.DefaultGrouping valueOfStringg;
            // A null string restores a null enum; any other value goes to valueOf, which throws
            // IllegalArgumentException for a name that isn't a constant of the enum.
            if (string$$8 == null) {
                valueOfStringg = null;
            } else {
                valueOfStringg = GSActivityModule.DefaultGrouping.valueOf(string$$8);
            }
            gSActivityModule$$4 .defaultGrouping = valueOfStringg;
            String string$$9 = parcel$$4 .readString();
            String string$$10 = string$$9;
            GSActivityModule.ExpandMode valueOfStringg$$0;
            if (string$$10 == null) {
                valueOfStringg$$0 = null;
            } else {
                valueOfStringg$$0 = GSActivityModule.ExpandMode.valueOf(string$$10);
            }
            gSActivityModule$$4 .expandMode = valueOfStringg$$0;
            // java.util.List<java.lang.String>
            ArrayList<String> list$$5;
            int int$$2 = parcel$$4 .readInt();
            // Any negative count means null; otherwise the ArrayList is presized and the loop
            // counts down, so a count of 0 yields an empty list and a count of 3 reads three
            // strings.
            if (int$$2 < 0) {
                list$$5 = null;
            } else {
                list$$5 = new ArrayList<String>(int$$2);
                while (int$$2 > 0) {
                    String string$$11 = parcel$$4 .readString();
                    list$$5 .add(string$$11);
                    int$$2 --;
                }
            }
            gSActivityModule$$4 .activityBlacklist = list$$5;
            // java.util.List<java.lang.String>
            ArrayList<String> list$$6;
            int int$$3 = parcel$$4 .readInt();
            if (int$$3 < 0) {
                list$$6 = null;
            } else {
                list$$6 = new ArrayList<String>(int$$3);
                while (int$$3 > 0) {
                    String string$$12 = parcel$$4 .readString();
                    list$$6 .add(string$$12);
                    int$$3 --;
                }
            }
            gSActivityModule$$4 .activityTabs = list$$6;
            String string$$13 = parcel$$4 .readString();
            String string$$14 = string$$13;
            GSActivityModule.TabType valueOfStringg$$1;
            if (string$$14 == null) {
                valueOfStringg$$1 = null;
            } else {
                valueOfStringg$$1 = GSActivityModule.TabType.valueOf(string$$14);
            }
            gSActivityModule$$4 .tabDefault = valueOfStringg$$1;
            // java.util.List<java.lang.String>
            ArrayList<String> list$$7;
            int int$$4 = parcel$$4 .readInt();
            if (int$$4 < 0) {
                list$$7 = null;
            } else {
                list$$7 = new ArrayList<String>(int$$4);
                while (int$$4 > 0) {
                    String string$$15 = parcel$$4 .readString();
                    list$$7 .add(string$$15);
                    int$$4 --;
                }
            }
            gSActivityModule$$4 .activityTypeFilters = list$$7;
            // java.util.List<java.lang.String>
            ArrayList<String> list$$8;
            int int$$5 = parcel$$4 .readInt();
            if (int$$5 < 0) {
                list$$8 = null;
            } else {
                list$$8 = new ArrayList<String>(int$$5);
                while (int$$5 > 0) {
                    String string$$16 = parcel$$4 .readString();
                    list$$8 .add(string$$16);
                    int$$5 --;
                }
            }
            gSActivityModule$$4 .defaultFilteredSites = list$$8;
            // java.util.List<java.lang.String>
            ArrayList<String> list$$9;
            int int$$6 = parcel$$4 .readInt();
            if (int$$6 < 0) {
                list$$9 = null;
            } else {
                list$$9 = new ArrayList<String>(int$$6);
                while (int$$6 > 0) {
                    String string$$17 = parcel$$4 .readString();
                    list$$9 .add(string$$17);
                    int$$6 --;
                }
            }
            gSActivityModule$$4 .activitySiteFilters = list$$9;
            // java.util.List<java.lang.String>
            ArrayList<String> list$$10;
            int int$$7 = parcel$$4 .readInt();
            if (int$$7 < 0) {
                list$$10 = null;
            } else {
                list$$10 = new ArrayList<String>(int$$7);
                while (int$$7 > 0) {
                    String string$$18 = parcel$$4 .readString();
                    list$$10 .add(string$$18);
                    int$$7 --;
                }
            }
            gSActivityModule$$4 .activityList = list$$10;
            int int$$8 = parcel$$4 .readInt();
            // The int is boxed and stored into Module by field name, mirroring the reflective read
            // in write.
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "untilMidnightDays", (Integer) int$$8);
            Boolean boolean$$0;
            // The first int is the null marker, and a second int is read only when it is
            // non-negative. In the value slot, anything other than 1 decodes as false.
            if (parcel$$4 .readInt()< 0) {
                boolean$$0 = null;
            } else {
                if (parcel$$4 .readInt() == 1) {
                    boolean$$0 = true;
                } else {
                    boolean$$0 = false;
                }
            }
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "showActivityDensity", (Boolean) boolean$$0);
            Boolean boolean$$1;
            if (parcel$$4 .readInt()< 0) {
                boolean$$1 = null;
            } else {
                if (parcel$$4 .readInt() == 1) {
                    boolean$$1 = true;
                } else {
                    boolean$$1 = false;
                }
            }
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "licenceCheckEnabled", (Boolean) boolean$$1);
            gSActivityModule$$4 .timezone = parcel$$4 .readString();
            String string$$19 = parcel$$4 .readString();
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "linkedMember", (String) string$$19);
            Integer integer$$0;
            // The Integer value is read only after a non-negative marker, matching how write
            // encoded clubId.
            if (parcel$$4 .readInt()< 0) {
                integer$$0 = null;
            } else {
                integer$$0 = parcel$$4 .readInt();
            }
            gSActivityModule$$4 .clubId = integer$$0;
            String string$$20 = parcel$$4 .readString();
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "helpUrl", (String) string$$20);
            Boolean boolean$$2;
            if (parcel$$4 .readInt()< 0) {
                boolean$$2 = null;
            } else {
                if (parcel$$4 .readInt() == 1) {
                    boolean$$2 = true;
                } else {
                    boolean$$2 = false;
                }
            }
            gSActivityModule$$4 .showSite = boolean$$2;
            // This call has to come here, between showSite and modulePartOfApp, because that is
            // where write placed the Template's data.
            Template template$$0 = Template$$Parcelable.read(parcel$$4, parcelContext$$3);
            gSActivityModule$$4 .facebookTemplate = template$$0;
            boolean boolean$$3;
            // The primitive has no marker: 1 means true and any other int means false.
            if (parcel$$4 .readInt() == 1) {
                boolean$$3 = true;
            } else {
                boolean$$3 = false;
            }
            gSActivityModule$$4 .modulePartOfApp = ((boolean) boolean$$3);
            String string$$21 = parcel$$4 .readString();
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "filters", (String) string$$21);
            String string$$22 = parcel$$4 .readString();
            String string$$23 = string$$22;
            Module.ModuleType valueOfStringg$$2;
            if (string$$23 == null) {
                valueOfStringg$$2 = null;
            } else {
                valueOfStringg$$2 = Module.ModuleType.valueOf(string$$23);
            }
            gSActivityModule$$4 .type = valueOfStringg$$2;
            Boolean boolean$$4;
            if (parcel$$4 .readInt()< 0) {
                boolean$$4 = null;
            } else {
                if (parcel$$4 .readInt() == 1) {
                    boolean$$4 = true;
                } else {
                    boolean$$4 = false;
                }
            }
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "hidePriceIfZero", (Boolean) boolean$$4);
            gSActivityModule$$4 .param1 = parcel$$4 .readString();
            int int$$9 = parcel$$4 .readInt();
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "srcType", (Integer) int$$9);
            int int$$10 = parcel$$4 .readInt();
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "identityProviderId", (Integer) int$$10);
            Boolean boolean$$5;
            if (parcel$$4 .readInt()< 0) {
                boolean$$5 = null;
            } else {
                if (parcel$$4 .readInt() == 1) {
                    boolean$$5 = true;
                } else {
                    boolean$$5 = false;
                }
            }
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "showWaitListDetail", (Boolean) boolean$$5);
            Boolean boolean$$6;
            if (parcel$$4 .readInt()< 0) {
                boolean$$6 = null;
            } else {
                if (parcel$$4 .readInt() == 1) {
                    boolean$$6 = true;
                } else {
                    boolean$$6 = false;
                }
            }
            gSActivityModule$$4 .uiV2Enabled = boolean$$6;
            Boolean boolean$$7;
            if (parcel$$4 .readInt()< 0) {
                boolean$$7 = null;
            } else {
                if (parcel$$4 .readInt() == 1) {
                    boolean$$7 = true;
                } else {
                    boolean$$7 = false;
                }
            }
            gSActivityModule$$4 .showLocation = boolean$$7;
            gSActivityModule$$4 .name = parcel$$4 .readString();
            // LoginSettings is rebuilt by its own wrapper with the same context, then stored into
            // Module by field name.
            LoginSettings loginSettings$$0 = LoginSettings$$Parcelable.read(parcel$$4, parcelContext$$3);
            org.parceler.InjectionUtil.setField(Module.class, gSActivityModule$$4, "loginSettings", (LoginSettings) loginSettings$$0);
            gSActivityModule$$4 .layoutType = parcel$$4 .readString();
            Long long$$0;
            // A marker and then readLong, mirroring how write stored id; a negative marker leaves
            // id null.
            if (parcel$$4 .readInt()< 0) {
                long$$0 = null;
            } else {
                long$$0 = parcel$$4 .readLong();
            }
            gSActivityModule$$4 .id = long$$0;
            gSActivityModule$$4 .additionalSettingsId = parcel$$4 .readString();
            // Also maps the key read from the parcel to the finished instance, so later references
            // carrying that key resolve to it.
            parcelContext$$3 .put(id$$1, gSActivityModule$$4);
        }
        // Returns either the cached instance for a repeated key or the freshly filled one.
        return gSActivityModule$$4;
    }

}
