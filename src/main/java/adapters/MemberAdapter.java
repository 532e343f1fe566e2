/*
 * Lists the attendees that can be booked on an offer, one row each, and draws each row's name,
 * guest counter and selection icon from the attendee's guest, logged-user, approved, reserved and
 * selected flags. The adapter's fields hold the state shared with MemberClickListener: the
 * capacity and used spaces, the offer, the selection mode and a flag that pauses taps after a
 * no-space toast. onBindViewHolder leaves the space counters alone and rebinds listeners; the
 * listeners change the counters, and showNoSpaceToast both warns and sets the pause flag. Two
 * static helpers turn a yyyy-MM-dd birth date into a completed age and test it against an offer's
 * limits.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendOffer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.clubs.ClubActionClickListener;
import app.dispatch.GuestBottomSheetFragment;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class MemberAdapter extends Adapter {
    /**
     * Raw list of Attendee rows; getItemCount calls size on it, so it must be set before the
     * adapter is attached.
     */
    public ArrayList attendees;
    public LegendOffer offer;
    /**
     * The listeners compare maxSpaces minus usedSpaces with the cost of a pick, then add that cost
     * to usedSpaces or subtract it.
     */
    public Integer maxSpaces;
    public Integer usedSpaces;
    /**
     * Every row's guest counter shows this value on bind; the plus button writes its incremented
     * count to ticketCallback instead.
     */
    public Integer ticketCount;
    public Boolean allowMultiple;
    public Boolean allowQuantity;
    public GuestBottomSheetFragment ticketCallback;
    /**
     * When true, each pick costs offer.getSpace() spaces and is recorded as a ticket type on the
     * attendee. Otherwise allowMultiple or allowQuantity enable one-space toggles of the selected
     * flag.
     */
    public Boolean singleSelect;
    public Integer selectionCount;
    /**
     * Set by showNoSpaceToast; while it is true, both click modes return without acting.
     */
    public Boolean noSpaceShown;

    /**
     * Whole years since a yyyy-MM-dd birth date: the year difference, less one if this year's
     * birthday (month first, then day) has not come yet. Throws ParseException on any other
     * format.
     */
    public static int getAgeInYears(String str) throws ParseException {
        Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(str);
        Calendar instance = Calendar.getInstance();
        instance.setTime(parse);
        Calendar instance2 = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH
        int i = instance2.get(1) - instance.get(1);
        return (instance2.get(2) < instance.get(2) || (instance2.get(2) == instance.get(2) && instance2.get(5) < instance.get(5))) ? i - 1 : i;
    }

    /**
     * Completed months since birth. For example, a birth on day 20 and today on day 19, 14
     * calendar months later, give 14 - 1 = 13.
     */
    private static int getAgeInMonths(String str) throws ParseException {
        Calendar birth = Calendar.getInstance();
        birth.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(str));
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        return now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH) ? months - 1 : months;
    }

    /**
     * Returns TRUE when the birth date cannot be parsed or the offer sets no limit. A limit
     * missing on one side leaves that side open.
     */
    public static Boolean isWithinAgeLimit(String str, LegendOffer legendOffer) {
        double i;
        new Date();
        new SimpleDateFormat("yyyy-MM-dd");
        try {
            // For example, a child of 59 completed months against ageMin 60 gives 4.92 < 5.0, so
            // FALSE. At 60 months the bound is met, since both ends are inclusive.
            i = getAgeInMonths(str) / 12.0d;
        } catch (ParseException e2) {
            e2.printStackTrace();
            return Boolean.TRUE;
        }
        // The offer's age limits are given in months
        if (legendOffer.getAgeMin() != null && legendOffer.getAgeMax() != null) {
            double d = i;
            // Age in completed months is compared with the limits, both divided by 12.
            return d >= legendOffer.getAgeMin().doubleValue() / 12.0d && d <= legendOffer.getAgeMax().doubleValue() / 12.0d;
        } else if (legendOffer.getAgeMin() != null) {
            return Boolean.valueOf(i >= legendOffer.getAgeMin().doubleValue() / 12.0d);
        } else if (legendOffer.getAgeMax() != null) {
            return Boolean.valueOf(i <= legendOffer.getAgeMax().doubleValue() / 12.0d);
        } else {
            return Boolean.TRUE;
        }
    }

    @Override
    public final int getItemCount() {
        return this.attendees.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        Attendee attendee;
        Boolean bool;
        // A failed get or cast leaves attendee null; the try blocks below catch the resulting
        // NullPointerException and leave their views unchanged.
        try {
            attendee = (Attendee) this.attendees.get(i);
        } catch (Exception e2) {
            attendee = null;
        }
        MemberViewHolder memberViewHolder = (MemberViewHolder) viewHolder;
        Context context = viewHolder.itemView.getContext();
        View view = memberViewHolder.guestDetailsContainer;
        View view2 = memberViewHolder.counterView;
        TextView textView2 = memberViewHolder.memberName;
        ImageView imageView = memberViewHolder.selectionIcon;
        TextView textView3 = memberViewHolder.guestCountView;
        MemberAdapter memberAdapter = memberViewHolder.adapter;
        boolean z = true;
        // Every row shows the adapter-wide ticketCount, not a per-attendee figure.
        textView3.setText(Integer.toString(memberAdapter.ticketCount.intValue()));
        try {
            // Shows the first name, plus the user label for the logged-in user. A guest row also
            // shows its counter (0 is VISIBLE) and its container stops taking clicks. The next
            // block sets the name again, so this text stays only if that block throws.
            String str = attendee.firstName;
            if (attendee.isloggedUser.booleanValue()) {
                str = str + " " + context.getString(R.string.legend_bottom_sheet_user_label);
            } else if (attendee.isGuest.booleanValue()) {
                view2.setVisibility(0);
                view.setClickable(false);
            }
            textView2.setText(str);
        } catch (NullPointerException e3) {
        }
        try {
            String str2 = attendee.firstName;
            String str3 = attendee.lastName;
            String string = context.getString(R.string.legend_bottom_sheet_user_label);
            // Guests show the first name only, other rows show first and last name, and for the
            // logged-in user the appended label is styled.
            if (!attendee.isGuest.booleanValue()) {
                if (attendee.isloggedUser.booleanValue()) {
                    String str4 = str2 + " " + str3 + " " + string;
                    // Style the label that starts at the opening parenthesis
                    int indexOf = str4.indexOf(40);
                    // Styles five characters from the parenthesis; for example, a parenthesis at
                    // index 12 gets spans over [12, 17). With no parenthesis, or fewer than five
                    // characters left, the text is set unstyled.
                    int i2 = indexOf + 5;
                    if (indexOf < 0 || i2 > str4.length()) {
                        textView2.setText(str4);
                    } else {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str4);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(-7829368);
                        // The size span applies to every logged-in user, while the colour span is
                        // added only when the attendee is approved.
                        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.95f), indexOf, i2, 18);
                        if (attendee.isApproved.booleanValue()) {
                            spannableStringBuilder.setSpan(foregroundColorSpan, indexOf, i2, 18);
                        }
                        textView2.setText(spannableStringBuilder);
                    }
                } else {
                    textView2.setText(str2 + " " + str3);
                }
            } else {
                textView2.setText(str2);
            }
        } catch (NullPointerException e4) {
        }
        try {
            String str5 = attendee.firstName;
            // Both branches are needed because holders are recycled: a row that showed a guest
            // must hide its counter (8 is GONE) when rebound to a member.
            if (attendee.isGuest.booleanValue()) {
                view2.setVisibility(0);
                view.setClickable(false);
            } else {
                view2.setVisibility(8);
            }
        } catch (NullPointerException e5) {
        }
        // In single-select mode the selected flag is recomputed on every bind. It is TRUE only
        // when the attendee holds a ticket type other than the offer's, and FALSE when it holds
        // none or the same one. MemberClickListener's row tap then ignores such an attendee.
        if (memberAdapter.singleSelect) {
            try {
                if (attendee.getTicketTypeId() == null || attendee.getTicketTypeId().equals(memberAdapter.offer.getTicketTypeId())) {
                    bool = Boolean.FALSE;
                } else {
                    bool = z;
                }
                // True for an attendee reserved under another ticket type; such a row gets the
                // disabled icon rather than the reserved one.
                boolean booleanValue = attendee.isReserved.booleanValue();
                if (booleanValue && !attendee.getTicketTypeId().equals(memberAdapter.offer.getTicketTypeId())) {
                    booleanValue = z;
                } else {
                    booleanValue = false;
                }
                attendee.setSelected(bool);
                if (!attendee.isGuest.booleanValue()) {
                    if (attendee.isReserved.booleanValue() && booleanValue == false) {
                        textView2.setTextColor(context.getResources().getColor(R.color.flash_message_text_color));
                        imageView.setImageResource(R.drawable.ic_bottom_sheet_checkbox_reserved);
                    } else if (!attendee.isApproved.booleanValue() || booleanValue != false || bool.booleanValue()) {
                        textView2.setTextColor(context.getResources().getColor(R.color.flash_message_text_color));
                        imageView.setImageResource(R.drawable.lg_member_disabled);
                    } else {
                        imageView.setImageResource(R.drawable.ic_lg_member_unselected);
                    }
                }
            } catch (NullPointerException e6) {
            }
        }
        if (attendee.isGuest.booleanValue()) {
            imageView.setVisibility(8);
        }
        // This second single-select pass overrides the icon chosen above. A ticket matching the
        // offer shows the checked box, unapproved, selected or reserved-elsewhere rows show the
        // disabled icon, and the rest show the unselected icon.
        if (memberAdapter.singleSelect) {
            if (!attendee.isReserved.booleanValue() || attendee.getTicketTypeId().equals(memberAdapter.offer.getTicketTypeId())) {
                z = false;
            }
            if (attendee.isGuest.booleanValue()) {
                imageView.setVisibility(8);
            } else if (attendee.getTicketTypeId() != null && attendee.getTicketTypeId().equals(memberAdapter.offer.getTicketTypeId())) {
                imageView.setImageResource(R.drawable.ic_bottom_sheet_checkbox);
            } else if (attendee.isReserved.booleanValue() && !z) {
                imageView.setImageResource(R.drawable.ic_bottom_sheet_checkbox_reserved);
            } else if (!attendee.isApproved.booleanValue() || attendee.getSelected().booleanValue() || z) {
                imageView.setImageResource(R.drawable.lg_member_disabled);
            } else {
                imageView.setImageResource(R.drawable.ic_lg_member_unselected);
            }
        } else if (memberAdapter.allowMultiple.booleanValue() || memberAdapter.allowQuantity.booleanValue()) {
            if (!attendee.isGuest.booleanValue()) {
                if (!attendee.isApproved.booleanValue()) {
                    textView2.setTextColor(context.getResources().getColor(R.color.flash_message_text_color));
                    imageView.setImageResource(R.drawable.lg_member_disabled);
                } else if (attendee.isReserved.booleanValue()) {
                    textView2.setTextColor(context.getResources().getColor(R.color.flash_message_text_color));
                    imageView.setImageResource(R.drawable.ic_bottom_sheet_checkbox_reserved);
                } else if (attendee.getSelected().booleanValue()) {
                    imageView.setImageResource(R.drawable.ic_bottom_sheet_checkbox);
                } else {
                    imageView.setImageResource(R.drawable.ic_lg_member_unselected);
                }
            } else {
                imageView.setVisibility(8);
            }
        }
        // Listeners are rebound on each bind so they capture this position's attendee. The plus
        // button uses mode 0 and the row container mode 1 of MemberClickListener.
        memberViewHolder.minusButton.setOnClickListener(new ClubActionClickListener(10, memberViewHolder, attendee));
        memberViewHolder.plusButton.setOnClickListener(new MemberClickListener(memberViewHolder, attendee, context, 0));
        view.setOnClickListener(new MemberClickListener(memberViewHolder, attendee, context, 1));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder keeps this adapter, and the listeners read and update the shared counters
        // through it.
        return new MemberViewHolder(this, v6_2.e(viewGroup, R.layout.legend_member_item, viewGroup, false));
    }

    public final void showNoSpaceToast(Context context, View view) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.mf_cart_toast, (ViewGroup) view.findViewById(R.id.mf_toast_layout_root));
        // The toast rises with the list size. For example, 4 attendees put it 4 × 60 + 200 = 440
        // pixels above the bottom edge, centred horizontally (gravity 81).
        int size = (this.attendees.size() * 60) + 200;
        TextView textView = (TextView) inflate.findViewById(R.id.toast_message);
        textView.setText(context.getString(R.string.legend_attendee_selection_no_space_message));
        Toast toast = new Toast(context);
        toast.setGravity(81, 0, size);
        toast.setDuration(0);
        toast.setView(inflate);
        toast.show();
        // Blocks further taps in MemberClickListener. A CourseTask with code 20 is then posted
        // 2000 ms later on a Handler tied to the calling thread's looper, so this must run on a
        // looper thread, such as the main thread during a click.
        this.noSpaceShown = Boolean.TRUE;
        new Handler().postDelayed(new CourseTask(this, 20), 2000L);
    }
}
