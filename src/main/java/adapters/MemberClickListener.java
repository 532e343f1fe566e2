/*
 * Handles taps on a member row of the attendee sheet, updating the shared space count in
 * MemberAdapter and the row's icon or guest counter. Mode 0, used for the plus button, adds a
 * guest; any other mode, used for the row container, toggles the attendee's pick. A pick costs
 * offer.getSpace() spaces in single-select mode and one space otherwise, and nothing happens while
 * the adapter's noSpaceShown flag is set.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.Attendee;

public final class MemberClickListener implements View.OnClickListener {
    /**
     * 0 adds a guest; any other value toggles the pick.
     */
    public final int mode;
    public final MemberViewHolder holder;
    public final Attendee member;
    public final Context context;

    public MemberClickListener(MemberViewHolder holder, Attendee member, Context context, int i) {
        this.mode = i;
        this.holder = holder;
        this.member = member;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        Attendee attendee = this.member;
        MemberViewHolder memberViewHolder = this.holder;
        switch (this.mode) {
            case 0:
                // Cost of one guest: with single-select and an offer space of 3 it is 3, otherwise
                // 1.
                int i2 = memberViewHolder.adapter.singleSelect ? memberViewHolder.adapter.offer.getSpace().intValue() : 1;
                if (memberViewHolder.adapter.noSpaceShown) {
                    return;
                }
                // For example, maxSpaces 10, usedSpaces 8 and cost 3 leave 2 < 3, so the no-space
                // toast shows and nothing changes.
                if (memberViewHolder.adapter.maxSpaces.intValue() - memberViewHolder.adapter.usedSpaces.intValue() < i2) {
                    memberViewHolder.adapter.showNoSpaceToast(context, memberViewHolder.itemView);
                    return;
                }
                if (memberViewHolder.guestCountView.getText() != null) {
                    // The current count comes from the view text, which onBindViewHolder filled
                    // from ticketCount, so the text must hold a decimal integer.
                    int parseInt = Integer.parseInt((String) memberViewHolder.guestCountView.getText());
                    int i3 = parseInt + 1;
                    MemberAdapter memberAdapter = memberViewHolder.adapter;
                    // usedSpaces grows by the cost while the guest count grows by one, so with
                    // cost 3, two guests take 6 spaces.
                    memberAdapter.usedSpaces = Integer.valueOf(memberAdapter.usedSpaces.intValue() + i2);
                    memberViewHolder.adapter.ticketCallback.guestCount = i3;
                    if (memberViewHolder.adapter.singleSelect) {
                        // The attendee takes the offer's ticket type, which onBindViewHolder draws
                        // as a checked pick.
                        attendee.setTicketTypeId(memberViewHolder.adapter.offer.getTicketTypeId());
                    }
                    attendee.isGuest = Boolean.TRUE;
                    // The view is updated last, after the adapter counters, so the shown count
                    // matches the sheet's guest count.
                    memberViewHolder.guestCountView.setText(Integer.toString(i3));
                    return;
                }
                return;
            default:
                View view2 = memberViewHolder.itemView;
                ImageView imageView = memberViewHolder.selectionIcon;
                MemberAdapter memberAdapter2 = memberViewHolder.adapter;
                if (memberAdapter2.noSpaceShown) {
                    return;
                }
                // Only a non-guest, approved, unreserved attendee whose selected flag is false can
                // toggle. On bind, selected was set for attendees holding another ticket type, so
                // those are skipped.
                if (memberAdapter2.singleSelect) {
                    if (!attendee.isGuest.booleanValue() && attendee.isApproved.booleanValue()
                            && !attendee.getSelected().booleanValue() && !attendee.isReserved.booleanValue()) {
                        Integer num2 = memberAdapter2.offer.getSpace();
                        if (attendee.getTicketTypeId() != null) {
                            // Tapping a member that already holds a ticket releases it
                            attendee.setTicketTypeId(null);
                            memberAdapter2.usedSpaces = Integer.valueOf(memberAdapter2.usedSpaces.intValue() - num2.intValue());
                        } else if (memberAdapter2.maxSpaces.intValue() - memberAdapter2.usedSpaces.intValue() >= num2.intValue()) {
                            attendee.setTicketTypeId(memberAdapter2.offer.getTicketTypeId());
                            attendee.isGuest = Boolean.FALSE;
                            memberAdapter2.usedSpaces = Integer.valueOf(num2.intValue() + memberAdapter2.usedSpaces.intValue());
                        } else if (memberAdapter2.maxSpaces.intValue() - memberAdapter2.usedSpaces.intValue() < 1) {
                            memberAdapter2.showNoSpaceToast(context, view2);
                        }
                        // The icon is checked when the ticket matches the offer, unselected for an
                        // approved attendee whose selected flag is false, and disabled otherwise.
                        if (attendee.getTicketTypeId() != null && attendee.getTicketTypeId().equals(memberAdapter2.offer.getTicketTypeId())) {
                            imageView.setImageResource(R.drawable.ic_bottom_sheet_checkbox);
                        } else if (attendee.isApproved.booleanValue() && !attendee.getSelected().booleanValue()) {
                            if (attendee.isApproved.booleanValue() && !attendee.getSelected().booleanValue()) {
                                imageView.setImageResource(R.drawable.ic_lg_member_unselected);
                            }
                        } else {
                            imageView.setImageResource(R.drawable.lg_member_disabled);
                        }
                    }
                } else if ((memberAdapter2.allowMultiple.booleanValue() || memberAdapter2.allowQuantity.booleanValue())
                        && !attendee.isGuest.booleanValue() && attendee.isApproved.booleanValue()
                        && !attendee.isReserved.booleanValue()) {
                    // Here the selected flag toggles at a cost of one space each way, and a pick
                    // also clears isGuest.
                    if (attendee.getSelected().booleanValue()) {
                        attendee.setSelected(Boolean.FALSE);
                        memberAdapter2.usedSpaces = Integer.valueOf(memberAdapter2.usedSpaces.intValue() - 1);
                    } else if (memberAdapter2.maxSpaces.intValue() - memberAdapter2.usedSpaces.intValue() >= 1) {
                        attendee.setSelected(Boolean.TRUE);
                        attendee.isGuest = Boolean.FALSE;
                        memberAdapter2.usedSpaces = Integer.valueOf(memberAdapter2.usedSpaces.intValue() + 1);
                    } else if (memberAdapter2.maxSpaces.intValue() - memberAdapter2.usedSpaces.intValue() < 1) {
                        memberAdapter2.showNoSpaceToast(context, view2);
                    }
                    // Redraws the icon from the new flags: checked if selected, then reserved,
                    // then disabled for unapproved, else unselected.
                    if (attendee.getSelected().booleanValue()) {
                        imageView.setImageResource(R.drawable.ic_bottom_sheet_checkbox);
                    } else if (attendee.isReserved.booleanValue()) {
                        imageView.setImageResource(R.drawable.ic_bottom_sheet_checkbox_reserved);
                    } else if (!attendee.isApproved.booleanValue()) {
                        imageView.setImageResource(R.drawable.lg_member_disabled);
                    } else if (!attendee.getSelected().booleanValue() && !attendee.isReserved.booleanValue()) {
                        imageView.setImageResource(R.drawable.ic_lg_member_unselected);
                    }
                }
                return;
        }
    }
}
