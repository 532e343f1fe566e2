/*
 * Long-click handler for a SwipeLayout used as a row inside an AdapterView. When the layout is
 * closed, the long click is passed on to the list's own long-press handling, so the row acts like
 * an ordinary item. Nothing is passed on if the layout is not closed, if its parent is not an
 * AdapterView, or if the row has no position. The click is always reported as handled.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.daimajia.swipe.SwipeLayout;

import java.lang.reflect.Method;

public final class SwipeLongClickListener implements View.OnLongClickListener {

    public final SwipeLayout layout;

    public SwipeLongClickListener(SwipeLayout swipeLayout) {
        this.layout = swipeLayout;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // (the library's SwipeLayout is a Java class with no companion object to read here)
        SwipeLayout swipeLayout = this.layout;
        // Any status other than Close skips the forwarding entirely.
        if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
            ViewParent parent = swipeLayout.getParent();
            if (parent instanceof AdapterView) {
                AdapterView adapterView = (AdapterView) parent;
                int positionForView = adapterView.getPositionForView(swipeLayout);
                // -1 is AdapterView.INVALID_POSITION, which is returned when the layout is not
                // found among the adapter's children. Such a row is ignored.
                if (positionForView != -1) {
                    long itemIdAtPosition = adapterView.getItemIdAtPosition(positionForView);
                    try {
                        Class intType = Integer.TYPE;
                        Class longType = Long.TYPE;
                        // performLongPress on AbsListView is not public, so it is looked up by
                        // reflection with the (View, int, long) signature and called with the
                        // row's position and item id. Its boolean result is not used.
                        Method declaredMethod = AbsListView.class.getDeclaredMethod("performLongPress", View.class, intType, longType);
                        declaredMethod.setAccessible(true);
                        Boolean result = (Boolean) declaredMethod.invoke(adapterView, swipeLayout, Integer.valueOf(positionForView), Long.valueOf(itemIdAtPosition));
                        result.booleanValue();
                    } catch (Exception e) {
                        // If reflection fails, for example when the parent is an AdapterView but
                        // not an AbsListView, the OnItemLongClickListener is called directly.
                        // Long-press haptic feedback (constant 0) plays only when that listener
                        // reports the click as handled.
                        e.printStackTrace();
                        boolean onItemLongClick = adapterView.getOnItemLongClickListener() != null ? adapterView.getOnItemLongClickListener().onItemLongClick(adapterView, swipeLayout, positionForView, itemIdAtPosition) : false;
                        if (onItemLongClick) {
                            adapterView.performHapticFeedback(0);
                        }
                    }
                }
            }
        }
        // Returning true in every case consumes the long click, even when nothing was forwarded.
        return true;
    }
}
