/*
 * One scroll listener class serves several screens and picks its behaviour from kind. Kinds 0 to 2
 * enable a pull-to-refresh control only while their list is at its top; any other kind treats the
 * target as a ListPopupWindow. The target is cast separately in each branch, so the kind passed in
 * must match the target's type, or the cast throws ClassCastException.
 */
package com.albelix.courses;

import android.widget.AbsListView;
import android.widget.PopupWindow;

import app.activities.ActivityListFragment;
import app.activities.DetailScreen;

import androidx.appcompat.widget.ListPopupWindow;

public final class CourseScrollListener implements AbsListView.OnScrollListener{
    public final int kind;
    public final Object target;

    public CourseScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    private final void onScrollStart(AbsListView viewThis, int scrollState) {
    }

    private final void onScrollEnd(AbsListView viewThis, int scrollState) {
    }

    private final void onScrollIdle(AbsListView viewThis, int scrollState) {
    }

    private final void onScrollMoved(AbsListView view,int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Kinds 0 to 2 ignore scroll-state changes; only the popup branch reacts.
        switch(this.kind) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                ListPopupWindow controller = (ListPopupWindow)this.target;
                // When touch scrolling starts and the popup's input mode is not 2 with content
                // present, the popup is resized at once: input mode 2 (not needed) and shown again.
                if (scrollState == 1 && controller.getInputMethodMode() != 2 && controller.isShowing()) {
                    controller.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                    controller.show();
                }
                break;
        }
    }

    @Override
    public void onScroll( AbsListView  viewThis, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        switch(this.kind) {
            case 0: {
            CourseListFragment fragment = (CourseListFragment) this.target;
            // The first child's top goes negative once row 0 is partly scrolled off, so refresh is
            // enabled only when row 0 is fully visible. For example, firstVisibleItem 0 with top
            // -12 disables it, and firstVisibleItem 0 with top 0 enables it. A missing or
            // childless list counts as top 0.
            int top = ((fragment.listView == null) || (fragment.listView.getChildCount() == 0)) ? 0 : fragment.listView.getChildAt(0).getTop();
            CoursesListActivity activity = (CoursesListActivity) fragment.getActivity();
            activity.swipeRefresh.setEnabled((firstVisibleItem == 0) && (top >= 0));
        }break;
         case 1:
        {ActivityListFragment fragment = (ActivityListFragment) this.target;
            // Kinds 1 and 2 check only the first visible index, so a partly scrolled-off first row
            // still allows refresh.
            if (firstVisibleItem == 0) {
                fragment.swipeRefresh.setEnabled(true);
            } else {
                fragment.swipeRefresh.setEnabled(false);
            }
            }
            break;
            case 2:
            {DetailScreen detailScreen = (DetailScreen) this.target;
            if (firstVisibleItem == 0) {
                detailScreen.swipeRefresh.setEnabled(true);
            } else {
                detailScreen.swipeRefresh.setEnabled(false);
            }
        }
        break;
        }
    }
}
