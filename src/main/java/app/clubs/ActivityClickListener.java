/*
 * Handles clicks on several screens with one listener: the constructor stores a target object and
 * an integer kind, and onClick switches on kind, casts the target to the type that branch expects
 * and acts on it. Most branches finish an activity, two of them after setting RESULT_OK. Other
 * branches dismiss a date picker, open a delete-account sheet for a fragment, or call a static
 * handler on a view holder. Three branches drive Material text-field end-icon delegates through
 * reflection. Any kind outside 0 to 13 falls through to a back-press call on a ScreenActivity.
 */
package app.clubs;

import android.app.Activity;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import accounts.AccountsClickListener;
import accounts.AccountsFragment;
import accounts.DeleteAccountBottomSheet;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.albelix.accounts.AccountsActivity;
import com.albelix.clubs.ClubListActivity;
import com.albelix.inappMessage.InAppMessageActivity;
import com.albelix.notifications.NotificationsActivity;
import com.albelix.preference.DeveloperActivity;
import com.albelix.screen.ScreenActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.v2.preferences.PreferencesActivity;
import com.albelix.v2.userProfile.UserProfileActivity;
import com.albelix.v2.userProfile.view.AccountsAdapter;
import com.albelix.webview.ProfileWebViewActivity;

import webprofile.ProfileWebViewCompanion;

/**
 * Holds one target and kind pair per instance, fixed at construction; if the target is not the
 * type its branch casts to, the click throws ClassCastException.
 */
