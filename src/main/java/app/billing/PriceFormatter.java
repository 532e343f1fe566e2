/*
 * Applies one small change to each element a forEach hands it, with the variant chosen by the type
 * given at construction. Variants post subscriptions to billing, clear selection, price, booking
 * and ticket state on attendees and offers, deselect filter tags, or call set with a fixed number
 * on a jsoup Tag. Instances keep no state beyond type, so one can be reused across elements. The
 * accepted object must match the class the chosen case casts to.
 */
package app.billing;

import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.mfClass.model.FilterTag;
import com.albelix.mfClass.model.MFFilterSection;

import app.util.AppUtils;

import java.util.List;
import java.util.function.Consumer;

import iap.IAPSubscriptionModel;

public final class PriceFormatter implements Consumer {
    public final int type;

    public PriceFormatter(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object t) {
        switch (type) {
            case 0: {
                List<IAPSubscriptionModel> subscriptions = (List<IAPSubscriptionModel>) t;
                // A null or empty list posts nothing; each subscription gets its own new
                // BillingManager and an AppUtils(4) callback.
                if (subscriptions != null && !subscriptions.isEmpty()) {
                    for (IAPSubscriptionModel subscription : subscriptions) {
                        BillingManager billingManager = new BillingManager();
                        billingManager.postSubscriptionPurchase(subscription, new AppUtils(4));
                    }
                }
                return;
            }
            case 1: {
                Attendee attendee = (Attendee) t;
                attendee.setSelected(Boolean.FALSE);
                return;
            }
            case 2: {
                Attendee attendee = (Attendee) t;
                attendee.setUpdateMemberPrice(null);
                return;
            }
            case 3: {
                Attendee attendee = (Attendee) t;
                // The chained assignment sets both isBooked and isReserved to FALSE.
                attendee.isReserved = attendee.isBooked = Boolean.FALSE;

                return;
            }
            case 4: {
                Attendee attendee = (Attendee) t;
                // The ticket type is kept for reserved attendees and cleared for all others.
                if (!attendee.isReserved) {
                    attendee.setTicketTypeId(null);
                }
                return;
            }

            case 5:
                LegendOffer offer = (LegendOffer) t;
                // Guests get false and members get true.
                offer.setUpdateMemberPrice(!offer.isGuest);
                return;
            case 6:
                Attendee attendee = (Attendee) t;
                attendee.setSelected(Boolean.FALSE);
                return;
            case 7:
                MFFilterSection mfFilterSection = (MFFilterSection) t;
                // Clears a whole section by running variant 8 on every tag in its items.
                mfFilterSection.items.forEach(new PriceFormatter(8));
                return;
            case 8:
                FilterTag filterTag = (FilterTag) t;
                filterTag.setSelected(Boolean.FALSE);
                return;
            case 9:
            // Several types share a value: 9 and 16 set 256; 11, 13 and 14 set 4; and 12, 15 and
            // 17 set 0.
            case 16:
                org.jsoup.parser.Tag token256 = (org.jsoup.parser.Tag) t;
                token256.set(256);
                return;
            case 10:
                org.jsoup.parser.Tag token512 = (org.jsoup.parser.Tag) t;
                token512.set(512);
                return;
            case 11:
            case 13:
            case 14:
                org.jsoup.parser.Tag token4 = (org.jsoup.parser.Tag) t;
                token4.set(4);
                return;
            case 12:
            case 15:
            case 17:
                org.jsoup.parser.Tag token0 = (org.jsoup.parser.Tag) t;
                token0.set(0);
                return;
            case 18: {
                org.jsoup.parser.Tag token8 = (org.jsoup.parser.Tag) t;
                token8.set(8);
                return;
            }
            case 19: {
                org.jsoup.parser.Tag token2 = (org.jsoup.parser.Tag) t;
                token2.set(2);
                return;
            }
            case 20: {
                org.jsoup.parser.Tag token64 = (org.jsoup.parser.Tag) t;
                token64.set(64);
                return;
            }
            // Any type above 20, or negative, sets 128.
            default: {
                org.jsoup.parser.Tag token128 = (org.jsoup.parser.Tag) t;
                token128.set(128);
                return;
            }
        }
    }
}
