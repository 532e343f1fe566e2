/*
 * Shows a bottom-anchored filter sheet that covers 80% of the screen height, hosts a
 * FilterListFragment and tells the user how many results match. Its opener must set filterData,
 * and usually tagGroups, module and keyword, before the view is created, because onViewCreated
 * reads them to fill the header, count the results and build the child fragment. On first creation
 * it copies the tag sections so Cancel can restore them, while Go applies the live sections
 * through FilterActionListener.
 */
package app.callback;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

import app.feed.TagGroup;

import com.devspark.robototextview.widget.RobotoButton;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.BradaLorModule;
import com.albelix.myfitapplib.App;
import com.albelix.bradaLor.modal.TagGroupSection;

import java.util.ArrayList;
import java.util.Iterator;

public class FilterBottomSheet extends DialogFragment {

    public RobotoButton cancelButton;
    /**
     * Must be set before the view is created: its title fills the header and its videos list gives
     * the result count.
     */
    public TagGroup filterData;
    public RobotoButton goButton;
    /**
     * Passed to the child list fragment; it starts out empty when the opener sets none.
     */
    public String keyword = "";
    public BradaLorModule module;
    /**
     * Number of matching results shown in infoView, taken from filterData's video list when the
     * view is created.
     */
    public int resultCount;
    public TextView titleView;
    /**
     * Copies of tagGroups taken on first creation; Cancel gives these back to the activity. It
     * stays null when tagGroups was null.
     */
    public ArrayList<TagGroupSection> tagGroupCopies;
    public TextView infoView;
    /**
     * The live sections, which the child list fragment shares and edits and Go hands to the
     * activity.
     */
    public ArrayList<TagGroupSection> tagGroups;

    @Override
    public final void onResume() {
        Window window = this.getDialog().getWindow();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(point);
        // Height is 80% of the display height, truncated; a 2,000 px display gives a 1,600 px
        // sheet.
        int height = (int) ((point.y * 0.8));
        // -1 is MATCH_PARENT for the width, and gravity 80 is Gravity.BOTTOM, so the sheet spans
        // the full width at the screen's foot.
        window.setLayout(-1, height);
        window.setGravity(80);
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((View) this.getView().getParent()).setBackgroundColor(0);
    }

    public final void updateResultText() {
        String str;
        int count = this.resultCount;
        // Counts above 1 use the plural string and exactly 1 the singular; zero or a negative
        // count shows the no-results label instead of a number.
        if (count > 0) {
            Object[] formatArgs = {Integer.valueOf(count)};
            int stringId;
            if (this.resultCount > 1) {
                stringId = com.albelix.abbeycroftleisure.R.string.found_n_items;
            } else {
                stringId = com.albelix.abbeycroftleisure.R.string.found_n_item;
            }
            // The count is formatted into the chosen resource string, so 3 fills found_n_items
            // with 3.
            str = String.format(App.instance.getString(stringId), formatArgs);
        } else {
            str = App.instance.getString(com.albelix.abbeycroftleisure.R.string.search_no_results_title_label);
        }
        this.infoView.setText(str);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(com.albelix.abbeycroftleisure.R.layout.filter_bottom_sheet_model, parent, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Recreated by the framework (a rotation, a restored process), the sheet has lost the fields
        // its opener set, so it closes.
        if (this.filterData == null) {
            dismiss();
            return;
        }
        // Taken before the views are bound, because updateResultText at the end reads it.
        this.resultCount = this.filterData.videos.size();
        this.cancelButton = (RobotoButton) view.findViewById(com.albelix.abbeycroftleisure.R.id.cancel_button);
        this.goButton = (RobotoButton) view.findViewById(com.albelix.abbeycroftleisure.R.id.go_button);
        this.titleView = (TextView) view.findViewById(com.albelix.abbeycroftleisure.R.id.titleTxtView);
        this.infoView = (TextView) view.findViewById(com.albelix.abbeycroftleisure.R.id.infoTxtView);
        ((LinearLayout) view.findViewById(com.albelix.abbeycroftleisure.R.id.headerView)).setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        this.cancelButton.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        this.goButton.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        this.titleView.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        this.infoView.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
        this.titleView.setText(this.filterData.title);
        this.cancelButton.setOnClickListener(new FilterActionListener(this, 0));
        this.goButton.setOnClickListener(new FilterActionListener(this, 1));
        // Only on first creation are the copies taken and the child fragment added; a restored
        // state already holds the child fragment, and a second add would duplicate it.
        if (savedInstanceState == null) {
            // Keep copies of the current sections so that cancelling can restore them
            if (this.tagGroups != null) {
                this.tagGroupCopies = new ArrayList<>();
                Iterator<TagGroupSection> iterator = this.tagGroups.iterator();
                while (iterator.hasNext()) {
                    // Each section is copied with copy(), so edits to tagGroups in the sheet do
                    // not reach the copies that Cancel restores.
                    this.tagGroupCopies.add((TagGroupSection) iterator.next().copy());
                }
            }
            FilterListFragment filterFragment = FilterListFragment.newInstance(this.module, this.keyword);
            filterFragment.menuReady = false;
            filterFragment.filterModel = this.filterData;
            // The child gets the same list as tagGroups, not a copy, so its edits are what Go
            // applies.
            filterFragment.filterItems = this.tagGroups;
            filterFragment.bottomSheet = this;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(com.albelix.abbeycroftleisure.R.id.filter_content_fragment, filterFragment, null);
            transaction.commit();
        }
        // Runs on every path that gets this far, whether or not the child fragment was added.
        updateResultText();
    }
}
