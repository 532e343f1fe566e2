/*
 * Opens the schedule details screen for the tapped booking row. The row's item, the fragment's
 * module and global info go into the intent as parcels, with the source marked as my bookings.
 */
package app.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.module.Module;

import org.parceler.Parcels;

public final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    public final DetailScreen fragment;

    public ScheduleItemClickListener(DetailScreen detailScreen) {
        this.fragment = detailScreen;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        DetailScreen detailScreen = this.fragment;
        // The adapter item is cast to GSScheduleItem, so the list must hold only schedule items.
        GSScheduleItem item = (GSScheduleItem) detailScreen.adapter.getItem(position);
        Intent intent = new Intent(detailScreen.getActivity(), GSActivityScheduleDetails.class);
        intent.putExtra("GSScheduleItem.PARCEL_KEY", Parcels.wrap(GSScheduleItem.class, item));
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, detailScreen.getActivityModule()));
        intent.putExtra("from", GSActivityScheduleDetails.FromSource.GS_MY_BOOKINGS);
        intent.putExtra("clubid", 0);
        intent.putExtra("GSGlobalInfo.PARCEL_KEY", Parcels.wrap(detailScreen.globalInfo));
        // Category type 2 selects detail type 333 and every other category selects 332.
        if (item.categoryType == 2) {
            intent.putExtra("GS_DETAIL_TYPE_PARCEL_KEY", 333);
        } else {
            intent.putExtra("GS_DETAIL_TYPE_PARCEL_KEY", 332);
        }
        // Request code 14 lets DetailScreen.onActivityResult reload the list when this screen
        // returns, if the shared flag is set.
        detailScreen.startActivityForResult(intent, 14);
    }
}
