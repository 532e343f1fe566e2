/*
 * Routes taps from several screens through one listener: kind picks the branch, and target is cast
 * to the type that branch needs. Each branch returns once its work is done. Any kind that matches
 * none of the branches falls through to the form submission at the end.
 */
package adapters;

import android.view.View;

import app.login.BaseLoginActivity;

/**
 * Click listener of the login screens: a tap on the login button (kind 1) submits the form of the
 * BaseLoginActivity held in target.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AdapterClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 17) {
            // NFCReader's scan button: restart the pulse animation that shows the reader is waiting.
            com.albelix.home.NFCReader reader = (com.albelix.home.NFCReader) target;
            // The e flag is set right after d starts, so later taps skip the start call while e
            // stays true.
            if (!reader.ripplePulseLayout.e) {
                reader.ripplePulseLayout.g.setVisibility(View.VISIBLE);
                reader.ripplePulseLayout.d.start();
                reader.ripplePulseLayout.e = true;
            }
            return;
        }
        if (kind == 6 || kind == 7) {
            // The toggle button of the activity list (6) and of the bookings screen (7), shown only
            // when linked members exist: opens the sheet to pick whom to book for.
            app.ui.LinkedMemberFragment fragment = (app.ui.LinkedMemberFragment) target;
            app.booking2.SwitchProfileSheet sheet = new app.booking2.SwitchProfileSheet(fragment.getLinkedMembers());
            sheet.show(fragment.getParentFragmentManager(), sheet.getTag());
            return;
        }
        if (kind == 9) {
            // Favourites list trash button: its tag holds the row position; the favourite is
            // deleted and the row removed.
            app.booking.ui.ScheduleAdapter adapter = (app.booking.ui.ScheduleAdapter) target;
            // The tag must hold an Integer position set when the row was bound; a null tag throws
            // on unboxing.
            int position = (Integer) view.getTag();
            com.albelix.gsClass.modal.GSScheduleItem item = (com.albelix.gsClass.modal.GSScheduleItem) adapter.items.get(position);
            new app.favourites.FavouriteParser(view.getContext(), 1).removeFavourite(item);
            // The item is read before its row is removed, so the deleted favourite matches the
            // tapped row. The empty-state update runs last, after the list has shrunk.
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
            adapter.statusResolver.updateEmptyState();
            return;
        }
        if (kind == 13) {
            // Close button of a picker dialog.
            ((android.app.DialogFragment) target).dismiss();
            return;
        }
        // Every kind not handled above reaches this line, so target must then be a
        // BaseLoginActivity or the cast throws.
        BaseLoginActivity.attemptLogin((BaseLoginActivity) target);
    }
}
