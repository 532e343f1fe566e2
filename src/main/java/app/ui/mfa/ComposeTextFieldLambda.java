/*
 * Holds every argument of one MFATextField call so the call can be repeated when Compose re-runs
 * the enclosing scope. invoke takes the Composer and a changed value, rebuilds the flag words from
 * the stored ones, and calls MfaTextFieldKt.MFATextField_sZuiamk again with the same parameters.
 */
package app.ui.mfa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ComposeTextFieldLambda implements Function2 {
    /**
     * The fields follow MFATextField's parameters in call order and are fixed at construction, so
     * every repeat sees the values of the original call.
     */
    public final String text;
    public final Function1 onValueChange;
    public final String label;
    public final Modifier modifier;
    public final boolean enabled;
    public final String placeholder;
    public final String hint;
    public final int minLines;
    public final Function2 visualTransformation;
    public final boolean singleLine;
    public final boolean readOnly;
    public final Function0 keyboardOptions;
    public final int maxLines;
    public final int lines;
    public final Function1 onFocusChanged;
    /**
     * These two words of change flags and the word of default flags are passed on after the
     * adjustment in invoke.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public ComposeTextFieldLambda(String text, Function1 onValueChange, String label, Modifier modifier,
                                  boolean enabled, String placeholder, String hint, int minLines,
                                  Function2 visualTransformation, boolean singleLine, boolean readOnly,
                                  Function0 keyboardOptions, int maxLines, int lines,
                                  Function1 onFocusChanged, int changedFlags, int changedFlags2,
                                  int defaultFlags) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.placeholder = placeholder;
        this.hint = hint;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.keyboardOptions = keyboardOptions;
        this.maxLines = maxLines;
        this.lines = lines;
        this.onFocusChanged = onFocusChanged;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first word has its lowest bit forced on before updateChangedFlags, and the
        // second word goes through without it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        MfaTextFieldKt.MFATextField_sZuiamk(this.text, this.onValueChange, this.label, this.modifier, this.enabled, this.placeholder, this.hint, this.minLines, this.visualTransformation, this.singleLine, this.readOnly, this.keyboardOptions, this.maxLines, this.lines, this.onFocusChanged, composer, changed, changed2, this.defaultFlags);
        // Unit.INSTANCE fills the Function2 return value, since the text field draws itself
        // through the composer.
        return Unit.INSTANCE;
    }
}