public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Values 0 to 13 pick specific branches; any other value, such as 14 or -1, reaches the
     * default branch.
     */
    public final int kind;
    public final Object target;
    @Override
    public final void onClick(final View view) {
        switch(kind){
            case 0:
                ClubListActivity activity = (ClubListActivity) target;
                int value = ClubListActivity.ZERO;
                activity.finish();
                break;
            case 1:
                InAppMessageActivity inAppMessageActivity = (InAppMessageActivity) target;
                InAppMessageActivity.Companion companion = InAppMessageActivity.Companion;
                // Records the dismissed-message analytics event with the flag true before finish()
                // is called.
                inAppMessageActivity.sendMessageEvent(AnalyticsEvent.PC_MESSAGE_DISMISSED,true);
                inAppMessageActivity.finish();
                break;
            case 2:
                MaterialDatePicker picker = (MaterialDatePicker) target;
                // This case ends once the picker has been dismissed.
                picker.dismiss();
                break;
            case 3:
                PreferencesActivity preferencesActivity = (PreferencesActivity) target;
                int defaultCode = PreferencesActivity.DEFAULT_CODE;
                preferencesActivity.finish();
                break;
            case 4:
                // Passes the work to the holder's static handler, so this listener keeps no state
                // for this kind.
                AccountsAdapter.MasterIdPromptViewHolder.handleClick((AccountsAdapter.MasterIdPromptViewHolder) target);
                break;
            case 5:
                AccountsActivity accountsActivity = (AccountsActivity) target;
                int initialTab = AccountsActivity.INITIAL_TAB;
                // RESULT_OK is set before finish() so the caller receives success instead of the
                // default cancelled result.
                accountsActivity.setResult(Activity.RESULT_OK);
                accountsActivity.finish();
                break;
            case 6:
                AccountsFragment accountsFragment = (AccountsFragment) target;
                // Gives the sheet an AccountsClickListener of kind 0 bound to the same fragment,
                // so the sheet's callback reaches this fragment.
                DeleteAccountBottomSheet deleteAccountBottomSheet = new DeleteAccountBottomSheet(new AccountsClickListener(accountsFragment,0));
                // Shown through the fragment's child fragment manager, so the sheet is attached
                // under this fragment.
                deleteAccountBottomSheet.show(accountsFragment.getChildFragmentManager(),deleteAccountBottomSheet.getTag());
                break;
            case 7:
                UserProfileActivity userProfileActivity = (UserProfileActivity) target;
                int requestCode = UserProfileActivity.REQUEST_CODE;
                // As in kind 5, RESULT_OK goes to the caller before the activity finishes.
                userProfileActivity.setResult(Activity.RESULT_OK);
                userProfileActivity.finish();
                break;
            case 8:
                ProfileWebViewActivity profileWebViewActivity = (ProfileWebViewActivity) target;
                ProfileWebViewCompanion companion8 = ProfileWebViewActivity.Companion;
                profileWebViewActivity.finish();
                break;
            case 9:
                NotificationsActivity notificationsActivity = (NotificationsActivity) target;
                int no_flags = NotificationsActivity.NO_FLAGS;
                notificationsActivity.finish();
                break;
            case 10:
                // Material's clear-text end icon delegate is package-private: its editText field
                // and refreshIconState are reached by reflection
                try {
                    Class clearTextDelegate = Class.forName("com.google.android.material.textfield.ClearTextEndIconDelegate");
                    java.lang.reflect.Field editTextField = clearTextDelegate.getDeclaredField("editText");
                    editTextField.setAccessible(true);
                    // The field is read from target, so target must be an instance of the delegate
                    // class; a null editText skips both the clear and the icon refresh.
                    EditText editText = (EditText) editTextField.get(target);
                    if (editText != null) {
                        Editable text = editText.getText();
                        if(text!=null) text.clear();
                        // getDeclaredMethod does not search superclasses, so the method is looked
                        // up on the direct superclass, which is where it is declared.
                        java.lang.reflect.Method refreshIconState = clearTextDelegate.getSuperclass().getDeclaredMethod("refreshIconState");
                        refreshIconState.setAccessible(true);
                        refreshIconState.invoke(target);
                    }
                } catch (ReflectiveOperationException e) {
                    // Any lookup, access or invocation failure is rethrown unchecked, so a
                    // mismatch with the Material library crashes the click.
                    throw new RuntimeException(e);
                }
                break;
            case 11:
                // Material's dropdown end icon delegate (package-private): its private
                // showHideDropdown is reached by reflection
                try {
                    java.lang.reflect.Method onIconClick = Class.forName("com.google.android.material.textfield.DropdownMenuEndIconDelegate").getDeclaredMethod("showHideDropdown");
                    onIconClick.setAccessible(true);
                    // Called with no arguments on target, so target must be an instance of the
                    // dropdown delegate class.
                    onIconClick.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                break;
            case 12:
                // Material's password toggle end icon delegate (package-private): its editText
                // field and refreshIconState are reached by reflection
                Class adapter;
                TextView textView;
                try {
                    adapter = Class.forName("com.google.android.material.textfield.PasswordToggleEndIconDelegate");
                    java.lang.reflect.Field editTextField = adapter.getDeclaredField("editText");
                    editTextField.setAccessible(true);
                    // Read as a TextView here; the cursor restore below casts the same object to
                    // EditText.
                    textView = (TextView) editTextField.get(target);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                if (textView != null) {
                    // The cursor end is saved before the transformation method is swapped, so it
                    // can be put back afterwards.
                    int cursorPosition = textView.getSelectionEnd();
                    // Toggles the masking: a masked field gets a null method and shows plain text,
                    // and any other field becomes masked.
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        textView.setTransformationMethod(null);
                    } else {
                        textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and in that case the
                    // cursor is not restored.
                    if (cursorPosition >= 0) {
                        ((EditText) textView).setSelection(cursorPosition);
                    }
                    try {
                        // Same superclass lookup as kind 10, done only after the toggle so the
                        // icon reflects the new masking.
                        java.lang.reflect.Method refreshIconState = adapter.getSuperclass().getDeclaredMethod("refreshIconState");
                        refreshIconState.setAccessible(true);
                        refreshIconState.invoke(target);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
                 break;

            case 13:
                DeveloperActivity developerActivity = (DeveloperActivity) target;
                int DEFAULT_VALUE = DeveloperActivity.DEFAULT_VALUE;
                developerActivity.finish();
                break;
            default:
                ScreenActivity.callSuperOnBackPressed((ScreenActivity) target);
                break;
        }
    }
    /**
     * Arguments are (target, kind), the reverse of ItemClickListener's (position, kind, owner)
     * order.
     */
    public ActivityClickListener(final Object object,int kind) {
        this.kind = kind;
        target = object;
    }
}
