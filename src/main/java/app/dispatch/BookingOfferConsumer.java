/*
 * Several small callbacks share this class, chosen by kind, with the captured payload giving each
 * its target. Kinds 0 and 1 work together: kind 0 walks the attendees of a guest bottom sheet for
 * each regular offer and creates a kind 1 consumer per offer to patch matching attendees. Kinds 2
 * to 5 and the default pass a loaded list from a background callback to their screen's UI thread.
 * Kind 6 posts an Integer to the main looper for a conversation manager.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.contentcapture.c_2;

import app.tasks.ListRunnable;

import com.albelix.blClass.BLFavouriteList;
import com.albelix.legend.LegendFavouritesListActivity;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.mfClass.MFActivityScheduleFavouriteList;
import com.albelix.personalComm.ConversationListFragment;
import com.albelix.personalComm.MessageListActivity;
import com.albelix.utils.ConversationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class BookingOfferConsumer implements Consumer {
    public final int kind;
    public final Object payload;

    public BookingOfferConsumer(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                // Header rows and guest offers are skipped. Each remaining offer is applied to
                // every attendee through a kind 1 consumer that captures the offer.
                GuestBottomSheetFragment guestBottomSheetFragment = (GuestBottomSheetFragment) obj2;
                LegendOffer legendOffer = (LegendOffer) obj;
                if (!legendOffer.getIsHeader() && !legendOffer.isGuest()) {
                    guestBottomSheetFragment.attendees.forEach(new BookingOfferConsumer(legendOffer, 1));
                    return;
                }
                return;
            case 1:
                // The payload is now the offer captured by kind 0, and the accepted value is one
                // attendee.
                LegendOffer legendOffer2 = (LegendOffer) obj2;
                Attendee attendee = (Attendee) obj;
                // A ticket type is copied only to a non-guest attendee whose identifier equals the
                // offer's member id. An offer without a ticket type leaves the attendee untouched.
                if (legendOffer2.getTicketTypeId() != null && !attendee.isGuest && legendOffer2.getMemberId() == attendee.getIdentifier()) {
                    attendee.setTicketTypeId(legendOffer2.getTicketTypeId());
                }
                // The price flag is cleared for the matching attendee whenever the offer carries
                // an update-member-price value, without the guest check used above.
                if (legendOffer2.getUpdateMemberPrice() == null || legendOffer2.getMemberId() != attendee.getIdentifier()) {
                    return;
                }
                attendee.setUpdateMemberPrice(Boolean.FALSE);
                return;
            case 2:
                LegendFavouritesListActivity legendFavouritesListActivity = (LegendFavouritesListActivity) obj2;
                ArrayList arrayList = (ArrayList) obj;
                int i2 = LegendFavouritesListActivity.DEFAULT_CODE;
                // The list is handed to the activity's UI thread; the tag 10 picks what the shared
                // runnable does with it.
                legendFavouritesListActivity.runOnUiThread(new c_2(10, legendFavouritesListActivity, arrayList));
                return;
            case 3:
                MFActivityScheduleFavouriteList mFActivityScheduleFavouriteList = (MFActivityScheduleFavouriteList) obj2;
                ArrayList arrayList2 = (ArrayList) obj;
                int i3 = MFActivityScheduleFavouriteList.DEFAULT_VALUE;
                mFActivityScheduleFavouriteList.runOnUiThread(new c_2(12, mFActivityScheduleFavouriteList, arrayList2));
                return;
            case 4:
                ConversationListFragment conversationListFragment = (ConversationListFragment) obj2;
                List list = (List) obj;
                // A detached fragment has no activity, so the list is dropped.
                if (conversationListFragment.getActivity() == null) {
                    return;
                }
                conversationListFragment.getActivity().runOnUiThread(new c_2(13, conversationListFragment, list));
                return;
            case 5:
                MessageListActivity messageListActivity = (MessageListActivity) obj2;
                List list2 = (List) obj;
                int i4 = MessageListActivity.NONE;
                messageListActivity.runOnUiThread(new c_2(14, messageListActivity, list2));
                return;
            case 6:
                ConversationManager messageSubscriptionManager = (ConversationManager) obj2;
                // The manager has no runOnUiThread, so a Handler bound to the main looper delivers
                // the Integer to the UI thread instead.
                new Handler(Looper.getMainLooper()).post(new c_2(16, messageSubscriptionManager, (Integer) obj));
                return;
            default:
                // Every kind above 6 ends here; this one uses ListRunnable with tag 3 rather than
                // the shared runnable.
                BLFavouriteList bLFavouriteList = (BLFavouriteList) obj2;
                ArrayList arrayList3 = (ArrayList) obj;
                int i5 = BLFavouriteList.DEFAULT_CODE;
                bLFavouriteList.runOnUiThread(new ListRunnable(3, bLFavouriteList, arrayList3));
                return;
        }
    }
}
