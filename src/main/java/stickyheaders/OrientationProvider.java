/*
 * Both readers go through getLinearLayoutManager, which accepts LinearLayoutManager and its
 * subclasses. Any other layout manager, or none, fails the instanceof test and throws
 * IllegalStateException. The class keeps no state, so values are read fresh on each call.
 */
package stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads the scroll direction and reverse flag of a list laid out by a LinearLayoutManager, which
 * the sticky headers need to know where a section starts.
 */
public final class OrientationProvider {

    public static int getOrientation(RecyclerView recyclerView) {
        return getLinearLayoutManager(recyclerView).getOrientation();
    }

    public static boolean isReverseLayout(RecyclerView recyclerView) {
        // When this flag is set, sections are walked from the last adapter position.
        return getLinearLayoutManager(recyclerView).getReverseLayout();
    }

    private static LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        }
        throw new IllegalStateException("Sticky headers only support LinearLayoutManager");
    }
}
