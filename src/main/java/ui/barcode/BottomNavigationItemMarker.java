/*
 * Marker type for bottom navigation items, adding no members.
 */
package ui.barcode;

import navigation.NavigationItemMarker;

public interface BottomNavigationItemMarker extends NavigationItemMarker{}
