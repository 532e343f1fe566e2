/*
 * Lists the four item layouts the news list can cycle through, each with the id the adapter uses
 * as its view type, a name, and an icon value.
 */
package com.albelix.news;

public enum NewsLayout {
	LIST_VIEW(0, "LIST_VIEW", 2131231066), GRID_VIEW(1, "GRID_VIEW", 2131231065),
	CARD_VIEW(2, "CARD_VIEW", 2131231063), CARD_VIEW_OVERLAY(3, "CARD_VIEW_OVERLAY",
			2131231064);

	int icon;
	int id;
	String name;

	NewsLayout(int id, String name, int icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}
}
