/*
 * Serves as a single Parcelable.Creator for thirty Parceler wrapper types, choosing the type by
 * the index fixed at construction. createFromParcel reads an object through the wrapper's static
 * read method and wraps the result. newArray allocates an array of the same wrapper type. Both
 * switches use the same index-to-type table, so a creator made with one index always produces one
 * type. Indexes 0 to 28 each name a type, and every other value, 29 or negative alike, falls
 * through to ScreenModule.
 */
package com.albelix.mfClass.model;

import android.os.Parcel;

import com.albelix.module.AchievementsModule$$Parcelable;
import com.albelix.module.AgreementsModule$$Parcelable;
import com.albelix.module.BLModule$$Parcelable;
import com.albelix.module.ClubSwitchModule$$Parcelable;
import com.albelix.module.CustomerCleverModule$$Parcelable;
import com.albelix.module.ESWebModule$$Parcelable;
import com.albelix.module.EmailModule$$Parcelable;
import com.albelix.module.EventTypeModule$$Parcelable;
import com.albelix.module.FitnessModule$$Parcelable;
import com.albelix.module.GSActivityModule$$Parcelable;
import com.albelix.module.InfoModule$$Parcelable;
import com.albelix.module.LegendModule$$Parcelable;
import com.albelix.module.LoginSettings$$Parcelable;
import com.albelix.module.MFBookingModule$$Parcelable;
import com.albelix.module.MembershipCardModule$$Parcelable;
import com.albelix.module.Module$$Parcelable;
import com.albelix.module.NPSModule$$Parcelable;
import com.albelix.module.NativeAppModule$$Parcelable;
import com.albelix.module.NewsModule$$Parcelable;
import com.albelix.module.QRCodeScanner$$Parcelable;
import com.albelix.module.RewardsModule$$Parcelable;
import com.albelix.module.ScreenModule$$Parcelable;

public final class ModelParcelCreator implements android.os.Parcelable.Creator {
    /**
     * Selects the wrapper type; it is final, so one creator serves one type for its whole life.
     */
    public final int index;

