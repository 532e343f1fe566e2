/*
 * One class plays several roles, told apart by which methods are called and, for toString, by
 * kind, and each role gives the untyped fields its own meaning. As a sorted table, keys and values
 * hold positions and periods that addPoint keeps aligned. As a swipe row manager, bind attaches
 * CloseListener and OpenListener to each row's layout, and those listeners read and write values,
 * keys, counter and store to track which rows are open. build assembles Play services registration
 * methods from the same fields, and buildMonths splits a day range into linked month nodes.
 */
package app.swipe2;

import android.view.View;

import com.albelix.abbeycroftleisure.R;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.Preconditions;



import mode.SelectionMode;

import app.selection.SelectionBase;

import timeslot.SlotCalendar;
import timeslot.SlotNode;

// The untyped fields hold different data depending on which kind of instance this is
public final class CalendarMonths implements SlotCalendar {
    /**
     * Holds the method key for build, the open row index in single selection (-1 when none), or
     * the number of days walked by buildMonths.
     */
    public int counter;
    /**
     * Holds the period array, the selection mode, the register call, or the list of month nodes,
     * depending on the role.
     */
    public Object values;
    /**
     * Holds the position array, the set of open row indices, the unregister call, or the time
     * zone.
     */
    public Object keys;
    /**
     * Holds the scratch array, the set of bound layouts, the listener holder, or the start
     * calendar.
     */
    public Object store;
    /**
     * Holds the selection base, the feature array, or the end passed to buildMonths.
     */
    public Object source;
    /**
     * Only the value 1 changes behaviour, by selecting the table form of toString.
     */
    public final int kind;

    public CalendarMonths(int kind) {
        this.kind = kind;
    }

    /**
     * keys must be sorted and the same length as values. Example: keys {1.0, 3.0} with position
     * 2.0 give a search result of -2, so index 1, which leaves keys as {1.0, 2.0, 3.0}. An equal
     * key is found directly, and the new entry goes before it.
     */
    public void addPoint(double position, float period) {
        int size = ((float[]) values).length + 1;
        int index = Arrays.binarySearch((double[]) keys, position);
        if (index < 0) {
            index = -index - 1;
        }
        keys = Arrays.copyOf((double[]) keys, size);
        values = Arrays.copyOf((float[]) values, size);
        // store is replaced by a zeroed array of the new length.
        store = new double[size];
        double[] positions = (double[]) keys;
        // Keys and values are shifted together, so they stay aligned at and after the index.
        System.arraycopy(positions, index, positions, index + 1, size - index - 1);
        System.arraycopy((float[]) values, index, (float[]) values, index + 1, size - index - 1);
        ((double[]) keys)[index] = position;
        ((float[]) values)[index] = period;
    }

    public void bind(int position, View view) {
        int swipeId;
        // With no selection base set the id is -1, for which findViewById finds nothing, so
        // binding throws below.
        if ((SelectionBase) source != null) {
            swipeId = R.id.swipe;
        } else {
            swipeId = -1;
        }
        OpenListener openListener = new OpenListener(this, position);
        SwipeLayout layout = (SwipeLayout) view.findViewById(swipeId);
        if (layout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // The tag marks a layout that is already bound, so a recycled view does not get a second
        // pair of listeners.
        if (layout.getTag(swipeId) == null) {
            CloseListener closeListener = new CloseListener(this, position);
            layout.addSwipeListener(closeListener);
            // the library keeps its layout listeners privately; this adds to them, creating the list once
            layout.addOnLayoutListener(openListener);
            ListenerPair pair = new ListenerPair();
            pair.close = closeListener;
            pair.open = openListener;
            layout.setTag(swipeId, pair);
            ((HashSet) store).add(layout);
            return;
        }
        // Already bound: only update the position the listeners report
        ListenerPair tag = (ListenerPair) layout.getTag(swipeId);
        tag.close.position = position;
        tag.open.position = position;
    }

    public RegistrationMethods build() {
        Preconditions.checkArgument((RemoteCall) values != null, "Must set register function");
        Preconditions.checkArgument((RemoteCall) keys != null, "Must set unregister function");
        Preconditions.checkArgument((ListenerHolder) store != null, "Must set holder");
        ListenerHolder.ListenerKey key = ((ListenerHolder) store).getListenerKey();
        Preconditions.checkNotNull(key, "Key must not be null");
        // The library's register/unregister wrappers are not public; its builder makes the same pair.
        return RegistrationMethods.builder().register((RemoteCall) values).unregister((RemoteCall) keys)
                .withHolder((ListenerHolder) store).setFeatures((Feature[]) source).setMethodKey(counter).build();
    }

    public void closeAllItems() {
        // The remembered open rows are cleared before the layouts close, so OpenListener lays them
        // out closed from then on.
        if ((SelectionMode) values == SelectionMode.Multiple) {
            ((HashSet) keys).clear();
        } else {
            counter = -1;
        }
        for (SwipeLayout layout : (HashSet<SwipeLayout>) store) {
            layout.close(true, true);
        }
    }

    public void buildMonths(Long endSeconds) {
        this.source = endSeconds;
        Calendar end = new GregorianCalendar();
        end.setTimeZone((TimeZone) keys);
        // endSeconds is in seconds, and a null argument fails here on unboxing.
        end.setTimeInMillis(endSeconds * 1000L);
        // store must already hold the start calendar and keys the time zone. The loop walks a
        // clone, so start itself is not changed.
        Calendar start = (GregorianCalendar) this.store;
        Calendar day = (Calendar) start.clone();
        values = new ArrayList<>();
        counter = 0;
        int month = start.get(Calendar.MONTH);
        SlotNode node = new SlotNode();
        SlotNode previous = null;
        Calendar current = start;
        int offset = 0;
        // Walk day by day (at most 300 days) and close a month node whenever the month changes or the end is passed
        for (int i = 0; i < 300; i++) {
            boolean pastEnd = day.getTimeInMillis() > end.getTimeInMillis();
            if (day.get(Calendar.MONTH) != month || pastEnd) {
                if (previous == null) {
                    // Example: with a start on 30 January, January gets 31 - 30 + 1 = 2 slots from
                    // 0, and February (non-leap) gets its full 28 from 2. The month being walked
                    // when the end is passed also gets its full length, so March gets 31 from 30.
                    node.duration = current.getActualMaximum(Calendar.DAY_OF_MONTH) - start.get(Calendar.DAY_OF_MONTH) + 1;
                } else {
                    node.duration = current.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
                node.start = offset;
                offset += node.duration;
                if (previous != null) {
                    previous.next = node;
                    node.prev = previous;
                }
                month = day.get(Calendar.MONTH);
                // The label comes from current, the last day walked in the closed month, because
                // day has already moved on.
                node.label = current.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
                ((ArrayList) values).add(node);
                SlotNode nextNode = new SlotNode();
                previous = node;
                node = nextNode;
            }
            if (pastEnd) {
                break;
            }
            counter++;
            current = (Calendar) day.clone();
            // GregorianCalendar is lenient by default, so day 32 rolls over to the first day of
            // the next month.
            day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) + 1);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return "pos =" + Arrays.toString((double[]) keys) + " period=" + Arrays.toString((float[]) values);
            default:
                return super.toString();
        }
    }
}
