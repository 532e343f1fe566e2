/*
 * Handles two buttons of the attendee selection screen, chosen by kind, and reads and writes
 * fields of one shared activity. Kind 0 copies prices and selection from the activity's offers
 * onto its attendees, then opens GuestBottomSheetFragment over that same list. Any other kind
 * rebuilds selectedOffers from offers. It then either shows an acknowledgment dialog answered by
 * AttendeeDialogCallback or goes straight to startCartFlow.
 */
package app.dispatch;

import android.view.View;

import app.billing.PriceFormatter;
import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendAttendeeSelectionActivity;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.module.LegendModule;
import com.albelix.views.AlertDialogBuilder;

import java.util.ArrayList;

public final class AttendeeClickListener implements android.view.View.OnClickListener {
    public final LegendAttendeeSelectionActivity activity;
    public final int kind;

    public AttendeeClickListener(LegendAttendeeSelectionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LegendAttendeeSelectionActivity activity = this.activity;
                // Every attendee goes through PriceFormatter(6) first, and the matching loop then
                // overwrites fields only for matched pairs.
                activity.attendees.forEach(new PriceFormatter(6));
                for (Object attendeeItem : activity.attendees) {
                    Attendee attendee = (Attendee) attendeeItem;
                    for (Object offerItem : activity.offers) {
                        LegendOffer legendOffer = (LegendOffer) offerItem;
                        // Only two kinds of pair change an attendee. A member attendee matches a
                        // member offer when its identifier equals the offer's member id, and a
                        // guest attendee matches any guest offer. Mixed pairs reach the else
                        // branch but fail its inner test.
                        if (!attendee.isGuest && !legendOffer.isGuest()) {
                            if (attendee.getIdentifier().equals(legendOffer.getMemberId())) {
                                attendee.setSelected(Boolean.TRUE);
                                attendee.setUpdateMemberPrice(Boolean.FALSE);
                                attendee.setPrice(legendOffer.getPrice());
                            }
                        } else {
                            if (attendee.isGuest && legendOffer.isGuest()) {
                                attendee.setGuestNumber(legendOffer.getGuestNumber());
                                attendee.setUpdateMemberPrice(Boolean.FALSE);
                                // A guest's price comes from the first offer of scheduleItem2, not
                                // from the matched offer, so that list needs at least one entry.
                                // With several guest offers, the last one in the list sets
                                // guestNumber.
                                attendee.setPrice(((LegendOffer) activity.scheduleItem2.getOffers().get(0)).getPrice());
                            }
                        }
                    }
                }
                // Passing FALSE puts the sheet in member mode, and the sheet keeps this same
                // attendee list rather than a copy.
                GuestBottomSheetFragment sheet = new GuestBottomSheetFragment(activity.attendees, activity.scheduleItem2, Boolean.FALSE);
                LegendModule module = (LegendModule) activity.getModule();
                sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
                return;
            default:
                LegendAttendeeSelectionActivity activity2 = this.activity;
                ArrayList selectedOffers = activity2.selectedOffers;
                ArrayList offers = activity2.offers;
                // selectedOffers is rebuilt from scratch on each click. loading ends up true only
                // if a non-header guest offer is met.
                selectedOffers.clear();
                activity2.loading = Boolean.FALSE;
                for(int i = 0; i < offers.size(); ++i) {
                    LegendOffer offer = (LegendOffer)offers.get(i);
                    if (!offer.getIsHeader()) {
                        if (offer.isGuest()) {
                            activity2.loading = true;

                            // The same guest offer object is added once per guest. Example: offers
                            // [header, member offer, guest offer with guestNumber 2] give three
                            // entries in selectedOffers, with loading true.
                            for(int j = 0; j < offer.getGuestNumber();++j) {
                                offer.setLoggedUser(false);
                                selectedOffers.add(offer);
                            }
                        } else {
                            // Contact-member offers keep their loggedUser flag, and other member
                            // offers are marked as the logged-in user.
                            if (offer.getContactMember()) {
                                selectedOffers.add(offer);
                            } else {
                                offer.setLoggedUser(true);
                                selectedOffers.add(offer);
                            }
                        }
                    }
                }

                // The dialog appears only when a guest offer was found and refreshPending is still
                // false. Its positive button sets refreshPending, so a later click goes straight
                // to startCartFlow. A finishing or destroyed activity gets neither the dialog nor
                // the cart flow.
                if (selectedOffers.size() > 0 && activity2.loading ) {
                    if (!activity2.refreshPending.booleanValue()) {
                        if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity2);


                            String title = activity2.getString(R.string.legend_acknowledgment_alert_title);

                            // A blank or whitespace-only title hides the title view (GONE) instead
                            // of showing an empty line; otherwise the view is made VISIBLE.
                            if (!title.trim().isEmpty()) {
                                alertDialogBuilder.titleView.setVisibility(0);
                                alertDialogBuilder.titleView.setText(title);
                                alertDialogBuilder.titleView.setTextSize(22.0F);
                            } else {
                                alertDialogBuilder.titleView.setVisibility(8);
                            }
                            alertDialogBuilder.setMessage(activity2.getString(R.string.legend_acknowledgment_alert_msg));


                            alertDialogBuilder.setIcon(R.drawable.ic_check_circle_banner_green);

                            String positiveButtonText = activity2.getString(R.string.alert_dialog_positive_button);
                            alertDialogBuilder.addButton(positiveButtonText, R.color.banner_green, new AttendeeDialogCallback(activity2, alertDialogBuilder, 0));


                            String negativeButtonText = activity2.getString(R.string.alert_dialog_negative_button);
                            alertDialogBuilder.addButton(negativeButtonText, R.color.text_fg_gray, new AttendeeDialogCallback(activity2, alertDialogBuilder, 1));

                            alertDialogBuilder.show();
                        }
                        return;
                    }

                    activity2.startCartFlow();
                } else {

                    activity2.startCartFlow();
                }
                return;
        }
    }
}