    public ModelParcelCreator(int i) {
        this.index = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        int i = this.index;
        // A new context for each call is handed to read, so the nested reads for this one parcel
        // share it and nothing carries over from an earlier parcel.
        org.parceler.IdentityCollection context = new org.parceler.IdentityCollection();
        // Example: index 7 reads a VideoContent through VideoContent$$Parcelable.read and returns
        // it wrapped in a new VideoContent$$Parcelable.
        switch (i) {
            case 0:
                // read consumes the parcel in its own type's layout, so it must be given data that
                // was written for that same type.
                return new MFRestrictions$$Parcelable(MFRestrictions$$Parcelable.read(in, context));
            case 1:
                return new MFScheduleItem$$Parcelable(MFScheduleItem$$Parcelable.read(in, context));
            case 2:
                return new MFScheduleItemCategory$$Parcelable(MFScheduleItemCategory$$Parcelable.read(in, context));
            case 3:
                return new MFScheduleItemLeader$$Parcelable(MFScheduleItemLeader$$Parcelable.read(in, context));
            case 4:
                return new MFScheduleItemOffer$$Parcelable(MFScheduleItemOffer$$Parcelable.read(in, context));
            case 5:
                return new MFScheduleItemType$$Parcelable(MFScheduleItemType$$Parcelable.read(in, context));
            case 6:
                return new MFSpotItem$$Parcelable(MFSpotItem$$Parcelable.read(in, context));
            case 7:
                return new VideoContent$$Parcelable(VideoContent$$Parcelable.read(in, context));
            case 8:
                return new AchievementsModule$$Parcelable(AchievementsModule$$Parcelable.read(in, context));
            case 9:
                return new AgreementsModule$$Parcelable(AgreementsModule$$Parcelable.read(in, context));
            case 10:
                return new BLModule$$Parcelable(BLModule$$Parcelable.read(in, context));
            case 11:
                return new ClubSwitchModule$$Parcelable(ClubSwitchModule$$Parcelable.read(in, context));
            case 12:
                return new CustomerCleverModule$$Parcelable(CustomerCleverModule$$Parcelable.read(in, context));
            case 13:
                return new ESWebModule$$Parcelable(ESWebModule$$Parcelable.read(in, context));
            case 14:
                return new EmailModule$$Parcelable(EmailModule$$Parcelable.read(in, context));
            case 15:
                return new EventTypeModule$$Parcelable(EventTypeModule$$Parcelable.read(in, context));
            case 16:
                return new FitnessModule$$Parcelable(FitnessModule$$Parcelable.read(in, context));
            case 17:
                return new GSActivityModule$$Parcelable(GSActivityModule$$Parcelable.read(in, context));
            case 18:
                return new InfoModule$$Parcelable(InfoModule$$Parcelable.read(in, context));
            case 19:
                return new LegendModule$$Parcelable(LegendModule$$Parcelable.read(in, context));
            case 20:
                return new LoginSettings$$Parcelable(LoginSettings$$Parcelable.read(in, context));
            case 21:
                return new MFBookingModule$$Parcelable(MFBookingModule$$Parcelable.read(in, context));
            case 22:
                return new MembershipCardModule$$Parcelable(MembershipCardModule$$Parcelable.read(in, context));
            case 23:
                return new Module$$Parcelable(Module$$Parcelable.read(in, context));
            case 24:
                return new NPSModule$$Parcelable(NPSModule$$Parcelable.read(in, context));
            case 25:
                return new NativeAppModule$$Parcelable(NativeAppModule$$Parcelable.read(in, context));
            case 26:
                return new NewsModule$$Parcelable(NewsModule$$Parcelable.read(in, context));
            case 27:
                return new QRCodeScanner$$Parcelable(QRCodeScanner$$Parcelable.read(in, context));
            case 28:
                return new RewardsModule$$Parcelable(RewardsModule$$Parcelable.read(in, context));
            // This is the default, not case 29: any index outside 0 to 28 reads a ScreenModule.
            default:
                return new ScreenModule$$Parcelable(ScreenModule$$Parcelable.read(in, context));
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // It must list the same index-to-type pairs as createFromParcel. Adding a type means a new
        // case with the same number in both switches, placed before the default.
        switch (this.index) {
            case 0:
                return new MFRestrictions$$Parcelable[i];
            case 1:
                return new MFScheduleItem$$Parcelable[i];
            case 2:
                return new MFScheduleItemCategory$$Parcelable[i];
            case 3:
                return new MFScheduleItemLeader$$Parcelable[i];
            case 4:
                return new MFScheduleItemOffer$$Parcelable[i];
            case 5:
                return new MFScheduleItemType$$Parcelable[i];
            case 6:
                return new MFSpotItem$$Parcelable[i];
            case 7:
                return new VideoContent$$Parcelable[i];
            case 8:
                return new AchievementsModule$$Parcelable[i];
            case 9:
                return new AgreementsModule$$Parcelable[i];
            case 10:
                return new BLModule$$Parcelable[i];
            case 11:
                return new ClubSwitchModule$$Parcelable[i];
            case 12:
                return new CustomerCleverModule$$Parcelable[i];
            case 13:
                return new ESWebModule$$Parcelable[i];
            case 14:
                return new EmailModule$$Parcelable[i];
            case 15:
                return new EventTypeModule$$Parcelable[i];
            case 16:
                return new FitnessModule$$Parcelable[i];
            case 17:
                return new GSActivityModule$$Parcelable[i];
            case 18:
                return new InfoModule$$Parcelable[i];
            case 19:
                return new LegendModule$$Parcelable[i];
            case 20:
                return new LoginSettings$$Parcelable[i];
            case 21:
                return new MFBookingModule$$Parcelable[i];
            case 22:
                return new MembershipCardModule$$Parcelable[i];
            case 23:
                return new Module$$Parcelable[i];
            case 24:
                return new NPSModule$$Parcelable[i];
            case 25:
                return new NativeAppModule$$Parcelable[i];
            case 26:
                return new NewsModule$$Parcelable[i];
            case 27:
                return new QRCodeScanner$$Parcelable[i];
            case 28:
                return new RewardsModule$$Parcelable[i];
            // Same default as createFromParcel, so unmatched indexes still give matching object
            // and array types.
            default:
                return new ScreenModule$$Parcelable[i];
        }
    }
}
