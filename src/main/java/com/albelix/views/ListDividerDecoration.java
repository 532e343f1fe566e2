package com.albelix.views;

/**
 * The divider between the rows of a bookings list; the same line as ItemDecoration.
 */
public class ListDividerDecoration extends ItemDecoration {
}
