/*
 * Acts as a click listener with two behaviours, fixed by which constructor was used. In mode 0,
 * built for a ticket header, it copies guest numbers from the matching offers onto guest
 * attendees. It then fills a GuestBottomSheetFragment with the offers, attendees, schedule item
 * and a computed total of spaces taken, and shows it through the adapter's module. In mode 1 it
 * finds an android:onClick method by name on the first click, caches the Method in target and its
 * Context in host, and invokes it on each click. The fields mean different things per mode, so
 * their runtime types depend on mode.
 */
package adapters;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.billing.PriceFormatter;
import app.dispatch.BookingOfferConsumer;
import app.dispatch.GuestBottomSheetFragment;

import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.legend.modal.LegendScheduleItem;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ClickHandler implements View.OnClickListener {
    // 0: opens the guest sheet for a ticket header, 1: android:onClick attribute handler
    public final int mode;
    /**
     * In mode 0 the TicketHeaderViewHolder whose adapter supplies extra and module; in mode 1 null
     * until the handler is found, then the Context that declares it.
     */
    public Object host;
    /**
     * In mode 0 the tapped LegendOffer; in mode 1 the cached handler Method, null until the first
     * click resolves it.
     */
    public Object target;
    /**
     * In mode 0 the attendee list; in mode 1 the method name taken from the attribute.
     */
    public final Serializable payload;
    /**
     * In mode 0 the list of all offers; in mode 1 the view that declared the attribute.
     */
    public final Object source;

    /**
     * target starts null here, so the first onClick performs the reflective lookup and later
     * clicks reuse its result.
     */
    public ClickHandler(View view, String attrValue) {
        mode = 1;
        this.source = view;
        this.payload = attrValue;
    }

    public ClickHandler(TicketHeaderViewHolder host, ArrayList offerList, LegendOffer offer, ArrayList attendeeList) {
        mode = 0;
        this.host = host;
        this.source = offerList;
        this.target = offer;
        this.payload = attendeeList;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                LegendOffer current = (LegendOffer) target;
                ArrayList selectedAttendees = (ArrayList) payload;
                ArrayList offers = (ArrayList) source;
                
                MultiViewAdapter adapter = ((TicketHeaderViewHolder) host).adapter;

                // For each offer whose ticket type matches the tapped one, every guest attendee
                // takes that offer's guest number. If several guest offers share the type, the
                // last one in the list wins.
                for (int i = 0; i < offers.size(); i++) {
                    if (java.util.Objects.equals(((LegendOffer) offers.get(i)).getTicketTypeId(), current.getTicketTypeId())) {
                        for (int j = 0; j < selectedAttendees.size(); j++) {
                            if (((Attendee) selectedAttendees.get(j)).isGuest && ((LegendOffer) offers.get(i)).isGuest()) {
                                ((Attendee) selectedAttendees.get(j)).setGuestNumber(((LegendOffer) offers.get(i)).getGuestNumber());
                            }
                        }
                }
                }

                LegendScheduleItem scheduleItem = (LegendScheduleItem) adapter.extra;
                GuestBottomSheetFragment bottomSheetFragment = new GuestBottomSheetFragment();
                // Defaults are set first and then overwritten below, so the sheet ends up holding
                // the caller's own offer and attendee lists rather than the empty ones.
                bottomSheetFragment.selectedOffers = new ArrayList();
                bottomSheetFragment.attendees = new ArrayList();
                new ArrayList();
                bottomSheetFragment.guestCount = 0;
                bottomSheetFragment.totalCount = 0;
                bottomSheetFragment.selectedOffers = offers;
                bottomSheetFragment.attendees = selectedAttendees;
                bottomSheetFragment.offer = current;
                bottomSheetFragment.scheduleItem = scheduleItem;
                bottomSheetFragment.guestMode = false;
                bottomSheetFragment.memberMode = false;

                bottomSheetFragment.hasChanges = true;
                // With no schedule item on the adapter, remainingCapacity keeps whatever default
                // the fragment has.
                if (scheduleItem != null) {
                    bottomSheetFragment.remainingCapacity = scheduleItem.getRemainingAttendeeCapacity();
                }
                // total spaces taken: guest offers count once per guest
                for (int j = 0; j < bottomSheetFragment.selectedOffers.size(); j++) {
                    if (((LegendOffer) bottomSheetFragment.selectedOffers.get(j)).isGuest()) {
                        // guestCount comes from the guest offer of the tapped ticket type, and a
                        // later matching guest offer overwrites it. This check runs before the
                        // header test, so header offers can set it too.
                        if(((LegendOffer) bottomSheetFragment.selectedOffers.get(j)).guestNumber != null && java.util.Objects.equals(((LegendOffer) bottomSheetFragment.selectedOffers.get(j)).getTicketTypeId(), current.getTicketTypeId())) {
                            bottomSheetFragment.guestCount = ((LegendOffer) bottomSheetFragment.selectedOffers.get(j)).guestNumber;
                        }
                    }
                    Integer capacityCount = ((LegendOffer) bottomSheetFragment.selectedOffers.get(j)).getSpace();
                    boolean isHeader = ((LegendOffer) bottomSheetFragment.selectedOffers.get(j)).isHeader;
                    // Header rows add no spaces. Example: a non-guest offer with space 1 plus a
                    // guest offer with space 2 and guest number 3 gives totalCount 1 + 2 * 3 = 7.
                    if (!isHeader) {
                        if (((LegendOffer) bottomSheetFragment.selectedOffers.get(j)).isGuest()) {
                            bottomSheetFragment.totalCount = (capacityCount * ((LegendOffer) bottomSheetFragment.selectedOffers.get(j)).getGuestNumber()) + bottomSheetFragment.totalCount;
                        }
                        else {
                            bottomSheetFragment.totalCount = (capacityCount) + bottomSheetFragment.totalCount;
                        }
                    }
                }

                bottomSheetFragment.attendees.forEach(new PriceFormatter(4));
                // Each offer goes to a BookingOfferConsumer bound to this sheet only after the
                // counts above are in place.
                bottomSheetFragment.selectedOffers.forEach(new BookingOfferConsumer(bottomSheetFragment, 0));

                // adapter.module is cast to FragmentManager, so the adapter must hold one there
                // for the sheet to show.
                bottomSheetFragment.show((FragmentManager) adapter.module, bottomSheetFragment.getTag());
                return;


            default:

                View view = (View) source;
                Method method = (Method) target;
                // look up the handler method on the view's context and its base contexts
                resolve: {
                    // Only the first click does the lookup; after that, target and host are
                    // already set and the call goes straight to invoke.
                    if (method == null) {
                        Context maybeContext = view.getContext();
                        String methodName = (String) payload;
                        while (maybeContext != null) {
                            try {
                                // Restricted contexts are skipped. getMethod only finds public
                                // methods, including inherited ones, that take a single View.
                                if (!maybeContext.isRestricted()) {
                                    Method findMethod = maybeContext.getClass().getMethod(methodName, View.class);
                                    if (findMethod != null) {
                                        target = findMethod;
                                        host = maybeContext;
                                        break resolve;
                                    }
                                }

                            } catch (NoSuchMethodException e) {

                            }
                            // Stepping from the view's context through ContextWrapper base
                            // contexts lets an underlying context supply the handler when the
                            // view's own context is a wrapper.
                            if (maybeContext instanceof ContextWrapper) {
                                maybeContext = ((ContextWrapper) maybeContext).getBaseContext();
                            } else {
                                maybeContext = null;
                            }
                        }

                        // When no context matches, the error names the method and the view class.
                        // An id of -1 is View.NO_ID, so the id part is left out for views without
                        // one.
                        int id = view.getId();
                        String idText = id == -1 ? "" : " with id '" + view.getContext().getResources().getResourceEntryName(id) + '\'';

                        throw new IllegalStateException("Could not find method " + methodName + "(View) in a parent or ancestor Context for android:onClick " + "attribute defined on view " + view.getClass() + idText);
                    }
                }
                // Access failures and exceptions thrown inside the handler are both rethrown as
                // IllegalStateException, with the original as the cause.
                try {
                    ((Method) target).invoke((Context) host, v);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e2) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e2);
                }
            }
    }
}
