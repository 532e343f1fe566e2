/*
 * Gesture callbacks for two kinds of target, chosen by the type given to the constructor. With
 * type 0, the target is a SwipeLayout: double taps are consumed, and a single tap on the surface
 * closes the layout when click-to-close is on. Otherwise the target is treated as a
 * HomeTileViewHolder. For type 1, a long press stops the holder's banner from scrolling and paging
 * and marks the holder pressed. For any type other than 0, a single tap opens the tile's linked
 * module only while the holder is not pressed.
 */
package app.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager2.widget.ViewPager2;

import app.home.BannerClickListener;
import app.home.BannerView;
import app.home.BaseFragment;
import app.home.HomeTileViewHolder;

import com.albelix.home.HomeTile;
import com.daimajia.swipe.SwipeLayout;

import java.lang.reflect.Method;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * onDoubleTap acts only for 0, onLongPress only for 1, and onSingleTapUp treats every value
     * other than 0 as the holder case.
     */
    public final int type;

    public final Object target;

    public SwipeGestureListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTap(MotionEvent e) {
        switch (this.type) {
            case 0:
                // getClass fails if the target is null. Otherwise the double tap is consumed with
                // no effect on the layout.
                SwipeLayout swipeLayout = (SwipeLayout) this.target;
                // (the library's SwipeLayout is a Java class with no companion object to read here)
                // only a null check on the target remains here
                swipeLayout.getClass();
                return true;
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent e) {
        switch (this.type) {
            case 1:
                HomeTileViewHolder holder = (HomeTileViewHolder) this.target;
                // The banner is read from holder.owner.extra. When it is null nothing changes, not
                // even the pressed flag.
                BannerView banner = (BannerView) holder.owner.extra;
                if (banner != null) {
                    // Clearing running and removing the queued autoScrollRunnable stops automatic
                    // page turns. Disabling user input on the ViewPager2 also stops swiping.
                    banner.running = false;
                    banner.handler.removeCallbacks(banner.autoScrollRunnable);
                    ViewPager2 viewPager2 = banner.viewPager;
                    if (viewPager2 != null) {
                        viewPager2.setUserInputEnabled(false);
                    }
                    // While pressed is true, onSingleTapUp skips the click, so a long press does
                    // not also open the tile.
                    holder.pressed = true;
                }
                return;
            default:
                super.onLongPress(e);
                return;
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent e) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                SwipeLayout swipeLayout = (SwipeLayout) obj;
                boolean touchOnSurface;
                try {
                    // isTouchOnSurface is private in the library, so it is reached by reflection.
                    Method isTouchOnSurface = SwipeLayout.class.getDeclaredMethod("isTouchOnSurface", MotionEvent.class);
                    isTouchOnSurface.setAccessible(true);
                    // If the lookup or the call fails, touchOnSurface is false and the layout
                    // stays open.
                    touchOnSurface = (Boolean) isTouchOnSurface.invoke(swipeLayout, e);
                } catch (ReflectiveOperationException ex) {
                    touchOnSurface = false;
                }
                if (swipeLayout.isClickToClose() && touchOnSurface) {
                    swipeLayout.close(true, true);
                }
                // The layout closes only when click-to-close is on and the tap landed on the
                // surface. The result comes from SimpleOnGestureListener, which returns false, so
                // the tap is not consumed.
                return super.onSingleTapUp(e);
            default:
                HomeTileViewHolder holder = (HomeTileViewHolder) obj;
                if (!holder.pressed) {
                    // The click goes through holder.owner.currency, then its d field as a
                    // BannerView, then that banner's bannerClickListener, whose d field is the
                    // BaseFragment. A null callback or listener ends the tap with no action.
                    androidx.activity.compose.b_2 clickCallback = (androidx.activity.compose.b_2) holder.owner.currency;
                    if (clickCallback != null) {
                        HomeTile homeTile = holder.tile;
                        BannerClickListener bannerClickListener = ((BannerView) clickCallback.d).bannerClickListener;
                        if (bannerClickListener != null) {
                            BaseFragment baseFragment = (BaseFragment) ((androidx.activity.compose.b_2) bannerClickListener).d;
                            baseFragment.getClass();
                            // The module opens only for a non-null tile that has a linked module.
                            if (homeTile != null && homeTile.getLinkedModule() != null) {
                                baseFragment.openTileModule(homeTile);
                            }
                        }
                    }
                }
                // Returns true even when nothing opened, so the tap is always consumed for
                // holders.
                return true;
        }
    }
}
