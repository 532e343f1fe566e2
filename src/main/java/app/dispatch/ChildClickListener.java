/*
 * Opens a detail screen when a child row of an expandable list is tapped, with kind choosing the
 * host type that target is cast to. Kind 0 reads a schedule item from a list activity's adapter
 * and starts the slot picker. Any other kind reads one from a fragment's adapter and starts the
 * schedule details screen. The item and module travel as Parceler-wrapped extras, and returning
 * true marks the click as handled.
 */
package app.dispatch;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import app.activities.ActivityListFragment;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.legend.LegendActivityListActivity;
import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.LegendModule;
import com.albelix.module.Module;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import org.parceler.Parcels;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final Object target;
    public final int kind;

    public ChildClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        switch (kind) {
            case 0:
                LegendActivityListActivity activity = (LegendActivityListActivity) target;
                LegendScheduleItem item = (LegendScheduleItem) activity.adapter.getChild(groupPosition, childPosition);
                Intent intent = new Intent(v.getContext(), LegendSlotPickerActivity.class);
                intent.putExtra("LegendScheduleItem.PARCEL_KEY", Parcels.wrap(LegendScheduleItem.class, item));
                intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(LegendModule.class, activity.getLegendModule()));
                // Request code 24 lets the activity tell this result apart in onActivityResult.
                activity.startActivityForResult(intent, 24);
                return true;
            default:
                ActivityListFragment fragment = (ActivityListFragment) target;
                GSScheduleItem item2 = (GSScheduleItem) fragment.listAdapter.getChild(groupPosition, childPosition);
                Intent intent2 = new Intent(v.getContext(), GSActivityScheduleDetails.class);
                intent2.putExtra("GSScheduleItem.PARCEL_KEY", Parcels.wrap(GSScheduleItem.class, item2));
                intent2.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, fragment.getModule()));
                intent2.putExtra("GSGlobalInfo.PARCEL_KEY", Parcels.wrap(GSGlobalInfo.class, fragment.globalInfo));
                intent2.putExtra("GS_DETAIL_TYPE_PARCEL_KEY", 333);
                // Because this starts from the host activity rather than from the fragment, the
                // result arrives with request code 23 in the activity's onActivityResult.
                fragment.getActivity().startActivityForResult(intent2, 23);
                return true;
        }
    }
}
