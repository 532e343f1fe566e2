/*
 * Writes a RewardDetailModel into an Android Parcel and rebuilds it, reaching each private field
 * by its name through InjectionUtil reflection rather than through getters or setters. write and
 * read must walk the same fields in the same order and with the same encodings, since the parcel
 * holds raw values without field names. An IdentityCollection is shared across one pass, including
 * the nested Outcome$$Parcelable calls. It maps each instance to an integer key, so a repeated
 * object is stored as just its key and read back as the same instance.
 */
package com.albelix.rewards.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import creator.CommentTextWatcher;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class RewardDetailModel$$Parcelable
implements Parcelable,
ParcelWrapper<RewardDetailModel> {
    /**
     * Android looks up this public static CREATOR field to unparcel the wrapper.
     */
    public static final Parcelable.Creator<RewardDetailModel$$Parcelable> CREATOR = new CommentTextWatcher((int)26);
    private RewardDetailModel rewardDetailModel$$0;

    public RewardDetailModel$$Parcelable(RewardDetailModel rewardDetailModel) {
        this.rewardDetailModel$$0 = rewardDetailModel;
    }

    public static RewardDetailModel read(Parcel parcel, IdentityCollection parcelContext) {
        // The first int is the identity key that write put before the fields, or the only thing
        // write put when the instance had already been seen.
        int n = parcel.readInt();
        if (parcelContext.containsKey(n)) {
            // A key that is known but still only reserved means an instance is referenced while it
            // is still being built, so deserialization stops with this exception.
            if (parcelContext.isReserved(n)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RewardDetailModel)parcelContext.get(n);
        }
        // The empty instance is stored under a reserved key before any field is read, so nested
        // reads such as the outcome that refer back to it get this same object.
        int n2 = parcelContext.reserve();
        RewardDetailModel rewardDetailModel2 = new RewardDetailModel();
        parcelContext.put(n2, rewardDetailModel2);
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"defaultCssUrl", (Object)parcel.readString());
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"description", (Object)parcel.readString());
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"cssBaseUrl", (Object)parcel.readString());
        // Booleans travel as ints and only 1 reads as true, matching write, which stores 1 for
        // true and 0 for false; isActive true goes out as 1 and comes back true.
        boolean bl = parcel.readInt() == 1;
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"isActive", (Object)bl);
        boolean bl2 = parcel.readInt() == 1;
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"redeemable", (Object)bl2);
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"accountId", (Object)parcel.readString());
        boolean bl3 = parcel.readInt() == 1;
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"isDeleted", (Object)bl3);
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"walletBalance", (Object)parcel.readInt());
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"imageUrl", (Object)parcel.readString());
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"name", (Object)parcel.readString());
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"id", (Object)parcel.readString());
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"eligibilePoints", (Object)parcel.readString());
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"programId", (Object)parcel.readString());
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"longDesc", (Object)parcel.readString());
        InjectionUtil.setField(RewardDetailModel.class, (Object)rewardDetailModel2, (String)"outcome", (Object)Outcome$$Parcelable.read(parcel, parcelContext));
        // Storing the finished object under the key read from the parcel lets later references to
        // that key resolve to it.
        parcelContext.put(n, rewardDetailModel2);
        return rewardDetailModel2;
    }

    public static void write(RewardDetailModel rewardDetailModel, Parcel parcel, int n, IdentityCollection parcelContext) {
        int n2 = parcelContext.getKey(rewardDetailModel);
        if (n2 != -1) {
            // Only the key is written for a repeat, so a model referenced twice in one write is
            // read back as one shared instance.
            parcel.writeInt(n2);
            return;
        }
        // put registers the instance and returns its new key, which goes first so read can check
        // it before touching any field.
        parcel.writeInt(parcelContext.put(rewardDetailModel));
        // This field order is the contract with read: changing it on one side only shifts every
        // later value into the wrong field. Each name string must match a declared field of
        // RewardDetailModel.
        parcel.writeString((String)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"defaultCssUrl"));
        parcel.writeString((String)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"description"));
        parcel.writeString((String)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"cssBaseUrl"));
        parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"isActive")).booleanValue() ? 1 : 0);
        parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"redeemable")).booleanValue() ? 1 : 0);
        parcel.writeString((String)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"accountId"));
        parcel.writeInt(((Boolean)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"isDeleted")).booleanValue() ? 1 : 0);
        parcel.writeInt(((Integer)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"walletBalance")).intValue());
        parcel.writeString((String)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"imageUrl"));
        parcel.writeString((String)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"name"));
        parcel.writeString((String)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"id"));
        parcel.writeString((String)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"eligibilePoints"));
        parcel.writeString((String)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"programId"));
        parcel.writeString((String)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"longDesc"));
        Outcome$$Parcelable.write((Outcome)InjectionUtil.getField(Object.class, RewardDetailModel.class, rewardDetailModel, (String)"outcome"), parcel, n, parcelContext);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RewardDetailModel getParcel() {
        return this.rewardDetailModel$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // A fresh IdentityCollection per call means repeated instances are collapsed only within
        // this one write, not across separate writes.
        RewardDetailModel$$Parcelable.write(this.rewardDetailModel$$0, parcel, n, new IdentityCollection());
    }
}
