/*
 * Wraps an EventTypeModule so it can pass through an Android Parcel, and rebuilds it from one. The
 * static write first emits the fields that EventTypeModule declares itself: timezone,
 * defaultLayout, filters and the supportedLayoutOptions list. It then writes the Module fields in
 * the same layout used for EmailModule, with Template and LoginSettings handled by their own
 * helpers through the shared IdentityCollection. The static read consumes the same sequence in the
 * same order, so the two methods must change together. EventTypeModule declares its own timezone
 * and filters, so both the subclass copy and the hidden Module copy are written and read, each in
 * its own slot.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.eventTypeList.EventTypeViewMode;
import com.albelix.mfClass.model.ModelParcelCreator;
import com.albelix.myfitapplib.model.Template$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.InjectionUtil;

public class EventTypeModule$$Parcelable
    implements Parcelable, ParcelWrapper
{
    /**
     * The wrapped module, set only by the constructor; it is written by writeToParcel and returned
     * by getParcel.
     */
    private EventTypeModule eventTypeModule$$0;

    /**
     * The static CREATOR that Android looks up to rebuild the wrapper; the work is delegated to
     * ModelParcelCreator.
     */
    public static final Creator<EventTypeModule$$Parcelable> CREATOR = new ModelParcelCreator(15);
    
    public EventTypeModule$$Parcelable(EventTypeModule eventTypeModule$$2) {
        eventTypeModule$$0 = eventTypeModule$$2;
    }

    public void writeToParcel(Parcel out$$0, int flags$$0) {
        // A new IdentityCollection for each top-level write, so shared instances are only
        // collapsed to ids within this one parcel.
        write(eventTypeModule$$0, out$$0, flags$$0, new IdentityCollection());
    }

    public static void write(EventTypeModule eventTypeModule$$1, Parcel out$$1, int flags$$1, IdentityCollection context$$1) {
        // -1 means this collection has not seen the module yet; any other key means only that id
        // is written.
        int identity$$0 = context$$1.getKey(eventTypeModule$$1);
        if (identity$$0 != -1) {
            out$$1 .writeInt(identity$$0);
        } else {
            // The module gets its id before its fields are written, so a nested back-reference to
            // it writes the id instead of recursing.
            out$$1 .writeInt(context$$1 .put(eventTypeModule$$1));
            // This is the timezone declared on EventTypeModule, which hides Module's field of the
            // same name. The Module copy is written separately further down through a cast.
            out$$1 .writeString(eventTypeModule$$1 .timezone);
            // The layout enum is stored by constant name, or as a null string when unset.
            out$$1 .writeString(((eventTypeModule$$1 .defaultLayout == null)?null:eventTypeModule$$1 .defaultLayout.name()));
            // filters is private in both EventTypeModule and Module, so each reflective lookup
            // names its declaring class. This one reads the subclass copy, and a later lookup
            // against Module writes the other.
            out$$1 .writeString((String) InjectionUtil.getField(Object.class, EventTypeModule.class, eventTypeModule$$1, "filters"));
            // A null list writes -1. Otherwise the size comes first and then one string per entry,
            // so a list of two modes writes 2 and then two names, and an empty list writes just 0.
            if (eventTypeModule$$1 .supportedLayoutOptions == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(eventTypeModule$$1 .supportedLayoutOptions.size());
                for (com.albelix.eventTypeList.EventTypeViewMode eventTypeViewMode$$0 : eventTypeModule$$1 .supportedLayoutOptions) {
                    // A null entry is written as a null string and comes back as a null element in
                    // read.
                    out$$1 .writeString(((eventTypeViewMode$$0 == null)?null: eventTypeViewMode$$0 .name()));
                }
            }
            // From here on come the Module fields, in the same order and encoding as for every
            // Module subclass. untilMidnightDays is unboxed to a plain int with no null marker.
            out$$1 .writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "untilMidnightDays")));
            // Nullable Boolean: -1 alone for null, otherwise 1 followed by 1 or 0. For example,
            // true becomes the pair 1, 1.
            if (InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "showActivityDensity") == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((((Boolean) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "showActivityDensity"))) ?1 : 0);
            }
            if (InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "licenceCheckEnabled") == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((((Boolean) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "licenceCheckEnabled"))) ?1 : 0);
            }
            // The cast selects Module's own timezone field rather than the subclass field written
            // above.
            out$$1 .writeString(((Module) eventTypeModule$$1) .timezone);
            out$$1 .writeString((String) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "linkedMember"));
            // clubId uses the marker scheme: null writes -1, and 7 writes 1 then 7.
            if (eventTypeModule$$1 .clubId == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt(eventTypeModule$$1 .clubId);
            }
            out$$1 .writeString((String) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "helpUrl"));
            if (eventTypeModule$$1 .showSite == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((eventTypeModule$$1 .showSite) ?1 : 0);
            }
            // The template shares this collection, so a template already written in this parcel
            // appears only as its id.
            Template$$Parcelable.write(eventTypeModule$$1 .facebookTemplate, out$$1, flags$$1, context$$1);
            out$$1 .writeInt(eventTypeModule$$1 .modulePartOfApp ?1 : 0);
            // This is Module's private filters field, distinct from the EventTypeModule copy
            // written earlier.
            out$$1 .writeString((String) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "filters"));
            // The ModuleType is stored by name, so read can restore it with Enum.valueOf.
            out$$1 .writeString((eventTypeModule$$1 .type == null) ? null: eventTypeModule$$1 .type.name());
            if (InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "hidePriceIfZero") == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((((Boolean) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "hidePriceIfZero"))) ?1 : 0);
            }
            out$$1 .writeString(eventTypeModule$$1 .param1);
            out$$1 .writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "srcType")));
            // srcType and identityProviderId are unboxed to plain ints, one int each with no
            // marker.
            out$$1 .writeInt(((Integer) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "identityProviderId")));
            if (InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "showWaitListDetail") == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((((Boolean) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "showWaitListDetail"))) ?1 : 0);
            }
            if (eventTypeModule$$1 .uiV2Enabled == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((eventTypeModule$$1 .uiV2Enabled) ?1 : 0);
            }
            if (eventTypeModule$$1 .showLocation == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                out$$1 .writeInt((eventTypeModule$$1 .showLocation) ?1 : 0);
            }
            out$$1 .writeString(eventTypeModule$$1 .name);
            // loginSettings is private to Module, so it is fetched reflectively and written by its
            // own helper with the shared collection.
            LoginSettings$$Parcelable.write(((LoginSettings) InjectionUtil.getField(Object.class, Module.class, eventTypeModule$$1, "loginSettings")), out$$1, flags$$1, context$$1);
            out$$1 .writeString(eventTypeModule$$1 .layoutType);
            if (eventTypeModule$$1 .id == null) {
                out$$1 .writeInt(-1);
            } else {
                out$$1 .writeInt(1);
                // The Long id takes a marker int and then a long; read must use readLong here to
                // stay aligned.
                out$$1 .writeLong(eventTypeModule$$1 .id);
            }
            out$$1 .writeString(eventTypeModule$$1 .additionalSettingsId);
        }
    }

    /**
     * Returns 0: the written contents include no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    /**
     * ParcelWrapper accessor that returns the module passed to the constructor.
     */
    public EventTypeModule getParcel() {
        return eventTypeModule$$0;
    }

    /**
     * Reverses write. The first int is either the id of an instance already rebuilt from this
     * parcel, which is returned as is, or the id of a new module whose fields follow.
     */
    public static EventTypeModule read(Parcel in$$0, IdentityCollection context$$6) {
        int identity$$1 = in$$0 .readInt();
        if (context$$6 .containsKey(identity$$1)) {
            // A reserved slot with no object in it means the reference cannot be resolved, and
            // deserialization stops with ParcelerRuntimeException.
            if (context$$6 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization " +
                "cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EventTypeModule) context$$6 .get(identity$$1));
        }
        // The empty module is registered in a reserved slot before its fields are read, so nested
        // Template or LoginSettings reads that refer back to it receive this instance.
        int realID$$0 = context$$6 .reserve();
        EventTypeModule eventTypeModule$$4;
        eventTypeModule$$4 = new EventTypeModule();
        context$$6 .put(realID$$0, eventTypeModule$$4);
        eventTypeModule$$4 .timezone = in$$0 .readString();
        String __StringType$$0 = in$$0 .readString();
        EventTypeViewMode type$$0;
        // A null name gives a null defaultLayout; a name with no matching EventTypeViewMode
        // constant makes valueOf throw IllegalArgumentException.
        type$$0 = ((__StringType$$0 == null)?null:(EventTypeViewMode) Enum.valueOf(EventTypeViewMode.class, __StringType$$0));
        eventTypeModule$$4 .defaultLayout = type$$0;
        InjectionUtil.setField(EventTypeModule.class, eventTypeModule$$4, "filters", in$$0 .readString());
        // A negative count restores a null list, which keeps null apart from an empty list stored
        // as 0.
        int length$$0 = in$$0 .readInt();
        List arrayList$$0;
        if (length$$0 < 0) {
            arrayList$$0 = null;
        } else {
            // A fresh ArrayList sized to the stored count replaces the list the no-argument
            // constructor created.
            arrayList$$0 = new ArrayList(length$$0);
            for (int i$$0 = 0;i$$0 < length$$0; i$$0 ++) {
                String __StringType$$1 = in$$0 .readString();
                com.albelix.eventTypeList.EventTypeViewMode type$$1;
                // Each entry goes through the same null-or-valueOf conversion as defaultLayout.
                type$$1 = ((__StringType$$1 == null)?null:(EventTypeViewMode) Enum.valueOf(EventTypeViewMode.class, __StringType$$1));
                arrayList$$0 .add(type$$1);
            }
        }
        eventTypeModule$$4 .supportedLayoutOptions = arrayList$$0;
        // The Module fields start here, read in exactly the order write emitted them.
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "untilMidnightDays", in$$0 .readInt());
        Boolean boolean$$0;
        if (in$$0 .readInt() < 0) {
            boolean$$0 = null;
        } else {
            boolean$$0 = (in$$0 .readInt() == 1);
        }
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "showActivityDensity", boolean$$0);
        Boolean boolean$$1;
        if (in$$0 .readInt() < 0) {
            boolean$$1 = null;
        } else {
            boolean$$1 = (in$$0 .readInt() == 1);
        }
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "licenceCheckEnabled", boolean$$1);
        ((Module) eventTypeModule$$4) .timezone = in$$0 .readString();
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "linkedMember", in$$0 .readString());
        // A negative marker yields null; otherwise the next int is taken as clubId.
        eventTypeModule$$4 .clubId = ((in$$0 .readInt() < 0)?null:in$$0 .readInt());
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "helpUrl", in$$0 .readString());
        Boolean boolean$$2;
        if (in$$0 .readInt() < 0) {
            boolean$$2 = null;
        } else {
            boolean$$2 = (in$$0 .readInt() == 1);
        }
        eventTypeModule$$4 .showSite = boolean$$2;
        // Reads the template with the shared collection, so a repeated template resolves to the
        // instance already built.
        eventTypeModule$$4 .facebookTemplate = Template$$Parcelable.read(in$$0, context$$6);
        eventTypeModule$$4 .modulePartOfApp = (in$$0 .readInt() == 1);
        // Restores Module's private filters, separate from the EventTypeModule copy set earlier.
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "filters", in$$0 .readString());
        String __StringType$$2 = in$$0 .readString();
        Module.ModuleType type$$2;
        // The ModuleType name is turned back into its constant, or null when none was stored.
        type$$2 = ((__StringType$$2 == null)?null:(Module.ModuleType) Enum.valueOf(Module.ModuleType.class, __StringType$$2));
        eventTypeModule$$4 .type = type$$2;
        Boolean boolean$$3;
        if (in$$0 .readInt() < 0) {
            boolean$$3 = null;
        } else {
            boolean$$3 = (in$$0 .readInt() == 1);
        }
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "hidePriceIfZero", boolean$$3);
        eventTypeModule$$4 .param1 = in$$0 .readString();
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "srcType", in$$0 .readInt());
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "identityProviderId", in$$0 .readInt());
        Boolean boolean$$4;
        if (in$$0 .readInt() < 0) {
            boolean$$4 = null;
        } else {
            boolean$$4 = (in$$0 .readInt() == 1);
        }
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "showWaitListDetail", boolean$$4);
        Boolean boolean$$5;
        if (in$$0 .readInt() < 0) {
            boolean$$5 = null;
        } else {
            boolean$$5 = (in$$0 .readInt() == 1);
        }
        eventTypeModule$$4 .uiV2Enabled = boolean$$5;
        Boolean boolean$$6;
        if (in$$0 .readInt() < 0) {
            boolean$$6 = null;
        } else {
            boolean$$6 = (in$$0 .readInt() == 1);
        }
        eventTypeModule$$4 .showLocation = boolean$$6;
        eventTypeModule$$4 .name = in$$0 .readString();
        InjectionUtil.setField(Module.class, eventTypeModule$$4, "loginSettings", LoginSettings$$Parcelable.read(in$$0, context$$6));
        eventTypeModule$$4 .layoutType = in$$0 .readString();
        // A marker and then readLong, matching how write stored the id.
        eventTypeModule$$4 .id = ((in$$0 .readInt() < 0)?null:in$$0 .readLong());
        eventTypeModule$$4 .additionalSettingsId = in$$0 .readString();
        // Records the finished module under the id read from the parcel, so later back-references
        // to that id return it.
        context$$6 .put(identity$$1, eventTypeModule$$4);
        return eventTypeModule$$4;
    }

}
