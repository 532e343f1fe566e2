/*
 * Handles the two buttons of FilterBottomSheet, which builds kind 0 for Cancel and kind 1 for Go.
 * Each click gives the host TagListActivity a tag-section list, refreshes its filter button, shows
 * progress, reloads its tag items and dismisses the sheet. Cancel hands back the copies taken when
 * the sheet opened, and Go hands over the edited sections.
 */
package app.callback;

import android.view.View;

import com.albelix.bradaLor.TagListActivity;

public final class FilterActionListener implements View.OnClickListener {

    public final int kind;
    public final FilterBottomSheet owner;

    public FilterActionListener(FilterBottomSheet filterBottomSheet, int kind) {
        this.kind = kind;
        this.owner = filterBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FilterBottomSheet filterBottomSheet = this.owner;
                TagListActivity tagListActivity = (TagListActivity) filterBottomSheet.getActivity();
                // Cancel restores the section copies taken when the sheet opened, discarding edits
                // made in the sheet.
                tagListActivity.tagGroupSections = filterBottomSheet.tagGroupCopies;
                tagListActivity.updateFilterButton();
                tagListActivity.showProgress();
                tagListActivity.fetchTagItems();
                ((TagListActivity) filterBottomSheet.getActivity()).bindPlayItem();
                ((TagListActivity) filterBottomSheet.getActivity()).updateFilterButton();
                filterBottomSheet.dismiss();
                return;
            default:
                FilterBottomSheet filterBottomSheet2 = this.owner;
                TagListActivity tagListActivity2 = (TagListActivity) filterBottomSheet2.getActivity();
                // Any kind other than 0 applies the sections as edited in the sheet, so the new
                // filter is used for the reload.
                tagListActivity2.tagGroupSections = filterBottomSheet2.tagGroups;
                tagListActivity2.updateFilterButton();
                tagListActivity2.showProgress();
                tagListActivity2.fetchTagItems();
                filterBottomSheet2.dismiss();
                return;
        }
    }
}
