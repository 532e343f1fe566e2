package t6;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

/**
 * Item click listener of the add-to-club sheet (LinkedMemberDialog, mode 0), built with the activity
 * and the id of the club that is not known locally. A tap on an item closes the sheet.
 */
public final class AlertDialogBuilder implements OnItemClickListener {
    public final Object owner;
    public final int clubId;

    public AlertDialogBuilder(Object owner, int clubId) {
        this.owner = owner;
        this.clubId = clubId;
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        dialog.dismiss();
    }
}
