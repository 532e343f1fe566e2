/*
 * Supplies one LegendSlotsListFragment for each day held by the slot picker activity, so days must
 * be non-null whenever the pager asks for a count. Each new page gets the module and schedule item
 * as arguments, plus the day record at its position. setPrimaryItem records the page on screen in
 * currentFragment.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.legend.modal.LegendDetailsRecord;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.LegendModule;
import org.parceler.Parcels;

public final class SlotPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public LegendSlotsListFragment currentFragment;
    public final LegendSlotPickerActivity activity;

    public SlotPagerAdapter(LegendSlotPickerActivity activity, FragmentManager manager) {
        super(manager, 0);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.days.size();
    }

    @Override
    public final void setPrimaryItem(android.view.ViewGroup pager, int position, Object object) {
        if (this.currentFragment != object) {
            this.currentFragment = (LegendSlotsListFragment) object;
        }
        super.setPrimaryItem(pager, position, object);
    }

    @Override
    public final Fragment getItem(int position) {
        LegendSlotsListFragment fragment = new LegendSlotsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Module_PARCEL_KEY", Parcels.wrap(LegendModule.class, (LegendModule) this.activity.getModule()));
        bundle.putParcelable("LegendScheduleItem.PARCEL_KEY", Parcels.wrap(LegendScheduleItem.class, this.activity.scheduleItem));
        fragment.setArguments(bundle);
        // A position beyond the days list yields a fragment with no day record and no collected
        // slots.
        if (this.activity.days != null && this.activity.days.size() > position) {
            fragment.slotState = (LegendDetailsRecord) this.activity.days.get(position);
            fragment.collectSlots();
        }
        return fragment;
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so notifyDataSetChanged makes the pager treat every current page as
        // removed and lay the pages out again.
        return -2;
    }
}
