package navigation;

/**
 * Declares no methods; it only marks a navigation menu holder (extended by the bottom-navigation one).
 */
public interface NavigationMenuHolder {
}
