/*
 * Moves a LegendModule into an Android Parcel and rebuilds it from one, under Parceler's
 * ParcelWrapper contract. writeToParcel hands the wrapped module to the static write. write emits
 * an identity key and then every field in a fixed order, reading private fields through
 * InjectionUtil and public ones directly. read consumes values in exactly that order, so it must
 * be kept in step with write, because the parcel carries no field names. An IdentityCollection is
 * threaded through both methods and into the nested Template and LoginSettings readers and
 * writers, so an instance met twice in one parcel can be sent as a back-reference.
 */
package com.albelix.module;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import com.albelix.mfClass.model.ModelParcelCreator;
import com.albelix.myfitapplib.model.Template$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Wraps one LegendModule so Android can pass it through a Parcel. getParcel hands back the wrapped
 * object.
 */
public class LegendModule$$Parcelable implements Parcelable, ParcelWrapper<com.albelix.module.LegendModule>
{

    public static final Creator<LegendModule$$Parcelable> CREATOR = new ModelParcelCreator(19);

    /**
     * The wrapped module, set once by the constructor and returned unchanged by getParcel.
     */
    private com.albelix.module.LegendModule legendModule$$0;


    // Accessible constructor for creator
    public LegendModule$$Parcelable(com.albelix.module.LegendModule legendmodule$$0){
        this.legendModule$$0 = legendmodule$$0;
    }


    @Override
    public int describeContents(){
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel,int j){
        // A fresh IdentityCollection per top-level write means instance sharing is tracked only within
        // one writeToParcel call.
        LegendModule$$Parcelable.write(this.legendModule$$0,parcel,j,new IdentityCollection());
    }

