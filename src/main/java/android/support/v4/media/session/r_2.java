package android.support.v4.media.session;

import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.MFCartListActivity;
import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.views.AlertDialogBuilder;
import com.albelix.views.DialogButtonListener;

/**
 * Confirm button of the "are you sure" dialog shown before a schedule button's actions run; kind
 * selects the screen (11 class detail, 12 cart).
 */
public final class r_2 implements DialogButtonListener {
    public final int kind;
    public final Object owner;
    public final Object buttons;
    public final Object dialog;

    public r_2(Object owner, Object buttons, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.buttons = buttons;
        this.dialog = dialog;
    }

    @Override
    public void onButtonPressed() {
        ((MFEventScheduleButtons) this.buttons).createActions();
        switch (this.kind) {
            case 11:
                ((MFActivityScheduleDetail) this.owner).handleNextAction();
                break;
            default:
                ((MFCartListActivity) this.owner).performNextAction();
                break;
        }
        ((AlertDialogBuilder) this.dialog).dismiss();
    }
}
