/*
 * Handles a dialog button press by the integer kind fixed at construction: kinds 0 to 19 do
 * nothing, 20 to 23 cancel the dialog and 24 dismisses it. Negative kinds and kinds above 24 reach
 * the default branch and also do nothing. The DismissSource constructor ignores its argument and
 * always sets kind 24, so such a listener always dismisses. Cancelling differs from dismissing in
 * that DialogInterface.cancel also notifies any cancel listener set on the dialog before it
 * closes.
 */
package app.dispatch;

import android.content.DialogInterface;

import dialogs.DismissSource;

// Dialog button listener; kind selects cancel, dismiss or no action.
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Set once at construction. It alone decides the action in onClick.
     */
    public final int kind;
    public DialogButtonListener(int k) { kind = k; }

    private void firstNoOpClick(DialogInterface dialog, int which) { }
    private void secondNoOpClick(DialogInterface dialog, int which) { }
    private void thirdNoOpClick(DialogInterface dialog, int which) { }
    private void fourthNoOpClick(DialogInterface dialog, int which) { }
    private void fifthNoOpClick(DialogInterface dialog, int which) { }
    private void sixthNoOpClick(DialogInterface dialog, int which) { }
    private void seventhNoOpClick(DialogInterface dialog, int which) { }
    private void eighthNoOpClick(DialogInterface dialog, int which) { }
    private void ninthNoOpClick(DialogInterface dialog, int which) { }
    private void tenthNoOpClick(DialogInterface dialog, int which) { }
    private void eleventhNoOpClick(DialogInterface dialog, int which) { }
    private void twelfthNoOpClick(DialogInterface dialog, int which) { }
    private void thirteenthNoOpClick(DialogInterface dialog, int which) { }
    private void fourteenthNoOpClick(DialogInterface dialog, int which) { }
    private void fifteenthNoOpClick(DialogInterface dialog, int which) { }
    private void sixteenthNoOpClick(DialogInterface dialog, int which) { }
    private void seventeenthNoOpClick(DialogInterface dialog, int which) { }
    private void eighteenthNoOpClick(DialogInterface dialog, int which) { }
    private void nineteenthNoOpClick(DialogInterface dialog, int which) { }
    private void twentiethNoOpClick(DialogInterface dialog, int which) { }
    private void twentyFirstNoOpClick(DialogInterface dialog, int which) { }
    private void twentySecondNoOpClick(DialogInterface dialog, int which) { }
    private void twentyThirdNoOpClick(DialogInterface dialog, int which) { }
    private void twentyFourthNoOpClick(DialogInterface dialog, int which) { }
    private void twentyFifthNoOpClick(DialogInterface dialog, int which) { }

    /**
     * Only kind is switched on and which, the pressed button, is never read, so one listener acts
     * the same for every button of a dialog; for example, kind 22 cancels whether the positive or
     * the negative button was pressed.
     */
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // These twenty kinds ignore the click entirely and leave the dialog as it is.
            case 0: case 1: case 2: case 3: case 4:
            case 5: case 6: case 7: case 8: case 9:
            case 10: case 11: case 12: case 13: case 14:
            case 15: case 16: case 17: case 18: case 19:
                // no-op
                break;
            // Kind 20 has a branch of its own but does exactly what kinds 21 to 23 do.
            case 20:
                dialog.cancel();
                break;
            case 21:
            case 22:
            case 23:
                dialog.cancel();
                break;
            // Kind 24, the value the DismissSource constructor sets, closes the dialog without the
            // cancel notification.
            case 24:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    // Creates the dismiss variant.
    public DialogButtonListener(DismissSource source) { kind = 24; }
}
