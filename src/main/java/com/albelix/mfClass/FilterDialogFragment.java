/*
 * Bottom sheet where the user picks filter tags, grouped in sections, and sees a live count of
 * matching schedule items. allItems holds the MFFilterSection list shown by filterAdapter, and
 * scheduleItems holds the MFScheduleItem entries being filtered. applyFilters gathers the selected
 * tags into activeFilters, matches items by type, and stores the result in filteredItems and
 * resultCount. updateFilterButton then sets the apply button's label and state.
 * FilterClickListener acts on apply, close and clear-all, and passes results to the parent
 * fragment through callback. context, allItems and scheduleItems are read in onCreateView, so they
 * must be set before the view is built.
 */
package com.albelix.mfClass;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OfferMatcher;
import app.dispatch.BookingPredicate;
import app.dispatch.BottomSheetExpandListener;
import app.dispatch.FieldMapper;
import app.dispatch.ObjectFactory;
import app.playlist.SectionedListAdapter;
import com.albelix.abbeycroftleisure.R;
import com.albelix.mfClass.model.FilterOption;
import com.albelix.mfClass.model.FilterTag;
import com.albelix.mfClass.model.FilterType;
import com.albelix.mfClass.model.MFFilterSection;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.myfitapplib.App;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.stream.Collectors;

public final class FilterDialogFragment extends BottomSheetDialogFragment {
    /**
     * Filter sections whose tags carry the selection flags; applyFilters reads selections from
     * here, not from the adapter.
     */
    public ArrayList allItems;
    public ArrayList filteredItems;
    public Context context;
    /**
     * True once any tag is selected. updateFilterButton only ever sets it to true; applyFilters
     * recomputes it both ways.
     */
    public boolean filterActive;
    /**
     * Set by the caller when the parent already shows filtered results; it changes how the apply
     * and clear-all actions behave.
     */
    public boolean filtersApplied;
    public ArrayList activeFilters = new ArrayList();
    public ArrayList scheduleItems;
    public Button applyButton;
    public SectionedListAdapter filterAdapter;
    public FilterListener callback;
    public TextView clearAllView;
    public ImageView closeView;
    public String lastDate;
    /**
     * Day-only pattern, so comparing two formatted values detects a change of calendar day and
     * ignores time of day.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public int resultCount;

    @Override
    public final void onPause() {
        super.onPause();
        Date date = new Date();
        // Stored so onResume can tell whether the day changed while the sheet was in the
        // background.
        this.lastDate = this.dateFormat.format(date);
    }

    @Override
    public final void onResume() {
        super.onResume();
        String strFormat = this.dateFormat.format(new Date());
        // lastDate is null until the first pause, so the first resume never dismisses.
        String str = this.lastDate;
        // Close the dialog once the day has changed since it was paused
        if (str != null && !str.isEmpty() && !strFormat.equals(this.lastDate)) {
            dismiss();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((View) getView().getParent()).setBackgroundColor(0);
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Sets filterActive if any tag in any section is selected. It then enables or disables the
     * apply button, sets its label and sets its visibility.
     */
    public final void updateFilterButton() {
        int i;
        ArrayList arrayList = this.scheduleItems;
        boolean z = this.filtersApplied;
        for (Object section : this.filterAdapter.items) {
            MFFilterSection mFFilterSection = (MFFilterSection) section;
            int i2 = 0;
            while (i2 < mFFilterSection.items.size()) {
                if (((FilterTag) mFFilterSection.items.get(i2)).getSelected()) {
                    this.filterActive = true;
                    // This break only leaves the loop over the current section; the remaining
                    // sections are still scanned.
                    break;
                }
                i2++;
            }
        }
        // resultCount comes from a list size and is never negative here, so in practice the button
        // is disabled exactly when the count is 0. For example, with 0 matches it shows the
        // no-results label.
        if (this.resultCount <= 0 && (!z || (i = this.resultCount) == 0)) {
            this.applyButton.setClickable(false);
            this.applyButton.setEnabled(false);
            this.applyButton.setText(App.getAppContext().getString(R.string.search_no_results_filter_label));
        } else {
            this.applyButton.setClickable(true);
            this.applyButton.setEnabled(true);
            if (this.filterActive) {
                // The plural string is used for counts above 1 and the singular for exactly 1. For
                // example, 3 matches use show_n_results and 1 match uses show_n_result.
                this.applyButton.setText(String.format(App.getAppContext().getString(this.resultCount > 1 ? R.string.show_n_results : R.string.show_n_result), Integer.valueOf(this.resultCount > 0 ? this.resultCount : arrayList.size())));
            } else {
                // With no tag selected, the label offers the whole schedule, counted from
                // scheduleItems.
                this.applyButton.setText(String.format(App.getAppContext().getString(R.string.show_all_event), Integer.valueOf(arrayList.size())));
            }
        }
        // 0 is VISIBLE and 8 is GONE, so the button appears only when a tag is selected or filters
        // were already applied.
        this.applyButton.setVisibility((this.filterActive || z) ? 0 : 8);
    }

