/*
 * Lets callers select a list item by position without knowing the fragment's concrete class.
 */
package api.client;

/** A list screen that can select one of its items by position. */
public interface ScheduleListFragment {
    void selectItem(int position);
}
