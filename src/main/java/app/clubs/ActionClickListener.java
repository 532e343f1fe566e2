/*
 * Routes a click to one of many screen-specific handlers, chosen by the actionId fixed at
 * construction, with target holding the object that handler works on. Each branch casts target,
 * and in some branches the clicked view or its context, to the one type it expects, so pairing an
 * id with another type fails with ClassCastException at click time. Most branches start or finish
 * activities, dismiss dialogs or forward to a callback. The larger ones rebuild Legend booking
 * offers from the guest sheet, post a stream comment locally and then through an AppSync mutation,
 * and drive Material calendar and navigation menu internals by reflection. Two branches hand
 * control back through a CourseTask built from this listener after a delay.
 */
package app.clubs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.apollographql.apollo.api.Input;

import accounts.AccountFragment;
import accounts.AccountViewHolder;
import accounts.AccountsFragment;
import accounts.LinkedAccountViewHolder;
import accounts.LinkedChipViewHolder;
import accounts.RemovableChipViewHolder;

import adapters.BookablePickerDialog;
import adapters.FavouriteRemover;
import adapters.FavouritesListAdapter;

import app.config.AppConfig;
import app.dispatch.BottomSheetListener;
import app.dispatch.FieldMapper;
import app.dispatch.GuestBottomSheetFragment;
import app.dispatch.LegendSlotListener;
import app.dispatch.StrikeBottomSheetFragment;
import app.location.LocationFinderMapFragment;
import app.feed.StreamItem;
import app.feed.VideoStrip;
import app.user.AppUserModel;

import com.amazonaws.amplify.generated.graphql.AddItemCommentMutation;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.albelix.IAP.IapWebviewController;
import com.albelix.abbeycroftleisure.R;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.courses.CourseTask;
import com.albelix.courses.CoursesListActivity;
import com.albelix.eventTypeList.EventTypeDetailActivity;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendAttendeeSelectionActivity;
import com.albelix.legend.LegendScheduleBaseActivity;
import com.albelix.legend.MyBookingsListViewActivity;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.locationFinder.LocationDetailView;
import com.albelix.mfClass.BaseScheduleActivity;
import com.albelix.mfClass.MFActivityScheduleList;
import com.albelix.mfClass.ScheduleListFragment;
import com.albelix.module.BradaLorModule;
import com.albelix.myfitapplib.App;
import com.albelix.personalComm.ImagePreviewActivity;
import com.albelix.bradaLor.FilterSearchResultsActivity;
import com.albelix.bradaLor.BradaLorTabActivity;
import com.daimajia.swipe.SwipeLayout;
import com.albelix.utils.AppSyncClientHolder;
import com.albelix.utils.AppInstallationManager;
import com.albelix.utils.AppUtils;
import com.albelix.videoPlayer.CommentItem;
import com.albelix.videoPlayer.AddCommentCallback;
import com.albelix.videoPlayer.CommentsAdapter;
import com.albelix.videoPlayer.CommentsManager;
import com.albelix.videoPlayer.CustomEditText;
import com.albelix.views.IndicatorLinearLayout;

