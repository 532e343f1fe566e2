package navigation;

/**
 * Declares no methods; it only marks a navigation item (extended by the bottom-navigation one).
 */
public interface NavigationItemMarker {
}
