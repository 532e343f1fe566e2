package app.selection;

import selectionstate.SelectionState;

import java.util.HashSet;

import selectionmode.SelectionMode;

import recycler.RefreshableBase;

/**
 * Selection base that starts in single mode with nothing selected, index -1.
 */
public abstract class SelectionBase extends RefreshableBase {

//////////////////////////////
// Properties
//////////////////////////////

    public final SelectionState state;

//////////////////////////////
// Lifecycle
//////////////////////////////

    public SelectionBase() {
        this.state = new SelectionState(0);
        state.mode = SelectionMode.Single;
        // -1 marks "no selection" in single mode; deselect resets to it.
        state.index = -1;
        state.selectedItems = new HashSet<Integer>();
        state.secondarySet = new HashSet<Integer>();
        state.owner = this;
    }

//////////////////////////////
// Domain
//////////////////////////////

    /**
     * Remove the item at 'index' from the selection pool
     * @param index
     */
    public final void deselect(int index) {
        final SelectionState state = this.state;
        // In multiple mode only the set changes; index is left untouched.
        if ((SelectionMode)(state.mode) == SelectionMode.Multiple) {
            ((HashSet)state.selectedItems).remove(index);
        } else {
            // In single mode, deselecting an index other than the current one changes nothing, but
            // still refreshes.
            if (state.index == index) {
                state.index = -1;
            }
        }

        RefreshableBase owner = (SelectionBase) state.owner;
        if (owner != null) {
            owner.refresh();
        }
    }
}
