/*
 * Sets a favourite toggle button to checked when a favourite model is present and to unchecked
 * when it is null. The three ids run the same check, so the result depends only on whether source
 * is null and not on the id.
 */
package app.dispatch;

import android.widget.ToggleButton;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.mfClass.MFActivityScheduleDetail;

import app.convert.MFFavouriteModel;

public final class ToggleCheckRunnable implements Runnable {

    public final ToggleButton button;
    public final MFFavouriteModel source;
    public final int id;

    public ToggleCheckRunnable(ToggleButton button, MFFavouriteModel source, int id) {
        this.id = id;
        this.button = button;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0 -> {
                int requestCode = LegendActivityScheduleDetails.DEFAULT_FLAG;
                // The checked state reflects presence only: any non-null model checks the button,
                // whatever its contents.
                button.setChecked(source != null);
            }
            case 1 -> {
                int requestCode = MFActivityScheduleDetail.DEFAULT_CODE;
                button.setChecked(source != null);
            }
            default -> {
                int requestCode = BLActivityScheduleDetails.DEFAULT_REQUEST_CODE;
                button.setChecked(source != null);
            }
        }
    }
}
