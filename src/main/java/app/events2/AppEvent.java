package app.events2;

/**
 * One-off UI effect emitted by the cart view model and turned into dialogs, navigation and
 * launches by the screen's effect handler.
 */
public abstract class AppEvent {
}
