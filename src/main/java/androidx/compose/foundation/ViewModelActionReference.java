/*
 * Lets a screen pass a view model method as a plain one-argument function. invoke casts the
 * receiver kept by FunctionReferenceImpl, and the argument, to the types of the chosen action.
 */
package androidx.compose.foundation;

import com.albelix.mfmodules.presentation.viewmodel.NotificationSettingsViewModel;
import com.albelix.v2.raldelor.viewmodel.Gender;
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel;

import app.pushsettings.PushSettingsOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound function reference to a one-argument view model action, remembered by screens as their
 * callback. kind picks the action: 4 selects a push settings option, 16 sets the lead form's
 * gender; any other kind does nothing.
 */
public final class ViewModelActionReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public ViewModelActionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        // The receiver and argument must match the action's types, or the casts throw
        // ClassCastException. Every call returns Unit, as Function1 requires.
        switch (this.kind) {
            case 4:
                ((NotificationSettingsViewModel) this.receiver).onOptionSelected((PushSettingsOption) argument);
                break;
            case 16:
                ((WelvaNorLeadViewModel) this.receiver).setGender((Gender) argument);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
