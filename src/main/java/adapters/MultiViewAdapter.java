/*
 * Drives one RecyclerView list in one of five modes, fixed by the constructor's viewType. Mode 0
 * shows ticket-type headers and attendee offers, mode 1 shows cart order lines, mode 2 shows
 * bookable schedule items, and mode 3 and any other value show class schedule items in two
 * layouts. onCreateViewHolder picks a layout and holder for the mode, onBindViewHolder fills each
 * row from the list in items, and the sticky-header methods group rows by section id. The untyped
 * fields extra, module, session and guests change meaning with the mode, so callers must fill the
 * ones their mode reads before binding. Mode 0 captures context when holders are created, but
 * modes 1 and 2 cast context to a host activity, so it must be assigned beforehand.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.material3.v6_2;
import androidx.recyclerview.widget.RecyclerView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendCartListActivity;
import com.albelix.legend.MyBookingsListViewActivity;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.BookingPolicy;
import com.albelix.legend.modal.BookingStatus;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.legend.modal.LegendPayment;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.OrderLine;
import com.albelix.mfClass.model.MFBookingBadges;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.module.LegendModule;
import com.albelix.module.MFBookingModule;
import com.albelix.myfitapplib.App;
import app.dispatch.ItemMatchPredicate;
import app.schedule.ScheduleItemSecondaryViewHolder;
import app.schedule.ScheduleItemViewHolder;
import unnamed.ComposeUtils;
import app.user.AppUserModel;
import crash.CrashLogger;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import stickyheaders.StickyHeaderProvider;

public final class MultiViewAdapter extends Adapter implements StickyHeaderProvider {
    // selects which list layout and binding this adapter serves
    public final int viewType;
    /**
     * Rows of the list, with each element cast to the type the mode expects: LegendOffer in mode
     * 0, OrderLine in mode 1, LegendScheduleItem in mode 2, and MFScheduleItem in mode 3 and the
     * default mode. While it is null, getItemCount reports 0.
     */
    public ArrayList items;
    /**
     * Its meaning depends on the mode. In mode 0 it is the LegendScheduleItem whose first offer's
     * currency prices the rows. In mode 2 it is a Boolean that enables the ticket-name label. In
     * mode 3 it is a Boolean that onBindViewHolder rewrites for every row. In the default mode it
     * is a String time zone used for section titles.
     */
    public Object extra;
    /**
     * In mode 0 it is set by onCreateViewHolder and later read for string resources. In mode 1 it
     * is cast to LegendCartListActivity, and in mode 2 to MyBookingsListViewActivity.
     */
    public Context context;
    /**
     * Holds the fragment manager in mode 0, a LegendModule in mode 1, the AppUserModel in mode 2,
     * and an MFBookingModule in the default mode, whose timezone takes priority for section
     * titles.
     */
    public Object module;
    /**
     * Holds the host in mode 0, the AppUserModel in mode 1, and in mode 2 a Boolean that enables
     * contact names. Mode 2 unboxes that Boolean, so it must not be null there.
     */
    public Object session;
    /**
     * The Attendee list set by setData. The mode 0 header click handler receives it, and mode 1
     * searches it for the names of contacts other than the logged-in member.
     */
    public Serializable guests;

    /**
     * Sets only the mode. items and every other shared field stay null until the caller assigns
     * them, and until then the list shows no rows.
     */
    public MultiViewAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    /**
     * The attendee list of the selection screen (viewType 0). The ticket header opens its guest
     * sheet through the fragment manager kept in module.
     */
    public MultiViewAdapter(androidx.fragment.app.FragmentManager fragmentManager, Object host) {
        this(0);
        this.module = fragmentManager;
        this.session = host;
    }

    /** Offers are the rows; the attendees and the schedule item are read by the row bindings. */
    public void setData(ArrayList attendees, ArrayList offers, LegendScheduleItem scheduleItem) {
        // All three references replace the previous ones, and notifyDataSetChanged rebinds every
        // row. Header rows count their tickets from the new offers list, and the attendees reach
        // the edit click handler at bind time.
        this.guests = attendees;
        this.items = offers;
        this.extra = scheduleItem;
        notifyDataSetChanged();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This switch uses the adapter's own mode, not the viewType parameter. The parameter
        // matters only in mode 0, where getItemViewType sets it to 0 for header offers and 1 for
        // the rest.
        switch (this.viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ViewHolder viewHolder = null;
                // Captured here because the mode 0 bindings later call adapter.context.getString
                // for the age restriction labels. RecyclerView creates a holder before binding it,
                // so the field is set by then.
                context = parent.getContext();

                // Row type 0 is a ticket-type header whose holder keeps a reference to this
                // adapter. Row type 1 is a plain attendee offer line.
                if (viewType == 0) {
                    View view = inflater.inflate(R.layout.attendee_selection_header, parent, false);
                    viewHolder = new TicketHeaderViewHolder(this, view);
                } else if (viewType == 1) {
                    View view = inflater.inflate(R.layout.attendee_selection_item, parent, false);
                    DetailViewHolder detailViewHolder = new DetailViewHolder(view);
                    viewHolder = detailViewHolder;

                    // The name and price views are looked up once, at creation. Each later bind
                    // writes straight into these two fields.
                    detailViewHolder.primaryText = (TextView) view.findViewById(R.id.guest_name);
                    detailViewHolder.secondaryText = (TextView) view.findViewById(R.id.guest_price);
                }
                return viewHolder;
            case 1:
                // Each holder from here on receives this adapter, and its binding reads module,
                // session, context and extra from that reference.
                return new CartItemViewHolder(this, v6_2.e(parent, R.layout.legend_cart_list_item, parent, false));
            case 2:
                return new LegendScheduleHolder(this, v6_2.e(parent, R.layout.legend_schedule_list_item, parent, false));
            case 3:
                return new ScheduleItemViewHolder(this, v6_2.e(parent, R.layout.mf_schedule_list_item, parent, false));
            default:
                // Any mode other than 0 to 3 lands here. It reuses the mode 3 layout with the
                // secondary holder, which also shows a secondary name and styled badges.
                return new ScheduleItemSecondaryViewHolder(this, v6_2.e(parent, R.layout.mf_schedule_list_item, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                // Header rows build a description text and choose an add or edit icon from how
                // many offers share their ticket type.
                if (holder instanceof TicketHeaderViewHolder) {
                    TicketHeaderViewHolder viewHolder = (TicketHeaderViewHolder) holder;
                    LegendOffer offer = (LegendOffer) items.get(position);
                    ArrayList offers = items;
                    ArrayList<Attendee> guests = (ArrayList<Attendee>) this.guests;
                    View informationButton = viewHolder.infoIconWrapper;
                    ImageView editButton = viewHolder.editIcon;
                    viewHolder.nameView.setText(offer.getName());
                    MultiViewAdapter adapter = viewHolder.adapter;
                    // Counts every offer in the list with an equal ticket type id, including this
                    // header itself. A header followed by two attendee rows of its type gives 3,
                    // and a header with no such rows gives 1.
                    int numberOfTickets = 0;
                    for (int index = 0; index < adapter.items.size(); index++) {
                        if (offer.getTicketTypeId().equals(((LegendOffer) adapter.items.get(index)).getTicketTypeId())) {
                            numberOfTickets++;
                        }
                    }
                    Boolean hasMinMax = false;
                    String restrictions = null;
                    // Restrictions are considered when at least one age bound is a number, so both
                    // bounds being NaN skips this block entirely.
                    hasMinMax = !Double.isNaN(offer.getAgeMax()) || !Double.isNaN(offer.getAgeMin());

                    if (hasMinMax) {
                        Integer minAge = null;
                        Integer maxAge = null;
                        try {
                            // Each bound is divided by 12 and truncated toward zero, so 66 and 156
                            // become 5 and 13. Casting NaN to int gives 0 in Java, so a missing
                            // bound arrives below as 0 and the catch is not reached for it.
                            minAge = (int) (offer.getAgeMin() / 12);
                            maxAge = (int) (offer.getAgeMax() / 12);
                        } catch (Exception e) {
                            // ages that cannot be read leave the restriction text out
                        }
                        if (minAge != null && maxAge != null) {
                            // The "between" wording needs a minimum above 0 and a maximum above 0
                            // and below 80. For example, 5 and 12 give "between 5 and 12".
                            // Otherwise a minimum of at least 1 gives "from", and a maximum of 80
                            // or less gives "up to".
                            if (!Double.isNaN(minAge) && !Double.isNaN(maxAge) && minAge > 0 && maxAge > 0 && maxAge < 80) {
                                restrictions = adapter.context.getString(R.string.legend_restriction_ages_between_label) + " " + minAge + " " + adapter.context.getString(R.string.and_label) + " " + maxAge;
                            } else if (!Double.isNaN(minAge) && minAge >= 1) {
                                restrictions = adapter.context.getString(R.string.legend_restriction_ages_from_label) + " " + minAge;
                            } else if (!Double.isNaN(maxAge) && maxAge <= 80) {
                                restrictions = adapter.context.getString(R.string.legend_restriction_ages_upto_label) + " " + maxAge;
                            }
                        }
                    }

                    // A count of 1 means no other row shares this ticket type, so the icon invites
                    // adding. Any larger count switches it to the edit icon.
                    if (numberOfTickets == 1) {
                        editButton.setImageResource(R.drawable.lg_attendee_add);
                    } else {
                        editButton.setImageResource(R.drawable.lg_attendee_edit);
                    }

                    StringBuilder descriptionText = new StringBuilder();
                    // The literal text "null" is treated the same as a missing description.
                    if (offer.getDescription() != null && !offer.getDescription().equals("null"))
                        descriptionText.append(offer.getDescription());

                    if (restrictions != null) {
                        if (descriptionText.length() > 0) {
                            // The newline goes in only when a description precedes the
                            // restrictions, so a row with only restrictions has no leading blank
                            // line.
                            descriptionText.append("\n");
                        }
                        descriptionText.append(restrictions);
                    }

                    String descriptionString = descriptionText.toString();
                    // The info button is hidden only when there is nothing to show, and shown
                    // otherwise.
                    if (descriptionString.isEmpty())
                        informationButton.setVisibility(View.GONE);
                    else
                        informationButton.setVisibility(View.VISIBLE);

                    // The listener is attached even when the button is hidden, and it carries the
                    // same combined text that decided the visibility.
                    informationButton.setOnClickListener(new TooltipOnClickListener(viewHolder, descriptionString));
                    // The handler gets the adapter's current offers list, this row's offer and the
                    // attendee list from setData, all as the references held at bind time.
                    viewHolder.editIconWrapper.setOnClickListener(new ClickHandler(viewHolder, offers, offer, guests));
                } else if (holder instanceof DetailViewHolder) {
                    DetailViewHolder viewHolder = (DetailViewHolder) holder;
                    LegendOffer offer = (LegendOffer) items.get(position);
                    LegendScheduleItem event = (LegendScheduleItem) extra;
                    TextView nameTextView = viewHolder.primaryText;
                    // Guest offers show their count after the name, so an offer named Adult with
                    // guest number 2 reads "Adult x 2".
                    if (!offer.isGuest())
                        nameTextView.setText(offer.getName());
                    else
                        nameTextView.setText(offer.getName() + " x " + offer.getGuestNumber());


                    // Formats in the device locale. When the schedule item has offers, the
                    // currency of its first offer replaces the locale's own, so a UK locale with a
                    // euro offer prints euros in UK style.
                    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());

                    if (event != null && event.getOffers() != null && !event.getOffers().isEmpty()) {
                        Currency currency = event.getOffers().get(0).getCurrency();
                        if (currency != null)
                            currencyFormat.setCurrency(currency);
                    }

                    String priceString = currencyFormat.format(offer.getPrice());
                    viewHolder.secondaryText.setText(priceString);
                }
                break;
            }
            case 1: {
                // Each row is an OrderLine. Its tags let click handlers on the remove, detail,
                // voucher and remove-voucher views find the line they belong to.
                CartItemViewHolder cartItemViewHolder = (CartItemViewHolder) holder;
                OrderLine cartItem = null;
                try {
                    cartItem = (OrderLine) items.get(position);
                } catch (Exception e) {
                }
                TextView memberNameTextView = cartItemViewHolder.attendeeName;
                View voucherInfoLayout = cartItemViewHolder.voucherLayout;
                TextView priceTextView = cartItemViewHolder.originalAmount;
                View voucherButton = cartItemViewHolder.applyVoucherButton;
                MultiViewAdapter adapter = cartItemViewHolder.adapter;
                TextView ticketTypeNameTextView = cartItemViewHolder.ticketName;
                cartItemViewHolder.removeButton.setTag(cartItem);
                View contentLayout = cartItemViewHolder.detailButton;
                contentLayout.setTag(cartItem);
                String cartItemType = cartItem.itemType;
                LegendOffer cartOffer = cartItem.offer;
                String ticketName = cartItem.ticketName;
                ArrayList vouchersInOrderLine = cartItem.vouchers;
                ArrayList<LegendPayment> paymentsInOrderLine = cartItem.payments;
                // BillingDebt lines are dimmed to 30% opacity and made unclickable. Every other
                // type restores full opacity and clicks, because recycled views keep the previous
                // row's settings.
                if (cartItemType.equalsIgnoreCase("BillingDebt")) {
                    contentLayout.setAlpha(0.3f);
                    contentLayout.setClickable(false);
                } else {
                    contentLayout.setAlpha(1.0f);
                    contentLayout.setClickable(true);
                }
                voucherButton.setTag(cartItem);
                cartItemViewHolder.removeVoucherButton.setTag(cartItem);
                // The apply button and the voucher info panel below are complementary. Two
                // vouchers with no payments show the button, and two vouchers with one payment
                // show the panel instead.
                if (vouchersInOrderLine.size() > 0 && paymentsInOrderLine.size() == 0) {
                    voucherButton.setVisibility(View.VISIBLE);
                } else {
                    voucherButton.setVisibility(View.GONE);
                }

                // This is a first pass on the ticket name's visibility. The module block below can
                // change it again for ticketed or group modes.
                if (ticketName == null) {
                    ticketTypeNameTextView.setVisibility(View.GONE);
                } else {
                    ticketTypeNameTextView.setVisibility(View.VISIBLE);
                }

                // The original amount appears only for lines whose price changed. Its text is
                // cleared later and refilled only when the line also has payments.
                if (cartItem.hasPriceChange()) {
                    priceTextView.setVisibility(View.VISIBLE);
                }

                if (paymentsInOrderLine.size() > 0 && vouchersInOrderLine.size() > 0) {
                    voucherInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    voucherInfoLayout.setVisibility(View.GONE);
                }
                try {
                    cartItemViewHolder.itemName.setText(cartItem.name);
                } catch (NullPointerException e) {
                }
                // In this mode module is the LegendModule. The member name is computed and shown
                // only when group bookings, ticketed guests or non-ticketed guests are enabled,
                // and otherwise its view is left as it was.
                LegendModule module = (LegendModule) adapter.module;
                if (module != null && (module.isContactGroupBookingsEnabled() || module.getIsTicketedWithGuests() || module.isNonTicketedWithGuests())) {
                    // Only the ticketed and group modes show the ticket name, wrapped in
                    // parentheses, so "Adult" reads "(Adult)". Non-ticketed guests leave the
                    // earlier visibility in place.
                    if (module.getIsTicketedWithGuests() || module.isContactGroupBookingsEnabled()) {
                        if (ticketName != null) {
                            ticketTypeNameTextView.setVisibility(View.VISIBLE);
                            ticketTypeNameTextView.setText("(" + ticketName + ")");
                        } else {
                            ticketTypeNameTextView.setVisibility(View.GONE);
                        }
                    }

                    // session holds the logged-in user in this mode. A null user leaves userName
                    // null, so the name view is hidden below.
                    AppUserModel appUser = (AppUserModel) adapter.session;
                    String userName = null;
                    if (appUser != null) {
                        // Guest lines show a fixed label and never look up a contact. The label
                        // comes through context cast to LegendCartListActivity.
                        if (cartItem.isGuest) {
                            userName = ((LegendCartListActivity) adapter.context).getString(R.string.legend_guest_label);
                        } else {
                            String contactID = appUser.getMemberId();
                            String userID = cartItem.contactIdentifier;
                            if (userID != null) {
                                // For a line that belongs to the logged-in member, the name comes
                                // from the user's JSON metadata. {"fName":"Ann","lName":"Lee"}
                                // gives "Ann Lee", and a missing lName gives "Ann " with a
                                // trailing space. A missing fName throws, so userName becomes null
                                // and the view hides.
                                if (userID.equals(contactID)) {

                                    try {
                                        JSONObject user = new JSONObject(appUser.getMetaData());
                                        userName = user.getString("fName") + " " + user.optString("lName", "");
                                    } catch (JSONException e) {
                                        userName = null;
                                    }
                                } else {
                                    ArrayList<Attendee> attendeesList = (ArrayList<Attendee>) adapter.guests;
                                    // Other contacts are matched against the attendee list from
                                    // setData. The first match wins, and with no match the name
                                    // stays null.
                                    Attendee attendee = (Attendee) attendeesList.stream().filter(new ItemMatchPredicate(userID, 3)).findFirst().orElse(null);
                                    userName = attendee != null ? ComposeUtils.concatStrings(attendee.firstName, " ", attendee.lastName) : null;
                                }
                            }
                        }
                    }
                    if (userName != null)
                        memberNameTextView.setText(userName);

                    // Shown only when one of the paths above produced a name, and hidden
                    // otherwise, which also hides text left over from a recycled row.
                    memberNameTextView.setVisibility(userName != null ? View.VISIBLE : View.GONE);
                }
                // The amount uses the offer's own currency in the device locale. A line with no
                // offer sets null text, which clears the view.
                try {
                    String text = null;
                    if (cartOffer != null) {
                        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
                        currencyFormat.setCurrency(cartOffer.getCurrency());
                        text = currencyFormat.format(cartOffer.getPrice());
                    }
                    cartItemViewHolder.itemAmount.setText(text);
                } catch (NullPointerException ignored) {
                }
                try {
                    String timeDate = null;
                    try {
                        // The start date is shown as a medium date with a short time in the line's
                        // own time zone. Any failure leaves timeDate null, which clears the view.
                        DateFormat dateAndTimePresetFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
                        timeDate = CrashLogger.formatDateTime(dateAndTimePresetFormat, cartItem.timeZone, cartItem.startDate);
                    } catch (Exception e) {
                    }
                    cartItemViewHolder.itemDate.setText(timeDate);
                } catch (NullPointerException ignored) {
                }
                // Cleared first so a recycled row does not show an earlier line's original price.
                // It is refilled only when payments exist and the price changed.
                priceTextView.setText(null);
                if (paymentsInOrderLine.size() > 0)
                    try {
                        String text = null;
                        if (cartItem.hasPriceChange()) {
                            if (cartOffer.originalPrice != null) {
                                NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
                                currencyFormat.setCurrency(cartOffer.getCurrency());
                                text = currencyFormat.format(cartOffer.getOriginalPrice());
                            }
                            priceTextView.setText(text);
                        }
                        // Names the first payment only, so a payment named SPRING10 reads
                        // "SPRING10 applied".
                        cartItemViewHolder.voucherText.setText(paymentsInOrderLine.get(0).getName() + " applied");
                    } catch (NullPointerException ignored) {
                    }
                break;
            }
            case 2: {
                // Booking rows show the title, time, site, participant, ticket name, availability
                // badge and booking status of a LegendScheduleItem.
                LegendScheduleHolder viewHolder = (LegendScheduleHolder) holder;
                LegendScheduleItem item = null;
                try {
                    item = (LegendScheduleItem) items.get(position);
                } catch (Exception e) {
                }

                TextView locationTextView = viewHolder.locationView;
                TextView participantNameTextView = viewHolder.memberNameView;
                TextView bookingStatusTextView = viewHolder.bookingStatusView;
                TextView meridiemTextView = viewHolder.meridiemView;
                TextView ticketNameTextView = viewHolder.ticketTypeView;
                TextView contactSlotsTextView = viewHolder.waitStatusView;
                MultiViewAdapter adapter = viewHolder.adapter;
                // The holder keeps the bound item, and availabilityText is called on the holder
                // with the same item further down.
                viewHolder.scheduleItem = item;

                try {
                    viewHolder.titleView.setText(item.getTitle());
                } catch (NullPointerException ignored) {
                }
                try {
                    viewHolder.timeView.setText(item.getTimeForList(viewHolder.timeView.getContext()));
                } catch (NullPointerException ignored) {
                }
                try {
                    viewHolder.descView.setText(item.getSite().getName());
                } catch (NullPointerException ignored) {
                }
                // Both session and extra are unboxed here, so both must be set to non-null
                // Booleans in this mode. Either flag enables the participant block, but only for
                // items that are not of the ACTIVITY detail type.
                Boolean isContactBookingsEnabled = (Boolean) adapter.session;
                MyBookingsListViewActivity bookingsListViewActivity = (MyBookingsListViewActivity) adapter.context;
                if ((isContactBookingsEnabled || (Boolean) adapter.extra) && item.getBookableItemType() != LegendActivityScheduleDetails.DetailType.ACTIVITY) {
                    // The ticket name starts invisible. It is shown only for ticketed items while
                    // extra is true.
                    Integer visibility = View.INVISIBLE;
                    ticketNameTextView.setVisibility(visibility);
                    if (item.getIsTicketed() && (Boolean) adapter.extra) {
                        ticketNameTextView.setText("(" + item.getTicketName() + ")");
                        ticketNameTextView.setVisibility(View.VISIBLE);
                    }
                    String userName = null;
                    // module holds the logged-in user in this mode. The name rules match the cart
                    // rows, but other contacts are looked up in App.instance.activities.
                    AppUserModel appUser = (AppUserModel) adapter.module;
                    if (appUser != null) {
                        if (item.isGuest())
                            userName = bookingsListViewActivity.getString(R.string.legend_guest_label);
                        else {
                            String loginUserID = appUser.getMemberId();
                            String contactID = item.getUserId();
                            if (contactID != null) {
                                if (contactID.equals(loginUserID)) {
                                    try {
                                        JSONObject user = new JSONObject(appUser.getMetaData());
                                        userName = user.getString("fName") + " " + user.optString("lName", "");
                                    } catch (JSONException e) {
                                        userName = null;
                                    }
                                } else {
                                    Attendee attendee = (Attendee) App.instance.activities.stream().filter(new ItemMatchPredicate(contactID, 4)).findFirst().orElse(null);
                                    userName = attendee != null ? ComposeUtils.concatStrings(attendee.firstName, " ", attendee.lastName) : null;
                                }
                            }
                        }
                    }
                    if (userName != null) {
                        participantNameTextView.setText(userName);
                        // The resolved name is also stored on the item, so the item carries the
                        // name shown for it.
                        item.setContactMemberName(userName);
                        participantNameTextView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the name's space in the layout, so rows
                        // without a name keep the same alignment.
                        participantNameTextView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ticketNameTextView.setVisibility(View.INVISIBLE);
                    participantNameTextView.setVisibility(View.INVISIBLE);
                }

                try {
                    locationTextView.setText(item.getResourceName());
                } catch (NullPointerException ignored) {
                }

                locationTextView.setVisibility(View.GONE);

                // The AM/PM marker is shown only when the device uses a 12-hour clock.
                if (!android.text.format.DateFormat.is24HourFormat(meridiemTextView.getContext())) {
                    meridiemTextView.setVisibility(View.VISIBLE);
                    meridiemTextView.setText(item.getMeridiem());
                } else {
                    meridiemTextView.setVisibility(View.GONE);
                }

                BookingStatus status = item.getBookingStatus();
                Boolean isFull = false;
                // Booked, attended and not-attended items, and items with no availability text,
                // hide the badge while keeping its space.
                if (status == BookingStatus.BOOKED ||
                        status == BookingStatus.NOT_ATTENDED ||
                        status == BookingStatus.ATTENDED ||
                        viewHolder.availabilityText(item) == null) {
                    contactSlotsTextView.setVisibility(View.INVISIBLE);
                } else {
                    isFull = false;
                    // An item is full when its waiting list has a positive maximum and nothing
                    // remaining, or when it has no waiting-list policy and no attendee places
                    // left. A maximum of 5 with 0 remaining counts as full.
                    if (item.maximumWaitingListCapacity != null && item.remainingWaitingListCapacity != null && item.maximumWaitingListCapacity > 0 && item.remainingWaitingListCapacity == 0)
                        isFull = true;
                    else if (item.waitListProcessMethod == BookingPolicy.NONE && item.getRemainingAttendeeCapacity() == 0)
                        isFull = true;

                    // Orange is the default. Green is used when the waiting-list counts are
                    // missing, or the list is untouched and places remain. Red is used when the
                    // item is full. A maximum of 5 with 5 remaining and 3 places left gives green.
                    // A maximum of 5 with 2 remaining, not full, stays orange.
                    int resource = R.drawable.legend_list_slots_bordered_orange_bg;
                    if (item.maximumWaitingListCapacity == null && item.remainingWaitingListCapacity == null && item.waitListProcessMethod != BookingPolicy.NONE && item.getRemainingAttendeeCapacity() == 0)
                        resource = R.drawable.legend_list_slots_bordered_orange_bg;
                    else if ((item.remainingWaitingListCapacity == null || item.maximumWaitingListCapacity == null || item.remainingWaitingListCapacity >= item.maximumWaitingListCapacity && item.getRemainingAttendeeCapacity() != 0) || isFull) {
                        resource = isFull ? R.drawable.legend_list_slots_bordered_red_bg : R.drawable.legend_list_slots_bordered_green_bg;
                    }
                    contactSlotsTextView.setBackgroundResource(resource);
                    contactSlotsTextView.setText(viewHolder.availabilityText(item));

                    if (item.maximumWaitingListCapacity != null && item.remainingWaitingListCapacity != null && item.maximumWaitingListCapacity > 0 && item.remainingWaitingListCapacity == 0)
                        isFull = true;
                    else if (item.waitListProcessMethod == BookingPolicy.NONE && item.getRemainingAttendeeCapacity() == 0)
                        isFull = true;
                    // The text colour starts as the booked-and-paid colour and switches to the
                    // waitlist colour when a waiting list is in use but not full. A maximum of 5
                    // with 2 remaining gives the waitlist colour, and a full item gets the full
                    // colour.
                    int textColor = bookingsListViewActivity.getResources().getColor(R.color.booking_status_bg_booked_paid);
                    if (item.maximumWaitingListCapacity == null && item.remainingWaitingListCapacity == null && item.waitListProcessMethod != BookingPolicy.NONE && item.getRemainingAttendeeCapacity() == 0)
                        textColor = bookingsListViewActivity.getResources().getColor(R.color.legend_status_slots_waitlist_bg);
                    else if ((item.remainingWaitingListCapacity != null && item.maximumWaitingListCapacity != null && (item.remainingWaitingListCapacity < item.maximumWaitingListCapacity || item.getRemainingAttendeeCapacity() == 0)) && !isFull)
                        textColor = bookingsListViewActivity.getResources().getColor(R.color.legend_status_slots_waitlist_bg);
                    else if (isFull)
                        textColor = bookingsListViewActivity.getResources().getColor(R.color.legend_status_slots_full_bg);

                    contactSlotsTextView.setTextColor(textColor);
                    contactSlotsTextView.setVisibility(View.VISIBLE);
                }

                String statusString = item.getBookingStatusDisplayShortName();
                if (statusString != null) {
                    bookingStatusTextView.setText(statusString);
                    // Takes a mutable copy of the drawable and recolours it for this row.
                    GradientDrawable drawable = (GradientDrawable) App.instance.getDrawable(R.drawable.gs_list_slots_blue_bg).mutate();
                    int bgColor = item.getBookingStatusBgColor();
                    // Drawables loaded from one resource share their state. Without the mutate
                    // call, setting this colour would also recolour every other row using the same
                    // drawable.
                    drawable.setColor(bgColor);
                    bookingStatusTextView.setBackground(drawable);
                    bookingStatusTextView.setVisibility(View.VISIBLE);
                } else {
                    bookingStatusTextView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 3: {
                // Class rows fill the title, time, trainer, theme flag, site, availability and
                // booking status from an MFScheduleItem.
                ScheduleItemViewHolder scheduleViewHolder = (ScheduleItemViewHolder) holder;
                MFScheduleItem scheduleItem = null;
                try {
                    scheduleItem = (MFScheduleItem) items.get(position);
                } catch (Exception e) {
                }

                View highlightBar = scheduleViewHolder.verticalStripe;
                TextView trainerNameTextView = scheduleViewHolder.trainer;
                TextView spaceTextView = scheduleViewHolder.location;
                TextView bookingStatusView = scheduleViewHolder.bookingStatus;
                MultiViewAdapter classAdapter = scheduleViewHolder.owner;
                TextView listItemThemeTextView = scheduleViewHolder.highlightFlag;
                TextView contactsTextView = scheduleViewHolder.waitStatus;
                // The holder keeps the bound item so it can be reached from the holder after
                // binding.
                scheduleViewHolder.item = scheduleItem;

                try {
                    scheduleViewHolder.title.setText(scheduleItem.getTitle());
                } catch (NullPointerException ignored) {
                }
                try {
                    scheduleViewHolder.time.setText(scheduleItem.getTimeForList(scheduleViewHolder.time.getContext()));
                } catch (NullPointerException ignored) {
                }
                try {
                    if (scheduleItem.getLeader().getName() != null) {
                        trainerNameTextView.setText(scheduleItem.getLeader().getName());
                        trainerNameTextView.setVisibility(View.VISIBLE);
                    } else {
                        trainerNameTextView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException ignored) {
                }

                try {
                    // A cell theme colours both the flag label and the vertical stripe. Without
                    // one, both are removed from the layout.
                    if (scheduleItem.cellTheme != null) {
                        listItemThemeTextView.setText(scheduleItem.getCellTheme().getText());
                        listItemThemeTextView.setBackgroundColor(scheduleItem.getCellTheme().getBackgroundColor());
                        listItemThemeTextView.setTextColor(scheduleItem.getCellTheme().getFontColor());
                        listItemThemeTextView.setVisibility(View.VISIBLE);
                        highlightBar.setBackgroundColor(scheduleItem.getCellTheme().getBackgroundColor());
                        highlightBar.setVisibility(View.VISIBLE);
                    } else {
                        listItemThemeTextView.setVisibility(View.GONE);
                        highlightBar.setVisibility(View.GONE);
                    }
                } catch (NullPointerException ignored) {
                }
                try {
                    // Joins the site and sub-site names with a hyphen, so Main and Pool read
                    // "Main-Pool".
                    scheduleViewHolder.description.setText(scheduleItem.getSite().getName() + "-" + scheduleItem.getSubSite().getName());
                } catch (NullPointerException ignored) {
                }
                try {
                    // The space view ends up GONE in both branches, and text is written only when
                    // levels exist.
                    if (scheduleItem.levels != null) {
                        spaceTextView.setVisibility(View.GONE);
                        spaceTextView.setText(scheduleItem.levels.getName());
                    } else {
                        spaceTextView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException ignored) {
                }
                String contactsString = null;
                // The availability badge needs an enabled reservation and a space string. Its
                // background and text colour both come from the item.
                if (scheduleItem.getReservation() != null && scheduleItem.getReservation().getEnabled()) {
                    contactsString = scheduleItem.getAvailableSpaceString();
                    if (contactsString != null) {
                        contactsTextView.setVisibility(View.VISIBLE);
                        contactsTextView.setText(contactsString);
                        int drawableId = scheduleItem.availabilityDisplayDrawable();
                        contactsTextView.setBackgroundResource(drawableId);
                        int textColor = scheduleItem.availabilityDisplayColor();
                        contactsTextView.setTextColor(textColor);
                    } else {
                        contactsTextView.setVisibility(View.GONE);
                    }
                } else {
                    contactsTextView.setVisibility(View.GONE);
                }

                // extra is adapter-wide state rewritten here on every bind. It is true only when
                // an event status exists and it is CANCELLED, and it must be set before the check
                // just below reads it.
                String eventStatusString = scheduleItem.getEventStatusDisplayShortName();
                if (eventStatusString != null) {
                    boolean isCancelled = scheduleItem.eventStatus == com.albelix.mfClass.model.BookingStatus.CANCELLED;
                    if (isCancelled) {
                        classAdapter.extra = true;
                    } else {
                        classAdapter.extra = false;
                    }
                } else {
                    classAdapter.extra = false;
                }

                String statusString = scheduleItem.getBookingStatusDisplayShortName();
                if (statusString != null) {
                    // For a cancelled event with a booking status, the availability badge is
                    // hidden so that only the status is shown.
                    if ((Boolean) classAdapter.extra) {
                        contactsTextView.setVisibility(View.GONE);
                    }
                    bookingStatusView.setText(statusString);
                    bookingStatusView.setVisibility(View.VISIBLE);
                    int drawableId = scheduleItem.getBookingStatusBgResource();
                    bookingStatusView.setBackgroundResource(drawableId);
                } else {
                    bookingStatusView.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                // Secondary class rows add a secondary name and can style their badges from
                // configuration sent by the server.
                ScheduleItemSecondaryViewHolder secondaryScheduleItemViewHolder = (ScheduleItemSecondaryViewHolder) holder;
                MFScheduleItem secondaryScheduleItem = null;
                try {
                    secondaryScheduleItem = (MFScheduleItem) items.get(position);
                } catch (Exception e) {
                }

                TextView locationsTextView = secondaryScheduleItemViewHolder.description;
                View listItemBar = secondaryScheduleItemViewHolder.verticalStripe;
                TextView secondaryTextView = secondaryScheduleItemViewHolder.secondaryName;
                TextView spacesTextView = secondaryScheduleItemViewHolder.location;
                TextView mobileTrainerNameTextView = secondaryScheduleItemViewHolder.trainer;
                TextView listItemTheme = secondaryScheduleItemViewHolder.highlightFlag;
                secondaryScheduleItemViewHolder.item = secondaryScheduleItem;

                try {
                    secondaryScheduleItemViewHolder.title.setText(secondaryScheduleItem.getTitle());
                } catch (NullPointerException ignored) {
                }
                try {
                    secondaryScheduleItemViewHolder.time.setText(secondaryScheduleItem.getTimeForList(secondaryScheduleItemViewHolder.time.getContext()));
                } catch (NullPointerException ignored) {
                }
                try {
                    // The secondary name line is removed from the layout when the item has none.
                    if (secondaryScheduleItem.getSecondaryName() == null) {
                        secondaryTextView.setVisibility(View.GONE);
                    } else {
                        secondaryTextView.setVisibility(View.VISIBLE);
                        secondaryTextView.setText(secondaryScheduleItem.getSecondaryName());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    if (secondaryScheduleItem.getLeader().getName() != null) {
                        mobileTrainerNameTextView.setVisibility(View.VISIBLE);
                        mobileTrainerNameTextView.setText(secondaryScheduleItem.getLeader().getName());
                    } else {
                        mobileTrainerNameTextView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException ignored) {
                    // A null leader throws here, and that case keeps the trainer's space with
                    // INVISIBLE. A leader without a name removes the view with GONE.
                    mobileTrainerNameTextView.setVisibility(View.INVISIBLE);
                }
                try {
                    if (secondaryScheduleItem.cellTheme != null) {
                        listItemTheme.setText(secondaryScheduleItem.getCellTheme().getText());
                        listItemTheme.setBackgroundColor(secondaryScheduleItem.getCellTheme().getBackgroundColor());
                        listItemTheme.setTextColor(secondaryScheduleItem.getCellTheme().getFontColor());
                        listItemTheme.setVisibility(View.VISIBLE);
                        listItemBar.setBackgroundColor(secondaryScheduleItem.getCellTheme().getBackgroundColor());
                        listItemBar.setVisibility(View.VISIBLE);
                    } else {
                        listItemTheme.setVisibility(View.GONE);
                        listItemBar.setVisibility(View.GONE);
                    }
                } catch (NullPointerException ignored) {
                }
                try {
                    // The location is written only when the item returns one, so a null result
                    // leaves the view's previous text.
                    String mobileLocation = secondaryScheduleItem.getLocationToDisplay();
                    if (mobileLocation != null) {
                        locationsTextView.setText(mobileLocation);
                    }
                } catch (NullPointerException ignored) {
                    locationsTextView.setVisibility(View.INVISIBLE);
                }
                try {
                    if (secondaryScheduleItem.levels != null) {
                        spacesTextView.setVisibility(View.VISIBLE);
                        spacesTextView.setText(secondaryScheduleItem.levels.getName());
                    } else {
                        spacesTextView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException ignored) {
                    spacesTextView.setVisibility(View.GONE);
                }
                String space = null;

                TextView availableSpaceTextView = secondaryScheduleItemViewHolder.waitStatus;
                TextView sessionStatusTextView = secondaryScheduleItemViewHolder.bookingStatus;
                // There are two styling paths. When the reservation's isBadgeConfigFromServer is
                // TRUE, labels and colours come from the badge styles. Otherwise the item's own
                // strings, colours and drawables are used.
                if (secondaryScheduleItem.getReservation() != null && Boolean.TRUE.equals(secondaryScheduleItem.getReservation().isBadgeConfigFromServer)) {
                    MFBookingBadges availableSpaceBadge = secondaryScheduleItem.getReservation().getAvailableStatus();
                    if (secondaryScheduleItem.getReservation().getEnabled() && availableSpaceBadge != null) {
                        availableSpaceTextView.setVisibility(View.VISIBLE);
                        availableSpaceTextView.setText(availableSpaceBadge.getLabel());
                        String textColorString = availableSpaceBadge.getStyle() != null ? availableSpaceBadge.getStyle().getTextColor() : null;
                        String bgColorString = availableSpaceBadge.getStyle() != null ? availableSpaceBadge.getStyle().getBorderColor() : null;
                        // The badge styling is replaced only when a text colour is given.
                        // Otherwise only the label and visibility change.
                        if (textColorString != null) {
                            // Style colours arrive without a leading '#', so "FF8800" becomes
                            // "#FF8800" before parsing. The badge gets a transparent fill and a
                            // 3-pixel border in the border colour, which is transparent when none
                            // is given.
                            int color = Color.parseColor("#" + textColorString);
                            int Borcolor = bgColorString != null ? Color.parseColor("#" + bgColorString) : Color.TRANSPARENT;

                            availableSpaceTextView.setTextColor(color);
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setShape(GradientDrawable.RECTANGLE);
                            drawable.setColor(Color.TRANSPARENT);
                            drawable.setStroke(3, Borcolor);
                            drawable.setCornerRadius(10);
                            availableSpaceTextView.setBackground(drawable);
                        }
                    } else {
                        availableSpaceTextView.setVisibility(View.GONE);
                    }
                    MFBookingBadges sessionStatusBadge = secondaryScheduleItem.getReservation().getSessionStatus();
                    if (sessionStatusBadge != null) {
                        sessionStatusTextView.setVisibility(View.VISIBLE);
                        // In this block the variable named textColorString holds the style's
                        // background colour, used for both fill and stroke. bgColorString holds
                        // its text colour, and the current text colour is kept when it is absent.
                        String textColorString = sessionStatusBadge.getStyle() != null ? sessionStatusBadge.getStyle().getBgColor() : null;
                        String bgColorString = sessionStatusBadge.getStyle() != null ? sessionStatusBadge.getStyle().getTextColor() : null;
                        if (textColorString != null) {
                            int texColor = bgColorString != null ? Color.parseColor("#" + bgColorString) : sessionStatusTextView.getCurrentTextColor();
                            int borColor = Color.parseColor("#" + textColorString);
                            sessionStatusTextView.setTextColor(texColor);
                            sessionStatusTextView.setText(sessionStatusBadge.getLabel());
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setShape(GradientDrawable.RECTANGLE);
                            drawable.setColor(borColor);
                            drawable.setStroke(3, borColor);
                            drawable.setCornerRadius(10);
                            sessionStatusTextView.setBackground(drawable);
                        }
                        // Applies the style's text colour even when no background colour was given
                        // and the block above was skipped.
                        if (bgColorString != null) {
                            sessionStatusTextView.setTextColor(Color.parseColor("#" + bgColorString));
                        }
                    } else {
                        sessionStatusTextView.setVisibility(View.GONE);
                    }
                } else {
                    // Without server badges, availability is shown only for an enabled reservation
                    // that yields a space string.
                    if (secondaryScheduleItem.getReservation() != null && Boolean.TRUE.equals(secondaryScheduleItem.getReservation().getEnabled())) {
                        space = secondaryScheduleItem.getAvailableSpaceString();
                        if (space != null) {
                            availableSpaceTextView.setVisibility(View.VISIBLE);
                            availableSpaceTextView.setText(space);
                            int color = secondaryScheduleItem.availabilityDisplayColor();
                            availableSpaceTextView.setTextColor(color);

                            String bgColorString = secondaryScheduleItem.availBadgeColor;
                            if (bgColorString != null) {
                                GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                gradientDrawable.setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10});
                                // Replacing '#' with "#ff" turns a colour like "#00AA00" into the
                                // fully opaque "#ff00AA00". Only a 2-pixel stroke is set on this
                                // outline badge.
                                int tempColor = Color.parseColor(bgColorString.replace("#", "#ff"));
                                gradientDrawable.setStroke(2, tempColor);
                                availableSpaceTextView.setBackground(gradientDrawable);
                            } else {
                                // Without a badge colour, the item supplies a drawable resource
                                // instead.
                                int drawableId = secondaryScheduleItem.availabilityDisplayDrawable();
                                availableSpaceTextView.setBackgroundResource(drawableId);
                            }

                        } else {
                            availableSpaceTextView.setVisibility(View.GONE);
                        }
                    } else {
                        availableSpaceTextView.setVisibility(View.GONE);
                    }

                    String eventStatusString = secondaryScheduleItem.getEventStatusDisplayShortName();
                    boolean isCancelled = false;
                    // The cancelled flag is local in this mode, unlike mode 3, which writes it
                    // into extra.
                    if (eventStatusString != null) {
                        isCancelled = secondaryScheduleItem.eventStatus == com.albelix.mfClass.model.BookingStatus.CANCELLED;
                    }

                    String statusString = secondaryScheduleItem.getBookingStatusDisplayShortName();
                    if (statusString != null) {
                        if (isCancelled) {
                            availableSpaceTextView.setVisibility(View.GONE);
                        }
                        sessionStatusTextView.setText(statusString);
                        sessionStatusTextView.setVisibility(View.VISIBLE);

                        // A booked badge colour fills the status badge with the same "#ff" opacity
                        // prefix. Without one, the item's status drawable is used.
                        String colorString = secondaryScheduleItem.bookedBadgeColor;
                        if (colorString != null) {
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10});
                            int color = Color.parseColor(colorString.replace("#", "#ff"));
                            gradientDrawable.setColor(color);
                            sessionStatusTextView.setBackground(gradientDrawable);
                        } else {
                            int drawableId = secondaryScheduleItem.getBookingStatusBgResource();
                            sessionStatusTextView.setBackgroundResource(drawableId);
                        }
                    } else sessionStatusTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode returns the size of items, and a null list is caught and reported as 0 rows.
        switch (viewType) {
            case 0:
                try {
                    return items.size();
                } catch (NullPointerException ignored) {
                }
                return 0;
            case 1:
                try {
                    return items.size();
                } catch (NullPointerException ignored) {
                }
                return 0;
            case 2:
                try {
                    return items.size();
                } catch (NullPointerException ignored) {
                }
                return 0;
            case 3:
                try {
                    return items.size();
                } catch (NullPointerException ignored) {
                }
                return 0;
            default:
                try {
                    return items.size();
                } catch (NullPointerException ignored) {
                }
                return 0;
        }
    }

    @Override
    public final long getItemId(int position) {
        // In mode 0 the id is the offer's ticket type id, so a header and its attendee rows return
        // the same id. Every other mode uses the position.
        switch (viewType) {
            case 0:
                LegendOffer offer = null;
                try {
                    offer = (LegendOffer) items.get(position);
                } catch (Exception e) {
                }
                return offer.getTicketTypeId();
            case 1:
                return position;
            case 2:
                return position;
            case 3:
                return position;
            default:
                return position;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Only mode 0 splits rows, giving 0 for header offers and 1 for the rest, and
        // onCreateViewHolder uses that to choose the layout. Other modes use RecyclerView's
        // default, which is 0.
        if (viewType == 0) {
            LegendOffer offer = (LegendOffer) items.get(position);
            boolean isHeader = offer.getIsHeader();
            return isHeader ? 0 : 1;
        }

        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder createSectionHeaderViewHolder(RecyclerView parent) {
        // Every mode inflates the same section_view layout. bindSectionHeaderViewHolder casts its
        // root to TextView, so that root must be a TextView.
        switch (this.viewType) {
            case 2:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_view, parent, false);
                return new EmptyViewHolder(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_view, parent, false);
                return new EmptyViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_view, parent, false);
                return new EmptyViewHolder(view);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Rows that return the same section id are grouped under one sticky header. Mode 2 reads
        // LegendScheduleItem, and every mode other than 2 reads rows as MFScheduleItem.
        switch (this.viewType) {
            case 2:
                LegendScheduleItem item = null;
                try {
                    item = (LegendScheduleItem) items.get(position);
                } catch (Exception e) {
                }
                return item.getListSectionId();
            case 3:
                MFScheduleItem scheduleItem = null;
                try {
                    scheduleItem = (MFScheduleItem) items.get(position);
                } catch (Exception ignored) {
                }
                return scheduleItem.getListSectionId();
            default:
                MFScheduleItem secondaryScheduleItem = null;
                try {
                    secondaryScheduleItem = (MFScheduleItem) items.get(position);
                } catch (Exception ignored) {
                }
                return secondaryScheduleItem.getListSectionId();
        }
    }

    @Override
    public void bindSectionHeaderViewHolder(ViewHolder holder, int position) {
        switch (this.viewType) {
            case 2:
                TextView textView = (TextView) holder.itemView;
                LegendScheduleItem item = null;
                try {
                    item = (LegendScheduleItem) items.get(position);
                } catch (Exception e) {
                }
                // In mode 2 the header shows the section title of the row at this position.
                textView.setText(item.getSectionTitle());
                break;
            case 3:
                textView = (TextView) holder.itemView;
                MFScheduleItem scheduleItem = null;
                try {
                    scheduleItem = (MFScheduleItem) items.get(position);
                } catch (Exception ignored) {
                }
                textView.setText(scheduleItem.getSectionTitle());
                break;
            default:
                textView = (TextView) holder.itemView;
                MFScheduleItem secondaryScheduleItem = null;
                try {
                    secondaryScheduleItem = (MFScheduleItem) items.get(position);
                } catch (Exception ignored) {
                }
                String timeZone = null;
                // The time zone for the title comes from the MFBookingModule's timezone first,
                // then from extra as a String. When neither is available, the item's own default
                // title is used.
                MFBookingModule classModule = (MFBookingModule) module;
                if (classModule != null && classModule.timezone != null) {
                    timeZone = classModule.timezone;
                    textView.setText(secondaryScheduleItem.getSectionTitle(timeZone));
                } else {
                    String selectedTimeZone = (String) extra;
                    if (selectedTimeZone != null) {
                        textView.setText(secondaryScheduleItem.getSectionTitle(selectedTimeZone));
                    } else {
                        textView.setText(secondaryScheduleItem.getSectionTitle());
                    }
                }
        }
    }
    /**
     * Replaces the rows and rebinds everything. Unlike setData, it leaves guests and extra
     * unchanged.
     */
    public void setItems(ArrayList list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
