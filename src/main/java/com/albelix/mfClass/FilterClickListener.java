/*
 * Handles the three controls of FilterDialogFragment, chosen by mode: 0 is the apply button, 1 the
 * close icon and 2 the clear-all text, as wired in its onCreateView. It reads and changes the
 * fragment's public filter state directly and hands results to the parent through the fragment's
 * callback.
 */
package com.albelix.mfClass;

import android.view.View;

import app.billing.PriceFormatter;

import java.util.ArrayList;

public final class FilterClickListener implements View.OnClickListener {
    public final int mode;
    public final FilterDialogFragment owner;

    public FilterClickListener(FilterDialogFragment filterDialogFragment, int i) {
        mode = i;
        owner = filterDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FilterDialogFragment filterDialogFragment = this.owner;
                // If filters were applied before but no tag is selected now, filteredItems is
                // emptied so the parent receives an empty selection together with the full list.
                if (filterDialogFragment.filtersApplied && !filterDialogFragment.filterActive) {
                    filterDialogFragment.filteredItems.clear();
                }
                ((ScheduleListFragment) filterDialogFragment.callback).applyFilter(filterDialogFragment.filteredItems, filterDialogFragment.allItems);
                filterDialogFragment.dismiss();
                break;
            case 1:
                this.owner.dismiss();
                break;
            default:
                FilterDialogFragment filterDialogFragment2 = this.owner;
                boolean z = filterDialogFragment2.filtersApplied;
                // Clear-all does nothing unless a tag is selected or filters were already applied,
                // since there is otherwise nothing to reset.
                if (filterDialogFragment2.filterActive || z) {
                    filterDialogFragment2.activeFilters.clear();
                    ArrayList arrayList = filterDialogFragment2.allItems;
                    arrayList.forEach(new PriceFormatter(7));
                    filterDialogFragment2.filteredItems.clear();
                    // When the parent already had filters applied, the cleared state is pushed to
                    // it at once and the sheet closes. Otherwise the sheet stays open, and
                    // applyFilters recomputes the count and button before the list redraws.
                    if (z) {
                        ((ScheduleListFragment) filterDialogFragment2.callback).applyFilter(filterDialogFragment2.filteredItems, arrayList);
                        filterDialogFragment2.dismiss();
                    } else {
                        filterDialogFragment2.applyFilters();
                        filterDialogFragment2.filterAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
