/*
 * Shows a bottom sheet that lists attendees through a MemberAdapter, with a mode fixed before the
 * view exists. The three-argument constructor picks guest or member mode; both share the caller's
 * attendee list and take age limits from the schedule's first offer. The no-argument constructor
 * leaves both flags off, which selects offer mode, where the offer field, if set, supplies prices
 * and age limits. onAttach captures the host as listener interfaces, onViewCreated wires the
 * adapter and mode, and onStart sizes the sheet.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import adapters.CountFunction;
import adapters.MemberAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.clubs.ActionClickListener;
import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.legend.modal.LegendScheduleItem;

import java.util.ArrayList;

public final class GuestBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public MemberAdapter adapter;
    public ArrayList attendees;
    public FrameLayout container;
    public Integer guestCount;
    public Boolean guestMode;
    public LegendSlotListener host;
    public Boolean hasChanges;
    public Boolean memberMode;
    public LegendOffer offer;
    public Integer remainingCapacity;
    public LegendScheduleItem scheduleItem;
    public ArrayList selectedOffers;
    public BottomSheetListener sheetListener;
    public Integer totalCount;

    /**
     * Exactly one of guestMode and memberMode ends up true here. remainingCapacity stays null when
     * scheduleItem is null, and the adapter then receives a null maxSpaces.
     */
    public GuestBottomSheetFragment(ArrayList attendees, LegendScheduleItem scheduleItem, Boolean isGuestIncluded) {
        this.selectedOffers = new ArrayList();
        this.attendees = new ArrayList();
        new ArrayList();
        Integer zero = 0;
        this.guestCount = zero;
        this.guestMode = Boolean.FALSE;
        this.memberMode = Boolean.FALSE;
        this.hasChanges = Boolean.FALSE;
        this.totalCount = zero;
        this.attendees = attendees;
        this.scheduleItem = scheduleItem;
        if (isGuestIncluded.booleanValue()) {
            this.guestMode = Boolean.TRUE;
        } else {
            this.memberMode = Boolean.TRUE;
        }
        this.hasChanges = Boolean.FALSE;
        if (scheduleItem != null) {
            this.remainingCapacity = scheduleItem.getRemainingAttendeeCapacity();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((View) this.getView().getParent()).setBackgroundColor(0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a display 2000 pixels tall gives 1200. The container is capped to this height
        // only when there are more than six attendees; shorter lists keep their layout height.
        int i = (displayMetrics.heightPixels * 3) / 5;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, i);
        if (this.attendees.size() > 6) {
            layoutParams.height = i;
            this.container.setLayoutParams(layoutParams);
        }
        this.getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface makes the cast throw. The exception is
            // swallowed and the field stays null.
            this.host = (LegendSlotListener) context;
        } catch (Exception e) {
        }
        try {
            this.sheetListener = (BottomSheetListener) context;
        } catch (Exception e2) {
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Integer capacity = this.remainingCapacity;
        ArrayList attendees = this.attendees;
        MemberAdapter newAdapter = new MemberAdapter();
        newAdapter.attendees = new ArrayList();
        Boolean no = Boolean.FALSE;
        newAdapter.singleSelect = no;
        newAdapter.noSpaceShown = no;
        newAdapter.allowQuantity = no;
        newAdapter.allowMultiple = no;
        newAdapter.ticketCallback = this;
        this.adapter = newAdapter;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.bottom_sheet_recycler_view);
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        linearLayoutManager.setOrientation(1);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        this.container = (FrameLayout) view.findViewById(R.id.view_container);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.adapter);
        if (this.guestMode.booleanValue() || this.memberMode.booleanValue()) {
            MemberAdapter memberAdapter = this.adapter;
            LegendScheduleItem scheduleItem = this.scheduleItem;
            memberAdapter.attendees = attendees;
            memberAdapter.maxSpaces = capacity;
            // ticketCount comes from the first attendee matching BookingPredicate(17), or is 0
            // when none matches.
            Attendee firstGuest = (Attendee) attendees.stream().filter(new BookingPredicate(17)).findFirst().orElse(null);
            if (firstGuest != null) {
                memberAdapter.ticketCount = firstGuest.getGuestNumber();
            } else {
                memberAdapter.ticketCount = 0;
            }
            int sum = attendees.stream().filter(new BookingPredicate(18)).mapToInt(new CountFunction(0)).sum();
            memberAdapter.usedSpaces = sum;
            // usedSpaces ends as the counted total of attendees matching BookingPredicate(18) plus
            // ticketCount. For example, a sum of 3 and a ticketCount of 2 give 5.
            memberAdapter.usedSpaces = memberAdapter.ticketCount.intValue() + sum;
            // Guest mode turns on allowQuantity and member mode turns on allowMultiple; the other
            // flag is forced off either way.
            if (this.guestMode.booleanValue()) {
                memberAdapter.allowQuantity = Boolean.TRUE;
                memberAdapter.allowMultiple = Boolean.FALSE;
            } else {
                memberAdapter.allowMultiple = Boolean.TRUE;
                memberAdapter.allowQuantity = Boolean.FALSE;
            }
            for (int i = 0; i < attendees.size(); i++) {
                String birthday = ((Attendee) attendees.get(i)).getBirthday();
                // Age is checked only when a birthday is present, the schedule has offers (its
                // limits are null without them) and a limit. Attendees without a birthday are
                // always approved.
                if (birthday != null && scheduleItem != null && !scheduleItem.getOffers().isEmpty() && (scheduleItem.getAgeMax() > 0.0d || scheduleItem.getAgeMin() > 0.0d)) {
                    // Only the schedule's first offer supplies the limits. A null first offer
                    // leaves isApproved unchanged for that attendee.
                    LegendOffer offer = (LegendOffer) scheduleItem.getOffers().get(0);
                    if (offer != null) {
                        Boolean isWithinAgeLimit = MemberAdapter.isWithinAgeLimit(birthday, offer);
                        ((Attendee) memberAdapter.attendees.get(i)).isApproved = isWithinAgeLimit;
                    }
                } else {
                    ((Attendee) memberAdapter.attendees.get(i)).isApproved = Boolean.TRUE;
                }
            }
        } else {
            MemberAdapter memberAdapter2 = this.adapter;
            LegendOffer legendOffer = this.offer;
            // Offer mode copies guestCount, totalCount and hasChanges into the adapter, with
            // hasChanges driving singleSelect.
            Integer guests = this.guestCount;
            Integer total = this.totalCount;
            Boolean changes = this.hasChanges;
            memberAdapter2.attendees = attendees;
            memberAdapter2.offer = legendOffer;
            memberAdapter2.maxSpaces = capacity;
            memberAdapter2.usedSpaces = total;
            memberAdapter2.ticketCount = guests;
            memberAdapter2.singleSelect = changes;
            // With no offer set, attendee prices, currency and approval stay as they were.
            if (legendOffer != null) {
                for (int i2 = 0; i2 < memberAdapter2.attendees.size(); i2++) {
                    String birthday2 = ((Attendee) attendees.get(i2)).getBirthday();
                    ((Attendee) attendees.get(i2)).resetHeader();
                    ((Attendee) attendees.get(i2)).currency = memberAdapter2.offer.getCurrency();
                    // Guests take the offer's ticket type and guest price, and members take the
                    // standard price.
                    if (((Attendee) attendees.get(i2)).isGuest) {
                        ((Attendee) attendees.get(i2)).setTicketTypeId(memberAdapter2.offer.getTicketTypeId());
                        ((Attendee) attendees.get(i2)).setPrice(memberAdapter2.offer.getGuestPrice());
                    } else {
                        ((Attendee) attendees.get(i2)).setPrice(memberAdapter2.offer.getPrice());
                    }
                    // Here a birthday triggers the age check whenever the maximum is positive or
                    // the minimum is zero or more. An attendee without a birthday is approved.
                    if (birthday2 != null && (legendOffer.getAgeMax() > 0.0d || legendOffer.getAgeMin() >= 0.0d)) {
                        Boolean isWithinAgeLimit2 = MemberAdapter.isWithinAgeLimit(birthday2, legendOffer);
                        ((Attendee) memberAdapter2.attendees.get(i2)).isApproved = isWithinAgeLimit2;
                    } else {
                        ((Attendee) memberAdapter2.attendees.get(i2)).isApproved = Boolean.TRUE;
                    }
                }
            }
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        ((Button) view.findViewById(R.id.apply_button)).setOnClickListener(new ActionClickListener(this, 6));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment is made non-cancelable. The dialog may not exist yet during onCreate, hence
        // the null check.
        setCancelable(false);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.legend_guest_bottom_sheet, viewGroup, false);
    }

    /**
     * The no-argument form leaves both mode flags false, so onViewCreated takes the offer branch.
     * offer, scheduleItem and remainingCapacity stay null until they are set.
     */
    public GuestBottomSheetFragment() {
        this.selectedOffers = new ArrayList();
        this.attendees = new ArrayList();
        Integer zero = 0;
        this.guestCount = zero;
        this.guestMode = Boolean.FALSE;
        this.memberMode = Boolean.FALSE;
        this.hasChanges = Boolean.FALSE;
        this.totalCount = zero;
    }
}
