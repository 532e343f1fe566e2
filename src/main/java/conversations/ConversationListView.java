/*
 * Lets callers reach a controller and ask it to update one position.
 */
package conversations;

/** A list view whose controller is told to update a position. */
public interface ConversationListView {
    ListController getListController();

    interface ListController {
        void update(int position);
    }
}
