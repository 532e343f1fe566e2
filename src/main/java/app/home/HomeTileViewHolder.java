/*
 * Holds one home tile's image view and sends every touch on the tile view to a gesture detector
 * driven by a SwipeGestureListener bound to this holder. When a touch ends or is cancelled while
 * pressed is set, it clears pressed, turns user paging back on for the banner pager held by the
 * owning adapter, and restarts the banner's auto-scroll. onTouch returns true for every event, so
 * the tile view consumes the whole touch stream.
 */
package app.home;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import adapters.ItemAdapter;

import app.swipe.SwipeGestureListener;

import com.albelix.abbeycroftleisure.R;
import com.albelix.home.HomeTile;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeTileViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final ImageView image;
    public HomeTile tile;
    public boolean pressed = false;
    public final ItemAdapter owner;

    public HomeTileViewHolder(ItemAdapter owner, View view) {
        super(view);
        this.owner = owner;
        image = (ImageView) view.findViewById(R.id.image);
        view.setOnTouchListener(this);
        gestureDetector = new GestureDetector(owner.context, new SwipeGestureListener(this, 1));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // When a press on the tile ends, hand paging back to the banner.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && pressed) {
            pressed = false;
            // owner.extra is cast to BannerView; when it is null only pressed is reset, and a null
            // pager still lets auto-scroll restart.
            BannerView pagerView = (BannerView) owner.extra;
            if (pagerView != null) {
                ViewPager2 pager = pagerView.viewPager;
                if (pager != null) {
                    pager.setUserInputEnabled(true);
                }
                pagerView.startAutoScroll();
            }
        }
        // Returning true on ACTION_DOWN is what makes the view keep receiving the later move, up
        // and cancel events of the same gesture.
        return true;
    }
}
