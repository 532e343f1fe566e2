package dialogs;

/**
 * Marks what a dialog button dismisses its dialog for; a listener built from one always dismisses.
 */
public interface DismissSource {
}
