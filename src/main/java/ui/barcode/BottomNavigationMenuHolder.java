/*
 * Marker type for bottom navigation menus, adding no members.
 */
package ui.barcode;

import navigation.NavigationMenuHolder;

public interface BottomNavigationMenuHolder extends NavigationMenuHolder {}