    public final void applyFilters() {
        ArrayList arrayList = this.scheduleItems;
        // The adapter's list is a copy of allItems that holds the same section objects, so
        // selections made in the list are also visible through allItems below.
        this.filterActive = this.filterAdapter.items.stream().flatMap(new FieldMapper(3)).anyMatch(new BookingPredicate(16));
        // activeFilters is rebuilt from scratch on each call, pairing each selected tag with its
        // section's type.
        this.activeFilters.clear();
        Iterator it = this.allItems.iterator();
        while (it.hasNext()) {
            MFFilterSection mFFilterSection = (MFFilterSection) it.next();
            Iterator it2 = mFFilterSection.items.iterator();
            while (it2.hasNext()) {
                FilterTag filterTag = (FilterTag) it2.next();
                if (filterTag.getSelected()) {
                    this.activeFilters.add(new FilterOption(filterTag, mFFilterSection.type));
                }
            }
        }
        // There is one bucket per filter type, and each flag below records whether that type has
        // any active option.
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        Boolean bool = Boolean.FALSE;
        Boolean bool2 = bool;
        Boolean bool3 = bool2;
        Boolean bool4 = bool3;
        // Each schedule item is tested against each active option. An item that matches two
        // options of the same type lands in that bucket twice.
        for (Object obj : arrayList) {
            Iterator it3 = this.activeFilters.iterator();
            while (it3.hasNext()) {
                FilterOption filterOption = (FilterOption) it3.next();
                FilterType filterType = filterOption.filterType;
                String str = filterOption.title;
                if (filterType.equals(FilterType.EVENTTYPE)) {
                    bool = Boolean.TRUE;
                    if (((MFScheduleItem) obj).title != null && str.equals(((MFScheduleItem) obj).title)) {
                        arrayList2.add(obj);
                    }
                } else if (filterType.equals(FilterType.TRAINER)) {
                    bool2 = Boolean.TRUE;
                    if (((MFScheduleItem) obj).getLeader() != null && str.equals(((MFScheduleItem) obj).getLeader().getName())) {
                        arrayList3.add(obj);
                    }
                } else if (filterType.equals(FilterType.STATUS)) {
                    bool3 = Boolean.TRUE;
                    if (((MFScheduleItem) obj).getFilterStatus() != null && str.equals(((MFScheduleItem) obj).getFilterStatus())) {
                        arrayList4.add(obj);
                    }
                } else if (filterType.equals(FilterType.DURATION)) {
                    bool4 = Boolean.TRUE;
                    // Ranges are half-open. For example, min 30 and max 45 keep durations 30 and
                    // 44 but not 45. getDuration must not be null for any item while a duration
                    // filter is active.
                    if (filterOption.durationMin.intValue() <= ((MFScheduleItem) obj).getDuration().intValue() && filterOption.durationMax.intValue() > ((MFScheduleItem) obj).getDuration().intValue()) {
                        arrayList5.add(obj);
                    }
                }
            }
        }
        // A type with no active option falls back to the full schedule list so it does not narrow
        // the result. For example, with only a trainer selected, byEventType, byStatus and
        // byDuration are all scheduleItems.
        ArrayList byEventType = !bool.booleanValue() ? arrayList : arrayList2;
        ArrayList byTrainer = !bool2.booleanValue() ? arrayList : arrayList3;
        ArrayList byStatus = !bool3.booleanValue() ? arrayList : arrayList4;
        ArrayList byDuration = !bool4.booleanValue() ? arrayList : arrayList5;
        // Starts from the event-type list and keeps the items that pass the OfferMatcher
        // predicates built on the trainer, status and duration lists, collecting them into a new
        // list.
        ArrayList arrayList6 = (ArrayList) byEventType.stream().filter(new OfferMatcher(byTrainer, 2)).filter(new OfferMatcher(byStatus, 2)).filter(new OfferMatcher(byDuration, 2)).collect(Collectors.toCollection(new ObjectFactory(0)));
        this.filteredItems = arrayList6;
        this.resultCount = arrayList6.size();
        // The count is stored before this call because the button label depends on it.
        updateFilterButton();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(bundle);
        // The show listener is attached here, before the dialog is first displayed.
        dialogOnCreateDialog.setOnShowListener(new BottomSheetExpandListener(2));
        return dialogOnCreateDialog;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.mf_filter_fragment, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(R.id.filter_recycler_view);
        recyclerView.setVisibility(0);
        // The adapter starts with an empty list so it is valid as soon as it is attached; the real
        // sections are set a few lines below.
        SectionedListAdapter newAdapter = new SectionedListAdapter(6);
        newAdapter.items = new ArrayList();
        this.filterAdapter = newAdapter;
        recyclerView.setAdapter(newAdapter);
        Context context = this.context;
        new LinearLayoutManager(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SectionedListAdapter sectionedListAdapter = this.filterAdapter;
        // This copies the list but not the sections, so toggling a tag through the adapter changes
        // the same objects held in allItems.
        sectionedListAdapter.items = new ArrayList(this.allItems);
        sectionedListAdapter.extra = context;
        // host gives the adapter a reference back to this fragment.
        sectionedListAdapter.host = this;
        sectionedListAdapter.notifyDataSetChanged();
        this.applyButton = (Button) viewInflate.findViewById(R.id.filter_apply_button);
        this.clearAllView = (TextView) viewInflate.findViewById(R.id.clearAll);
        this.closeView = (ImageView) viewInflate.findViewById(R.id.filter_close);
        // If tags are already selected when the view is built, the count and button are computed
        // at once so the first frame shows correct values.
        if (this.filterActive) {
            applyFilters();
        }
        this.applyButton.setOnClickListener(new FilterClickListener(this, 0));
        this.closeView.setOnClickListener(new FilterClickListener(this, 1));
        this.clearAllView.setOnClickListener(new FilterClickListener(this, 2));
        return viewInflate;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The parent fragment must implement FilterListener. If the cast fails the exception
            // is swallowed and callback stays unset.
            this.callback = (FilterListener) getParentFragment();
        } catch (Exception unused) {
        }
    }
}
