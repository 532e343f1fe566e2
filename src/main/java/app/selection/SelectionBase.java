/*
 * An adapter base that keeps its selection state in a CalendarMonths object. It starts in
 * single-selection mode with nothing selected and two empty integer sets.
 */
package app.selection;

import app.swipe2.CalendarMonths;

import java.util.HashSet;

import mode.SelectionMode;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectionBase extends RecyclerView.Adapter {

//////////////////////////////
// Properties
//////////////////////////////

    public final CalendarMonths state;

//////////////////////////////
// Lifecycle
//////////////////////////////

    public SelectionBase() {
        this.state = new CalendarMonths(0);
        state.values = SelectionMode.Single;
        // -1 means no item is selected in single mode.
        state.counter = -1;
        state.keys = new HashSet<Integer>();
        state.store = new HashSet<Integer>();
        // source points back at this adapter so deselect can refresh it.
        state.source = this;
    }

//////////////////////////////
// Domain
//////////////////////////////

    /**
     * Remove the item at 'index' from the selection pool
     * @param index
     */
    public final void deselect(int index) {
        final CalendarMonths state = this.state;
        // In multiple mode the index is removed from the keys set. In single mode the selection is
        // cleared only if that index is the selected one: a counter of 3 with index 5 leaves 3
        // selected.
        if ((SelectionMode)(state.values) == SelectionMode.Multiple) {
            ((HashSet)state.keys).remove(index);
        } else {
            if (state.counter == index) {
                state.counter = -1;
            }
        }

        RecyclerView.Adapter owner = (SelectionBase) state.source;
        if (owner != null) {
            // The whole list is refreshed even when nothing was removed.
            owner.notifyDataSetChanged();
        }
    }
}
