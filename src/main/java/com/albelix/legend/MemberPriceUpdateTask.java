/*
 * Sets the price of one offer on the attendee selection screen after a schedule item's offers
 * arrive, and counts down the queue of contact offers still waiting for a price. Once that queue
 * is empty, it ends the GetMemberPrice step, hides progress and enables booking.
 */
package com.albelix.legend;

import app.callback.OfferMatcher;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.legend.modal.LegendScheduleItem;
import java.util.ArrayList;
import java.util.List;
import app.saveable.LoginSettingsManager;

public final class MemberPriceUpdateTask implements Runnable {
    public final LoginSettingsManager offerHolder;
    public final LegendScheduleItem scheduleItem;

    public MemberPriceUpdateTask(LoginSettingsManager offerHolder, LegendScheduleItem scheduleItem) {
        this.offerHolder = offerHolder;
        this.scheduleItem = scheduleItem;
    }

    @Override
    public void run() {
        LegendOffer memberOffer = (LegendOffer) offerHolder.value;
        LegendAttendeeSelectionActivity act = (LegendAttendeeSelectionActivity) offerHolder.owner;
        // Stays 0.0 when no offer supplies a price.
        Double cost = 0.00;
        if (!act.isGuestBooking && !act.isOnBehalfBooking) {
            List<LegendOffer> memberOffers = new ArrayList<>();
            // For a member's own booking, the price comes from the offer with the same ticket type
            // id; if several match, the last one wins.
            for (LegendOffer offer : scheduleItem.getOffers()) {
                if (java.util.Objects.equals(memberOffer.getTicketTypeId(), offer.getTicketTypeId())) cost = offer.getPrice();
            }
        } else {
            // Guest and on-behalf bookings take the first offer's price.
            if (!scheduleItem.getOffers().isEmpty()) {
                cost = ((LegendOffer) scheduleItem.getOffers().get(0)).getPrice();
            }
        }
        int offerIndex = act.offers.indexOf(act.offers.stream().filter(new OfferMatcher(memberOffer, 1)).findFirst().orElse(null));
        ((LegendOffer) act.offers.get(offerIndex)).setPrice(cost);
        ((LegendOffer) act.offers.get(offerIndex)).setUpdateMemberPrice(Boolean.FALSE);
        // Each run consumes the head of contactOffers. For example, with two queued, the first run
        // leaves one and GetMemberPrice stays pending; the second run empties it and finishes the
        // step.
        act.contactOffers.remove(0);
        if(act.contactOffers.size() <= 0) {
            act.pendingActions.remove(LegendActivityScheduleDetails.TaskType.GetMemberPrice);
            act.hideProgress();
            act.allowBooking = Boolean.TRUE;
        }
        act.runNextAction();
    }
}