import favourite.FavouriteService;
import app.convert.MFFavouriteModel;
import inputs.AckInput;
import com.apollographql.apollo.api.OperationName;
import org.parceler.Parcels;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; ids 0 to 28 have their own case and any other value falls to
     * the navigation menu handler at the end.
     */
    public final int actionId;
    /**
     * The object the chosen branch acts on; it is cast without checks, so its runtime type must
     * match what that branch expects.
     */
    public final Object target;

    /**
     * Arguments come in the order target then id, the reverse of the field order.
     */
    public ActionClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    // Each actionId handles the click for a different kind of target
    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.actionId) {
            case 0: {
                // The search screen is started from the hosting activity, so its result is
                // delivered to that activity's onActivityResult under request code 11, not to this
                // fragment.
                ClubListFragment fragment = (ClubListFragment) target;
                Intent intent = new Intent(fragment.getActivity(), ClubSearchActivity.class);
                intent.putExtra("HAS_PARENT_ACTIVITY", true);
                fragment.getActivity().startActivityForResult(intent, 11);
                return;
            }
            case 1: {
                // Same launch as case 0 for the newer list fragment; both use request code 11 and
                // set HAS_PARENT_ACTIVITY.
                ClubListNewFragment fragment = (ClubListNewFragment) target;
                Intent intent = new Intent(fragment.getActivity(), ClubSearchActivity.class);
                intent.putExtra("HAS_PARENT_ACTIVITY", true);
                fragment.getActivity().startActivityForResult(intent, 11);
                return;
            }
            case 2:
                ((FilterSearchResultsActivity) target).finish();
                return;
            case 3: {
                Intent intent = new Intent();
                IapWebviewController activity = (IapWebviewController) target;
                // The result has to be set before finish so the caller receives code 44; the
                // intent carries no extras.
                activity.setResult(44, intent);
                activity.finish();
                return;
            }
            case 4: {
                // AppUtils.createIntents turns the item's url into zero or more intents;
                // startActivities below launches them as one stack with the last on top.
                ArrayList intents = AppUtils.createIntents(view.getContext(), ((StreamItem) target).url);
                // An empty intent list does nothing. Otherwise every intent carries the current
                // shop-front module, which requires the view's context to be a
                // BradaLorTabActivity.
                if (intents.size() != 0) {
                    Intent[] intentArray = new Intent[intents.size()];
                    int size = intents.size();
                    for (int index = 0; index < size; index++) {
                        Intent intent = (Intent) intents.get(index);
                        intent.putExtra("Module_PARCEL_KEY",
                                Parcels.wrap(BradaLorModule.class,
                                        (BradaLorModule) ((BradaLorTabActivity) view.getContext()).getModule()));
                        intentArray[index] = intent;
                    }
                    view.getContext().startActivities(intentArray);
                }
                return;
            }
            case 5: {
                // Same flow as case 4, but the url comes from the strip header's viewAllUrl, cast
                // to String.
                ArrayList intents = AppUtils.createIntents(view.getContext(),
                        (String) ((VideoStrip) target).header.viewAllUrl);
                if (intents.size() != 0) {
                    Intent[] intentArray = new Intent[intents.size()];
                    int size = intents.size();
                    for (int index = 0; index < size; index++) {
                        Intent intent = (Intent) intents.get(index);
                        intent.putExtra("Module_PARCEL_KEY",
                                Parcels.wrap(BradaLorModule.class,
                                        (BradaLorModule) ((BradaLorTabActivity) view.getContext()).getModule()));
                        intentArray[index] = intent;
                    }
                    view.getContext().startActivities(intentArray);
                }
                return;
            }
            case 6: {
                // Applies the chosen guest count to the attendees and rebuilds the offer list
                GuestBottomSheetFragment selector = (GuestBottomSheetFragment) target;
                // A missing count is treated as zero, so later arithmetic does not unbox null.
                if (selector.guestCount == null) {
                    selector.guestCount = Integer.valueOf(0);
                }
                Integer ticketTypeId = null;
                // Offer path, used only when an offer exists and neither guest nor member mode is
                // on. Each attendee takes the offer's space, and guests of the same ticket type
                // get the count and a price of guest price times count, e.g. guest price 4 and
                // count 3 give 12. A count of 0 also deselects the guest.
                if (selector.offer != null && !selector.guestMode && !selector.memberMode) {
                    ArrayList attendees = selector.attendees;
                    int size = attendees.size();
                    for (int index = 0; index < size; index++) {
                        Attendee attendee = (Attendee) attendees.get(index);
                        attendee.setSpace(selector.offer.getSpace());
                        if (attendee.isGuest && Objects.equals(attendee.getTicketTypeId(), selector.offer.getTicketTypeId())) {
                            Integer guestCount = selector.guestCount;
                            if (guestCount != null) {
                                attendee.setGuestNumber(guestCount);
                                attendee.setPrice(selector.offer.getGuestPrice() * selector.guestCount.intValue());
                                if (selector.guestCount.intValue() == 0) {
                                    attendee.setSelected(Boolean.FALSE);
                                }
                            }
                        }
                    }
                } else if (selector.guestMode || selector.memberMode) {
                    ArrayList attendees = selector.attendees;
                    int size = attendees.size();
                    for (int index = 0; index < size; index++) {
                        Attendee attendee = (Attendee) attendees.get(index);
                        attendee.setSpace(1);
                        if (attendee.isGuest) {
                            Integer guestCount = selector.guestCount;
                            if (guestCount != null) {
                                attendee.setGuestNumber(guestCount);
                                attendee.setPrice(attendee.getPrice() * selector.guestCount.intValue());
                                attendee.setSelected(selector.guestCount.intValue() != 0);
                            }
                        }
                    }
                }
                // A non-null ticket type id here selects the replace-in-place path below; without
                // an offer, selected attendees are appended instead.
                LegendOffer offer = selector.offer;
                if (offer != null) {
                    ticketTypeId = offer.getTicketTypeId();
                }
                GuestBottomSheetFragment fragment = selector;
                ArrayList attendees = selector.attendees;
                ArrayList offers = fragment.selectedOffers;
                // The sheet is dismissed before the offer list is rebuilt and handed on.
                fragment.dismiss();
                if (ticketTypeId != null) {
                    // Walks backwards so removals do not shift indexes still to be visited; rows
                    // of this ticket type are dropped except header rows, which stay as anchors.
                    for (int index = offers.size() - 1; index >= 0; index--) {
                        if (ticketTypeId.equals(((LegendOffer) offers.get(index)).getTicketTypeId())
                                && !((LegendOffer) offers.get(index)).isHeader) {
                            offers.remove(index);
                        }
                    }
                    // Attendees are ordered by the key FieldMapper(1) yields, which sets the order
                    // of the rows re-inserted below.
                    Collections.sort(attendees, Comparator.comparing(new FieldMapper(1)));
                    ArrayList ticketTypeIds = new ArrayList<>();
                    for (int index = 0; index < offers.size(); index++) {
                        ticketTypeIds.add(((LegendOffer) offers.get(index)).getTicketTypeId());
                    }
                    // Position right after this ticket type's header; if no row has the id,
                    // indexOf gives -1 and insertion starts at 0.
                    int insertAt = ticketTypeIds.indexOf(ticketTypeId) + 1;
                    // Each non-matching attendee decrements insertAt so index plus insertAt stays
                    // on the next free slot. Example: header at 2 gives insertAt 3; sorted
                    // attendees A (other type), B and C (this type) give A: insertAt 2, B inserted
                    // at 3, C at 4, so B and C follow the header in order.
                    for (int index = 0; index < attendees.size(); index++) {
                        Attendee attendee = (Attendee) attendees.get(index);
                        if (attendee.getTicketTypeId() != null && ticketTypeId.equals(attendee.getTicketTypeId())) {
                            offers.add(index + insertAt, new LegendOffer(attendee));
                        } else {
                            insertAt--;
                        }
                    }
                    // The host must be a LegendAttendeeSelectionActivity; FALSE is passed on this
                    // path and TRUE on the last path.
                    LegendSlotListener listener = fragment.host;
                    if (listener != null) {
                        ((LegendAttendeeSelectionActivity) listener).onOffersLoaded(offers, Boolean.FALSE);
                    }
                } else if (fragment.sheetListener != null) {
                    Collections.sort(attendees, Comparator.comparing(new FieldMapper(1)));
                    for (int index = 0; index < attendees.size(); index++) {
                        Attendee attendee = (Attendee) attendees.get(index);
                        if (attendee.getSelected()) {
                            LegendOffer newOffer = new LegendOffer(attendee);
                            if (attendee.isGuest) {
                                newOffer.setUpdateMemberPrice(Boolean.FALSE);
                            }
                            if (!attendee.isGuest || attendee.getGuestNumber().intValue() != 0) {
                                offers.add(newOffer);
                            }
                        }
                    }
                    // The listener must be a LegendActivityScheduleDetails, which receives the
                    // whole offer list.
                    BottomSheetListener slotListener = fragment.sheetListener;
                    if (slotListener != null) {
                        ((LegendActivityScheduleDetails) slotListener).openAttendeeSelection(offers);
                    }
                } else {
                    // Last path: every selected attendee is appended; a guest's price becomes the
                    // first guest offer of the schedule item times the guest number, and a member
                    // offer with no flag yet is marked to update the member price.
                    Collections.sort(attendees, Comparator.comparing(new FieldMapper(1)));
                    for (int index = 0; index < attendees.size(); index++) {
                        Attendee attendee = (Attendee) attendees.get(index);
                        if (attendee.getSelected()) {
                            LegendOffer newOffer = new LegendOffer(attendee);
                            if (attendee.isGuest) {
                                newOffer.setUpdateMemberPrice(Boolean.FALSE);
                                newOffer.setPrice(((LegendOffer) fragment.scheduleItem.getOffersForGuest().get(0)).getPrice()
                                        * attendee.getGuestNumber().intValue());
                            } else if (newOffer.getUpdateMemberPrice() == null) {
                                newOffer.setUpdateMemberPrice(Boolean.TRUE);
                            }
                            offers.add(newOffer);
                        }
                    }
                    LegendSlotListener listener = fragment.host;
                    if (listener != null) {
                        ((LegendAttendeeSelectionActivity) listener).onOffersLoaded(offers, Boolean.TRUE);
                    }
                }
                return;
            }
            case 7:
                ((LegendScheduleBaseActivity) target).openCart(Boolean.FALSE);
                return;
            case 8:
                ((StrikeBottomSheetFragment) target).dismiss();
                return;
            case 9: {
                MyBookingsListViewActivity activity = (MyBookingsListViewActivity) target;
                // Flips between only the user's bookings and the full list, then redraws with the
                // new value.
                activity.showMyBookingsOnly ^= true;
                activity.showBookings();
                return;
            }
            case 10: {
                // Switches the calendar between year and day selection
                MaterialCalendar calendar = (MaterialCalendar) target;
                // the calendar's selector field, its enum and setSelector are package-private or
                // private in Material: reached by reflection
                try {
                    java.lang.reflect.Field selectorField = MaterialCalendar.class.getDeclaredField("calendarSelector");
                    selectorField.setAccessible(true);
                    Class selectorType = selectorField.getType();
                    java.lang.reflect.Method setSelector = MaterialCalendar.class.getDeclaredMethod("setSelector", selectorType);
                    setSelector.setAccessible(true);
                    // Identity comparison works for enum constants; a selector that is neither
                    // YEAR nor DAY is left unchanged.
                    Object current = selectorField.get(calendar);
                    Object year = Enum.valueOf(selectorType, "YEAR");
                    Object day = Enum.valueOf(selectorType, "DAY");
                    if (current == year) {
                        setSelector.invoke(calendar, day);
                    } else if (current == day) {
                        setSelector.invoke(calendar, year);
                    }
                } catch (ReflectiveOperationException e) {
                    // Any failure to find or call these members surfaces as an unchecked exception
                    // from the click.
                    throw new RuntimeException(e);
                }
                return;
            }
            case 11: {
                CoursesListActivity activity = (CoursesListActivity) target;
                // The course list is set to a new empty list before loadCourses runs.
                CoursesListActivity.setCourseItems(activity, new ArrayList());
                activity.loadCourses();
                return;
            }
            case 12: {
                Intent intent = new Intent(view.getContext(), MFActivityScheduleList.class);
                intent.putExtra("isFromEventTypeDetail", true);
                EventTypeDetailActivity activity = (EventTypeDetailActivity) target;
                String timezone = activity.module.timezone;
                // The timezone extra is only set when the module has one, so the receiver sees it
                // absent rather than null.
                if (timezone != null) {
                    intent.putExtra("timezone", timezone);
                }
                intent.putExtra("isShowFavourite", activity.event.getShowFavourite());
                intent.putExtra("eventTypeUrl", activity.event.getEventTypeUrl());
                activity.startActivity(intent);
                return;
            }
            case 13:
                ((MFActivityScheduleList) target).searchSubmitted = true;
                return;
            case 14:
                ((BaseScheduleActivity) target).openCart();
                return;
            case 15: {
                ScheduleListFragment fragment = (ScheduleListFragment) target;
                // Clicks during a pull-to-refresh are ignored. With no groups, the filter is
                // applied straight away with all schedule items and the empty group list;
                // otherwise the filter dialog is shown.
                if (!fragment.swipeRefresh.isRefreshing()) {
                    if (fragment.allGroups.isEmpty()) {
                        fragment.applyFilter(fragment.allScheduleItems, fragment.allGroups);
                    } else {
                        fragment.showFilterDialog();
                    }
                }
                return;
            }
            case 16:
                ((ImagePreviewActivity) target).finish();
                return;
            case 17:
                // Hands control back through a CourseTask carrying this listener and code 15 after
                // 500 ms; Handler() binds to the looper of the thread handling the click.
                new Handler().postDelayed(new CourseTask(this, 15), 500L);
                return;
            case 18: {
                // Posts a comment locally right away, then sends it to the stream backend
                CommentsManager manager = (CommentsManager) target;
                CustomEditText input = manager.commentInput;
                // Trims the text and collapses each run of CR and LF into one newline, so hi CR LF
                // CR LF there becomes hi, one newline, there.
                String text = input.getText().toString().trim().replaceAll("[\r\n]+", "\n");
                // Empty input is not posted, but the field is still cleared and the keyboard
                // hidden below.
                if (text.length() != 0 && !text.equalsIgnoreCase("\n")) {
                    CommentItem comment = new CommentItem();
                    comment.pending = false;
                    comment.text = text;
                    comment.createdAt = new Date();
                    comment.senderName = App.instance.getString(R.string.COMMENT_STREAM_SELF_USERNAME);
                    comment.pending = true;
                    AppUserModel user = AppConfig.getInstance().getCurrentUser();
                    // A random id ties the local row to the request; the same id goes into the
                    // mutation input and the callback.
                    String commentId = UUID.randomUUID().toString();
                    comment.commentId = commentId;
                    CommentsAdapter adapter = manager.adapter;
                    // The comment is shown before it is sent, still marked pending; the title view
                    // is hidden (GONE) and the list scrolls to the end.
                    adapter.comments.add(comment);
                    adapter.notifyDataSetChanged();
                    manager.titleView.setVisibility(8);
                    adapter.notifyDataSetChanged();
                    manager.commentsList.scrollToPosition(manager.comments.size() - 1);
                    // Without a signed-in user or an AppSync client no request is made and the
                    // comment stays local and pending.
                    if (user != null) {
                        AppInstallationManager.getInstance();
                        AWSAppSyncClient client = AppSyncClientHolder.getClient(App.instance);
                        if (client != null) {
                            Input absentInput = Input.absent();
                            Input statusInput = Input.fromNullable("live");
                            String itemId = manager.videoId;
                            String memberId = user.getMemberId();
                            Input commentIdInput = Input.fromNullable(commentId);
                            Input localeInput = Input.fromNullable(Locale.getDefault().toString());
                            // Each check throws NullPointerException with its message if the video
                            // id or member id is missing, before any request is built.
                            Preconditions.checkNotNull(itemId, "itemId == null");
                            Preconditions.checkNotNull(memberId, "userId == null");
                            // Status is set to live and the second field is left absent; the
                            // locale string comes from the device default, e.g. en_GB.
                            AckInput commentInput = new AckInput(statusInput, absentInput, itemId, text,
                                    memberId, commentIdInput, localeInput);
                            OperationName operationName = AddItemCommentMutation.OPERATION_NAME;
                            AddItemCommentMutation.Builder builder = new AddItemCommentMutation.Builder();
                            builder.input = commentInput;
                            // The mutation is enqueued asynchronously; AddCommentCallback receives
                            // the manager, the local comment and its id for handling the reply.
                            client.mutate(new AddItemCommentMutation(builder.input))
                                    .enqueue(new AddCommentCallback(manager, comment, commentId));
                        }
                    }
                }
                // Runs on every click, posted or not: the field is emptied, loses focus and the
                // soft keyboard is hidden through the input method service.
                input.getText().clear();
                input.clearFocus();
                ((InputMethodManager) view.getContext().getSystemService("input_method"))
                        .hideSoftInputFromWindow(input.getWindowToken(), 0);
                return;
            }
            case 19:
                // While the layout still has an animator, a CourseTask with code 19 is posted on
                // the view after 150 ms; with no animator nothing is scheduled.
                if (((IndicatorLinearLayout) target).animator != null) {
                    view.postDelayed(new CourseTask(this, 19), 150L);
                }
                return;
            case 20:
                ((BookablePickerDialog) target).dismiss();
                return;
            case 21: {
                // The row position is read from the view's tag, which must hold an Integer.
                int position = (Integer) view.getTag();
                FavouritesListAdapter adapter = (FavouritesListAdapter) target;
                try {
                    MFFavouriteModel item = (MFFavouriteModel) adapter.items.get(position);
                    // The favourite is deleted asynchronously by id and type, and FavouriteRemover
                    // runs afterwards with the adapter and position. A position outside the list
                    // or a null item is ignored.
                    FavouriteService.deleteByIdAndTypeAsync(item.getId(), item.getType())
                            .thenRun(new FavouriteRemover(adapter, position, 0));
                } catch (IndexOutOfBoundsException | NullPointerException ignored) {
                }
                Integer.toString(position);
                return;
            }
            case 22: {
                // Account rows pass a code to the fragment callback: 2 here and 1 in case 25 for
                // logoutComplete, while linked rows call onLogoutChoice with 1 and 2; a null
                // callback makes the click a no-op.
                AccountFragment fragment = ((AccountViewHolder) target).callback;
                if (fragment != null) {
                    fragment.logoutComplete(2);
                }
                return;
            }
            case 23: {
                AccountsFragment fragment = ((LinkedAccountViewHolder) target).callback;
                if (fragment != null) {
                    fragment.onLogoutChoice(1);
                }
                return;
            }
            case 24: {
                AccountsFragment fragment = ((LinkedChipViewHolder) target).callback;
                if (fragment != null) {
                    fragment.onLogoutChoice(2);
                }
                return;
            }
            case 25: {
                AccountFragment fragment = ((RemovableChipViewHolder) target).callback;
                if (fragment != null) {
                    fragment.logoutComplete(1);
                }
                return;
            }
            case 26:
                ((Dialog) target).dismiss();
                return;
            case 27: {
                LocationFinderMapFragment fragment = (LocationFinderMapFragment) target;
                // Nothing opens until the map fragment has a location; requireActivity throws
                // IllegalStateException if the fragment is not attached.
                if (fragment.location != null) {
                    LocationDetailView.launch(fragment.requireActivity(), fragment.location);
                }
                return;
            }
            case 28: {
                // A tap on a closed swipe row is forwarded as an item click of its AdapterView
                SwipeLayout layout = (SwipeLayout) target;
                // The library's default edge (private DefaultDragEdge) is Right.
                SwipeLayout.DragEdge dragEdge = SwipeLayout.DragEdge.Right;
                // Only a fully closed row forwards the tap, so taps on an open or moving row are
                // not item clicks.
                if (layout.getOpenStatus() == SwipeLayout.Status.Close) {
                    ViewParent parent = layout.getParent();
                    if (parent instanceof AdapterView) {
                        AdapterView adapterView = (AdapterView) parent;
                        // getPositionForView gives -1 when the row is not in the list.
                        int positionForView = adapterView.getPositionForView(layout);
                        if (positionForView != -1) {
                            // getChildAt takes an index among visible children, so the absolute
                            // position is offset by the first visible one, e.g. position 12 with
                            // first visible 10 gives child 2.
                            adapterView.performItemClick(adapterView.getChildAt(positionForView
                                    - adapterView.getFirstVisiblePosition()), positionForView,
                                    adapterView.getAdapter().getItemId(positionForView));
                        }
                    }
                }
                return;
            }
            default: {
                // The clicked view must be a navigation menu item view and target its presenter.
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                com.google.android.material.internal.NavigationMenuPresenter presenter = (com.google.android.material.internal.NavigationMenuPresenter) target;
                boolean checkItem = true;
                // the presenter's menu and adapter and the adapter's suspend flag are package-private
                // or private in Material: reached by reflection
                try {
                    java.lang.reflect.Field adapterField = com.google.android.material.internal.NavigationMenuPresenter.class.getDeclaredField("adapter");
                    adapterField.setAccessible(true);
                    java.lang.reflect.Field menuField = com.google.android.material.internal.NavigationMenuPresenter.class.getDeclaredField("menu");
                    menuField.setAccessible(true);
                    Object adapter = adapterField.get(presenter);
                    java.lang.reflect.Field suspendedField = adapterField.getType().getDeclaredField("updateSuspended");
                    suspendedField.setAccessible(true);
                    // Adapter updates are suspended while the item action runs and lifted
                    // afterwards; the adapter is read again at the end rather than reusing the
                    // earlier reference.
                    if (adapter != null) {
                        suspendedField.setBoolean(adapter, true);
                    }
                    androidx.appcompat.view.menu.MenuItemImpl itemData = itemView.getItemData();
                    boolean performed = ((androidx.appcompat.view.menu.MenuBuilder) menuField.get(presenter)).performItemAction(itemData, presenter, 0);
                    // Only a checkable item whose action was performed becomes the checked item;
                    // otherwise checkItem is cleared and the menu view is not refreshed.
                    if (itemData != null && itemData.isCheckable() && performed) {
                        java.lang.reflect.Method setCheckedItem = adapterField.getType().getDeclaredMethod("setCheckedItem", androidx.appcompat.view.menu.MenuItemImpl.class);
                        setCheckedItem.setAccessible(true);
                        setCheckedItem.invoke(adapterField.get(presenter), itemData);
                    } else {
                        checkItem = false;
                    }
                    Object currentAdapter = adapterField.get(presenter);
                    if (currentAdapter != null) {
                        suspendedField.setBoolean(currentAdapter, false);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                if (checkItem) {
                    presenter.updateMenuView(false);
                }
                return;
            }
        }
    }
}
