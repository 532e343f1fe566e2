package tasks;

import app.home.BannerView;

/**
 * Posted by a BannerView every intervalMs: moves the banner pager on by one page and queues the
 * next move while the banner keeps running.
 */
public final class AutoScrollRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public AutoScrollRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        BannerView banner = (BannerView) owner;
        if (!banner.running) {
            return;
        }
        // A paused banner or one with a single page stays put but keeps its timer.
        if (!banner.suspended && banner.pagerAdapter != null && banner.pagerAdapter.getItemCount() > 1) {
            banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1, true);
        }
        banner.handler.postDelayed(this, banner.intervalMs);
    }
}
