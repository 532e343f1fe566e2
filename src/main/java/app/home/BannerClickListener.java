package app.home;

/**
 * Callback for when a banner tile is clicked.
 */
public interface BannerClickListener {
}
