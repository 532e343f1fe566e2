/*
 * Click handler for the details screen whose action picks the screen method: 0 cancels, 1 shares,
 * 2 adds to calendar, 3 looks up the favourite for the item's activity, and any other value runs
 * the main action button. Each screen handler receives null rather than the clicked view.
 */
package app.bookingui;

import android.view.View;

import com.albelix.blClass.BLActivityScheduleDetails;

import app.dispatch.FavouriteActionConsumer;
import favourite.FavouriteService;

/**
 * The Class ButtonClickListener.
 */
public final class ButtonClickListener implements View.OnClickListener {

    /** The action. */
    public final int action;

    /** The screen. */
    public final BLActivityScheduleDetails screen;

    /**
     * Instantiates a new button click listener.
     *
     * @param screen the screen
     * @param action the action
     */
    public ButtonClickListener(final BLActivityScheduleDetails screen, final int action) {
        super();
        this.action = action;
        this.screen = screen;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {
        switch (action) {
            case 0:
                screen.didClickOnCancelButton(null);
                break;
            case 2:
                screen.didClickOnAddToCalender(null);
                break;
            case 1:
                screen.didClickOnShareButton(null);
                break;
            case 3:
                final BLActivityScheduleDetails csc = this.screen;
                final String activityId = csc.item.getActivityId();
                // The favourite lookup with type 1 completes asynchronously and feeds a
                // FavouriteActionConsumer with code 11, the screen and the activity id, so this
                // click returns before the favourite state is known.
                FavouriteService.getByIdAndTypeAsync(activityId, 1)
                        .thenAccept(new FavouriteActionConsumer(11, csc, activityId));
                break;
            default:
                screen.didClickOnMainActionButton(null);
                break;
        }
    }
}
