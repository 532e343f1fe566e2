/*
 * Handles the minus and plus buttons of an add-on row: action 0 lowers the count shown in the
 * holder's countView, and any other action raises it. Each click parses the displayed number and
 * snaps it to a multiple of the holder's step. It then stores the result on the holder's option
 * and refreshes the total price text on the activity kept in the adapter's extra field.
 */
package app.schedule.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.myfitapplib.App;

public final class AddOnClickListener implements View.OnClickListener {

    public final AddOnViewHolder holder;
    public final int action;

    public AddOnClickListener(AddOnViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        AddOnViewHolder holder;
        int val;
        switch (action) {
            case 0: {
                holder = this.holder;
                TextView countView = holder.countView;
                // parseInt throws NumberFormatException if the count text is not a plain integer.
                val = Integer.parseInt(countView.getText().toString());
                if (val > 0) {
                    int step = holder.step;
                    // Example with step 3: a value of 7 rounds down to 6, and a value of 6 drops
                    // to 3; the result never goes below 0.
                    if (val % step != 0) {
                        val = Math.max(val - val % step, 0);
                    } else {
                        val = Math.max(val - holder.step, 0);
                    }
                }
                countView.setText(String.valueOf(val));
                holder.option.setTempSelectedCount(val);
                // adapter.extra must be a GSActivityScheduleDetails, or this cast throws
                // ClassCastException.
                GSActivityScheduleDetails activity = ((GSActivityScheduleDetails) holder.adapter.extra);
                activity.actualPriceView.setText(activity.getTotalPriceText());
                break;
            }
            default: {
                holder = this.holder;
                TextView view = holder.countView;
                int value = Integer.parseInt(view.getText().toString());
                // At the cap a toast is shown, but the code below still runs, and min keeps the
                // value at maxCount.
                if (value == holder.maxCount) {
                    Toast toast = Toast.makeText(App.instance.getApplicationContext(), App.instance.getApplicationContext().getResources().getString(R.string.gs_party_booking_add_more_max_reached), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                int step = holder.step;
                // Example with step 3 and maxCount 8: a value of 7 rounds up to 9, which is capped
                // to 8.
                if (value % step != 0) {
                    val = Math.min(value - value % step + step, holder.maxCount);

                } else {
                    val = Math.min(value + holder.step, holder.maxCount);
                }
                view.setText(String.valueOf(val));
                holder.option.setTempSelectedCount(val);
                GSActivityScheduleDetails activity2 = ((GSActivityScheduleDetails) holder.adapter.extra);
                activity2.actualPriceView.setText(activity2.getTotalPriceText());
                break;
            }
        }
    }
}