    /**
     * Writes legendmodule as an identity key followed by its fields. If parcelContext already
     * holds this instance, only its existing key is written and the method returns. Otherwise the
     * instance is registered, and the key from put is written before the fields. Each nullable
     * Boolean, Integer or Long gets a -1 marker when null, or 1 followed by its value. For
     * example, Boolean.FALSE becomes the ints 1, 0 and null becomes the single int -1. Primitive
     * fields get no marker.
     */
    public static void write(com.albelix.module.LegendModule legendmodule,Parcel parcel,int flags,IdentityCollection parcelContext){
        int identity = parcelContext.getKey(legendmodule);
        // A repeat of an instance already written in this parcel becomes a bare back-reference,
        // which read resolves from its own context.
        if(identity != -1){
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(
                parcelContext.put(legendmodule));

        // untilMidnightDays is a primitive int in LegendModule, so it is written bare with no
        // presence marker, and read takes it back as a plain int.
        parcel.writeInt(
                (java.lang.Integer)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "untilMidnightDays"));

        if(org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule,"contactGroupBookings") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "contactGroupBookings") ? 1 : 0);
        }
        // Enums travel as their name() string, with a null enum sent as a null string. read maps
        // the name back with valueOf.
        parcel.writeString(
                legendmodule.defaultGrouping == null ? null : legendmodule.defaultGrouping.name());

        parcel.writeString(
                (java.lang.String)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "favouriteFilters"));

        parcel.writeString(
                (java.lang.String)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "barcodeFormat"));

        if(org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule,"isTicketedWithGuests") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "isTicketedWithGuests") ? 1 : 0);
        }
        if(org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule,"isWebPayment") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "isWebPayment") ? 1 : 0);
        }
        parcel.writeString(
                (java.lang.String)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "filters"));

        // isActivityLicenesedForMyBookings is a primitive boolean, so it is written as a bare 1 or
        // 0 with no presence marker.
        parcel.writeInt(
                (Boolean)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "isActivityLicenesedForMyBookings") ? 1 : 0);

        parcel.writeString(
                (java.lang.String)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "bannerImage"));

        if(org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule,"hideDuration") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "hideDuration") ? 1 : 0);
        }
        if(org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule,"showWaitListDetail") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "showWaitListDetail") ? 1 : 0);
        }
        if(org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule,"showDebt") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "showDebt") ? 1 : 0);
        }
        if(org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule,"nonTicketedWithGuests") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "nonTicketedWithGuests") ? 1 : 0);
        }
        parcel.writeInt(
                (java.lang.Integer)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "pastMidnightDays"));

        // This is LegendModule's public layoutType. Module's field of the same name is written
        // separately further down, so both values survive.
        parcel.writeString(
                legendmodule.layoutType);

        if(org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule,"showBasket") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, LegendModule.class, legendmodule, "showBasket") ? 1 : 0);
        }
        if(legendmodule.showStrikes == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);
            parcel.writeInt(legendmodule.showStrikes ?
                        1 : 0);
        }

        // Passing Module.class reads the untilMidnightDays field declared on Module. That field is
        // distinct from LegendModule's copy written first, so the parcel holds both.
        parcel.writeInt(
                (java.lang.Integer)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "untilMidnightDays"));

        if(org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule,"showActivityDensity") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "showActivityDensity") ? 1 : 0);
        }
        if(org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule,"licenceCheckEnabled") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "licenceCheckEnabled") ? 1 : 0);
        }
        parcel.writeString(
                legendmodule.timezone);

        parcel.writeString(
                (java.lang.String)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "linkedMember"));

        if(legendmodule.clubId == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);
            parcel.writeInt(legendmodule.clubId);
        }
        parcel.writeString(
                (java.lang.String)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "helpUrl"));

        if(legendmodule.showSite == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);
            parcel.writeInt(legendmodule.showSite ?
                        1 : 0);
        }
        // The nested Template is written inline at this point with the same parcelContext, so its
        // identity keys come from the same sequence as this module's.
        Template$$Parcelable.write(
                legendmodule.facebookTemplate,parcel,flags,parcelContext);

        parcel.writeInt(
                legendmodule.modulePartOfApp ? 1 : 0);

        // Module's own filters field, separate from the filters declared in LegendModule that was
        // written earlier.
        parcel.writeString(
                (java.lang.String)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "filters"));

        parcel.writeString(
                legendmodule.type == null ? null : legendmodule.type.name());

        if(org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule,"hidePriceIfZero") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "hidePriceIfZero") ? 1 : 0);
        }
        parcel.writeString(
                legendmodule.param1);

        // srcType and identityProviderId are fetched as Integer and unboxed, then written bare
        // without a null marker. read restores them as plain ints.
        parcel.writeInt(
                (java.lang.Integer)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "srcType"));

        parcel.writeInt(
                (java.lang.Integer)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "identityProviderId"));

        // Module's showWaitListDetail is written here, separate from LegendModule's field of the
        // same name written earlier.
        if(org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule,"showWaitListDetail") == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);

            parcel.writeInt(
                    (Boolean)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "showWaitListDetail") ? 1 : 0);
        }
        if(legendmodule.uiV2Enabled == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);
            parcel.writeInt(legendmodule.uiV2Enabled ?
                        1 : 0);
        }
        if(legendmodule.showLocation == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);
            parcel.writeInt(legendmodule.showLocation ?
                        1 : 0);
        }
        parcel.writeString(
                legendmodule.name);

        // LoginSettings is stored in a private Module field, so it is fetched reflectively and
        // handed to its own writer with the shared parcelContext.
        LoginSettings$$Parcelable.write(
                (LoginSettings)org.parceler.InjectionUtil.getField(Object.class, Module.class, legendmodule, "loginSettings"),parcel,flags,parcelContext);

        // Module's own layoutType, hidden by the field declared in LegendModule
        parcel.writeString(
                ((Module) legendmodule).layoutType);

        // id is a Long, written as a 64-bit value after its marker. read uses readLong at the same
        // point to match.
        if(legendmodule.id == null){
            parcel.writeInt(-1);
        } else{
            parcel.writeInt(1);
            parcel.writeLong(legendmodule.id);
        }
        parcel.writeString(
                legendmodule.additionalSettingsId);

    }

    /**
     * Rebuilds a LegendModule by consuming the parcel in the order write produced it. The leading
     * int is the identity key. A key already in parcelContext returns the instance restored
     * earlier. A key that is only reserved means that object is still being built higher up the
     * call chain, so deserialization stops with ParcelerRuntimeException.
     */
    public static com.albelix.module.LegendModule read(Parcel parcel,IdentityCollection parcelContext){
        int identity = parcel.readInt();
        if(parcelContext.containsKey(identity)){
            if(parcelContext.isReserved(identity)){
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.albelix.module.LegendModule)parcelContext.get(identity);
        }

        // Scratch variables reused for the nullable values below. talentonDemandParams1 is
        // reassigned in both branches before every use, so no value leaks from one field to the
        // next.
        int identity5;
        Boolean talentonDemandParams1;
        Integer clubId1;
        Long id1;

        // Created through the no-arg constructor, so fields start at their declared defaults
        // before the parcel values overwrite them.
        com.albelix.module.LegendModule legendmodule = new LegendModule();
        // The reserved slot is filled with the instance before any field is read. A nested
        // reference back to this module then resolves to it instead of tripping the loop check
        // above.
        identity5 = parcelContext.reserve();

        parcelContext.put(identity5,legendmodule);

        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"untilMidnightDays",parcel.readInt());

        // A negative marker means write stored null. Otherwise a second int follows, and only 1
        // reads as true. For example, -1 gives null, 1 then 1 gives true, and 1 then 0 gives
        // false.
        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"contactGroupBookings",talentonDemandParams1);
        String string3 = parcel.readString();
        // valueOf throws IllegalArgumentException for a name that is not a DefaultGrouping
        // constant, and nothing here catches it.
        legendmodule.defaultGrouping = string3 == null ? null : GSActivityModule.DefaultGrouping.valueOf(string3);

        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"favouriteFilters",parcel.readString());

        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"barcodeFormat",parcel.readString());

        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"isTicketedWithGuests",talentonDemandParams1);
        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"isWebPayment",talentonDemandParams1);
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"filters",parcel.readString());

        boolean isActivityLicenesedForMyBookings1 = parcel.readInt() == 1;
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"isActivityLicenesedForMyBookings",isActivityLicenesedForMyBookings1);

        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"bannerImage",parcel.readString());

        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"hideDuration",talentonDemandParams1);
        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"showWaitListDetail",talentonDemandParams1);
        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"showDebt",talentonDemandParams1);
        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"nonTicketedWithGuests",talentonDemandParams1);
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"pastMidnightDays",parcel.readInt());

        // Direct assignment reaches LegendModule's layoutType. Module's shadowed copy is restored
        // near the end, in the same slot write used.
        legendmodule.layoutType = parcel.readString();

        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(LegendModule.class,legendmodule,"showBasket",talentonDemandParams1);
        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        legendmodule.showStrikes = talentonDemandParams1;

        // Module.class targets the untilMidnightDays field declared on Module, which is the second
        // of the two values write emitted under that name.
        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"untilMidnightDays",parcel.readInt());

        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"showActivityDensity",talentonDemandParams1);
        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"licenceCheckEnabled",talentonDemandParams1);
        legendmodule.timezone = parcel.readString();

        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"linkedMember",parcel.readString());

        if(parcel.readInt() < 0){
            clubId1 = null;
        }else{
            clubId1 = parcel.readInt();
        }
        legendmodule.clubId = clubId1;

        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"helpUrl",parcel.readString());

        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        legendmodule.showSite = talentonDemandParams1;

        // The nested Template is read at the same position write placed it, sharing parcelContext
        // so back-references inside it resolve.
        legendmodule.facebookTemplate = Template$$Parcelable.read(
                parcel,parcelContext);

        legendmodule.modulePartOfApp = parcel.readInt() == 1;

        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"filters",parcel.readString());

        String string4 = parcel.readString();
        // The type name is mapped back with Module.ModuleType.valueOf, and a null string leaves
        // type null.
        legendmodule.type = string4 == null ? null : Module.ModuleType.valueOf(string4);

        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"hidePriceIfZero",talentonDemandParams1);
        legendmodule.param1 = parcel.readString();

        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"srcType",parcel.readInt());

        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"identityProviderId",parcel.readInt());

        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        // Restores Module's showWaitListDetail. LegendModule's copy was set earlier from its own
        // slot.
        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"showWaitListDetail",talentonDemandParams1);
        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        legendmodule.uiV2Enabled = talentonDemandParams1;

        if(parcel.readInt() < 0){
            talentonDemandParams1 = null;
        }else{
            talentonDemandParams1 = parcel.readInt() == 1;
        }
        legendmodule.showLocation = talentonDemandParams1;

        legendmodule.name = parcel.readString();

        org.parceler.InjectionUtil.setField(Module.class,legendmodule,"loginSettings",LoginSettings$$Parcelable.read(
                parcel,parcelContext));

        // Module's own layoutType, hidden by the field declared in LegendModule
        ((Module) legendmodule).layoutType = parcel.readString();

        if(parcel.readInt() < 0){
            id1 = null;
        }else{
            id1 = parcel.readLong();
        }
        legendmodule.id = id1;

        legendmodule.additionalSettingsId = parcel.readString();

        // The finished module is also stored under the key read at the start. Later
        // back-references to that key in this parcel then return this same object.
        parcelContext.put(identity,legendmodule);
        return(legendmodule);
    }

    @Override
    public com.albelix.module.LegendModule getParcel(){
        return this.legendModule$$0;
    }

}
