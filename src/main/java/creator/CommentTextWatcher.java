/*
 * Acts as the CREATOR for seven Parceler wrapper types and picks one by the index fixed at
 * construction. createFromParcel reads the model with that type's static read and wraps it.
 * newArray returns an array of the same type, so both methods must keep the same index mapping.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.albelix.blClass.model.BLScheduleItem$$Parcelable;
import com.albelix.blClass.model.BLSite$$Parcelable;
import com.albelix.blClass.model.BLSlot$$Parcelable;
import com.albelix.rewards.model.Outcome$$Parcelable;
import com.albelix.rewards.model.ProvisioningFrequency$$Parcelable;
import com.albelix.rewards.model.Reward$$Parcelable;
import com.albelix.rewards.model.RewardDetailModel$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * Parcelable creator for the reward and BL models, one wrapper type per index: 23 Outcome,
 * 24 ProvisioningFrequency, 25 Reward, 26 RewardDetailModel, 27 BLScheduleItem, 28 BLSite and
 * any other index BLSlot. createFromParcel and newArray follow the same order.
 */
public final class CommentTextWatcher implements Parcelable.Creator {
    public final int index;

    public CommentTextWatcher(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // A new IdentityCollection for each read lets references repeated within one parcelled
        // object graph come back as the same object; nothing is shared between separate reads.
        IdentityCollection context = new IdentityCollection();
        switch (index) {
            case 23:
                return new Outcome$$Parcelable(Outcome$$Parcelable.read(in, context));
            case 24:
                return new ProvisioningFrequency$$Parcelable(ProvisioningFrequency$$Parcelable.read(in, context));
            case 25:
                return new Reward$$Parcelable(Reward$$Parcelable.read(in, context));
            case 26:
                return new RewardDetailModel$$Parcelable(RewardDetailModel$$Parcelable.read(in, context));
            case 27:
                return new BLScheduleItem$$Parcelable(BLScheduleItem$$Parcelable.read(in, context));
            case 28:
                return new BLSite$$Parcelable(BLSite$$Parcelable.read(in, context));
            // Every index outside 23 to 28, such as 0 or 29, reads a BLSlot, so no index is ever
            // rejected.
            default:
                return new BLSlot$$Parcelable(BLSlot$$Parcelable.read(in, context));
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (index) {
            case 23:
                return new Outcome$$Parcelable[size];
            case 24:
                return new ProvisioningFrequency$$Parcelable[size];
            case 25:
                return new Reward$$Parcelable[size];
            case 26:
                return new RewardDetailModel$$Parcelable[size];
            case 27:
                return new BLScheduleItem$$Parcelable[size];
            case 28:
                return new BLSite$$Parcelable[size];
            default:
                // Matches the default above, so the BLSlot creator returns arrays of BLSlot
                // wrappers.
                return new BLSlot$$Parcelable[size];
        }
    }
}
