/*
 * Turns loyalty-point or cashless payment on or off for the item on the schedule details screen
 * when a switch changes, then redraws its price. The mode given at construction picks the branch:
 * 0 handles loyalty and any other value handles cashless. The loyalty branch also posts follow-up
 * work on the calling thread's looper: a DelayedAction after 300 ms and, when switched on, a
 * DetailsViewUpdater after 700 ms.
 */
package app.booking2;

import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleDetails;

import handlers.DelayedAction;

public final class DetailsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final GSActivityScheduleDetails details;
    public final int mode;
    public DetailsCheckedChangeListener(GSActivityScheduleDetails gSActivityScheduleDetails,int mode)
    {
        this.mode = mode;
        this.details = gSActivityScheduleDetails;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode)
        {
            case 0:
                GSActivityScheduleDetails detail = this.details;
                // The item's flag is set before renderPriceInfo runs at the end of the branch, so
                // the redrawn price reflects the new state.
                detail.scheduleItem.setEnableLoyaltyInInterface(isChecked);

                DelayedAction saveHandler = new DelayedAction(2,isChecked,detail);
                (new Handler()).postDelayed(saveHandler, 300L);
                // When switched on, the loyalty field is prefilled with every spendable point of
                // the pay option, so 250 points shows "250", and 700 ms later DetailsViewUpdater
                // mode 1 scrolls the page to its end.
                if (isChecked) {
                    Handler handler = new Handler();
                    ((TextView) detail.findViewById(R.id.edit_loyalty)).setText(Integer.toString(detail.scheduleItem.getPayOption().getSpendablePoints()));
                    handler.postDelayed(new DetailsViewUpdater(detail,1), 700L);
                }
                detail.renderPriceInfo();
                break;

            default:
                GSActivityScheduleDetails detail01 = this.details;
                detail01.scheduleItem.setEnableCashlessInInterface(isChecked);

                detail01.renderPriceInfo();
                NestedScrollView scrollView = (NestedScrollView)detail01.findViewById(R.id.nested_view);

                break;
        }
    }




}
