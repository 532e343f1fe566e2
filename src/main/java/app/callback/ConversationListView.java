/*
 * Wraps one DateFormatter so it can be passed around as a single final reference.
 */
package app.callback;

/**
 * Holds the DateFormatter screen whose list loads ResultRunnable kinds 18 and 19 deliver.
 */
public final class ConversationListView {
    public final DateFormatter fragment;

    public ConversationListView(DateFormatter fragment) {
        this.fragment = fragment;
    }
}
