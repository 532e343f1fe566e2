/*
 * Dialog button handler that reaches the details screen through the CallbackRunnable's owner, cast
 * to ActivityHolder. Actions 0 and 2 fire the AFTER_SUCCESSFULL_BOOKING trigger on that screen,
 * and any other action opens sharing.
 */
package app.bookingui;

import android.content.DialogInterface;

import app.booking2.CallbackRunnable;

public final class BookingDialogListener implements DialogInterface.OnClickListener{
    public final CallbackRunnable owner;
    public final int action;

    public BookingDialogListener(CallbackRunnable cr, int action) {
        super();
        this.action = action;
        this.owner = cr;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Each branch casts the runnable's owner, so this listener works only for runnables
        // created by an ActivityHolder.
        switch (action){
            case 0:
                ((ActivityHolder)owner.owner).screen.handleTrigger(((ActivityHolder)owner.owner).screen, "AFTER_SUCCESSFULL_BOOKING");
                return;
            case 2:
                ((ActivityHolder)owner.owner).screen.handleTrigger(((ActivityHolder)owner.owner).screen, "AFTER_SUCCESSFULL_BOOKING");
                return;
            default:
                ((ActivityHolder) owner.owner).screen.didClickOnShareButton(null);
        }
    }
}
