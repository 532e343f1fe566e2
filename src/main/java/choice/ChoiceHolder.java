package choice;

/**
 * Holds a single-choice list's state: the confirmed selection and the choice still pending
 * (-1 for none). DialogOkListener kind 15 moves the clicked index into selectedChoice.
 */
public final class ChoiceHolder {
    public int selectedChoice;
    public int pendingChoice = -1;
}
