/*
 * Keeps a date or month strip in step with a ViewPager, with kind choosing the activity type that
 * target is cast to. Kind 0 and the default kind mark the selected page in the strip's adapter,
 * scroll the strip to it and store the index on the activity. Kind 1 shows the banner for the
 * chosen day.
 */
package app.dispatch;

import app.config.AppConfig;
import com.albelix.courses.CoursesListActivity;
import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.mfClass.MFActivityScheduleList;
import app.map.binder.BaseActivity;

public final class PageChangeDispatcher implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final BaseActivity target;
    public final int kind;

    public PageChangeDispatcher(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
        switch (kind) {
            case 0:
            case 1:
                return;
            default:
                MFActivityScheduleList activity = (MFActivityScheduleList) target;
                int index = MFActivityScheduleList.DEFAULT_INDEX;
                activity.getClass();
                return;
        }
    }

    @Override
    public final void onPageScrolled(int state, float offset, int positionOffset) {
        int index = this.kind;
    }

    @Override
    public final void onPageSelected(int index) {
        switch (kind) {
            case 0:
                LegendSlotPickerActivity activity = (LegendSlotPickerActivity) target;
                // notifyDataSetChanged redraws the strip, so the highlight moves to the new page.
                activity.adapter.selectedIndex = index;
                activity.adapter.notifyDataSetChanged();
                activity.monthRecyclerView.scrollToPosition(index);
                activity.selectedIndex = index;
                return;
            case 1:
                ((CoursesListActivity) target).showBannerForDay(index);
                return;
            default:
                MFActivityScheduleList activity2 = (MFActivityScheduleList) target;
                // A non-empty search query is pushed again to AppConfig's stateSubject on each
                // page change, before the strip is updated.
                if (activity2.searchQuery.length() > 0) {
                    AppConfig.getInstance().stateSubject.onNext(activity2.searchQuery);
                }
                activity2.dateStripAdapter.selectedIndex = index;
                activity2.dateStripAdapter.notifyDataSetChanged();
                activity2.dateScrollView.scrollToPosition(index);
                activity2.selectedIndex = index;
                return;
        }
    }
}
