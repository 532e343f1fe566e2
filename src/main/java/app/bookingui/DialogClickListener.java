package app.bookingui;

import android.content.DialogInterface;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.BLLoginActivity;

/**
 * The Class DialogClickListener.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /** The action. */
    public final int action;

    /** The screen. */
    public final BLActivityScheduleDetails screen;

    /**
     * Instantiates a new dialog click listener.
     *
     * @param screen the screen
     * @param action the action
     */
    public DialogClickListener(final BLActivityScheduleDetails screen, final int action) {
        super();
        this.action = action;
        this.screen = screen;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(final DialogInterface dialog, final int idx) {
        switch (action) {
            case 0:
                screen.cancelBooking();
                break;
            case 1:
                screen.bookSchedule();
                break;
            default:
                BLLoginActivity.startLoginActivity(screen, screen.getModule(),
                        screen.getSourceInfo());
                break;
        }
    }
}
