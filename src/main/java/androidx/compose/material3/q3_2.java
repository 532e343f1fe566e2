/*
 * Renders one text string through the Text composable, choosing one of five fixed call shapes by
 * the index given at construction. Indices 0, 2 and 3 wrap the text in a modifier that clears and
 * replaces its semantics, each with its own remembered properties lambda. Index 1 and every other
 * value draw the text with no modifier. Each invocation returns Unit, so the object acts as a
 * two-argument composable body taking a Composer and change flags.
 */
package androidx.compose.material3;

import androidx.compose.foundation.text.a4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

public final class q3_2 implements kotlin.jvm.functions.Function2 {
    /**
     * Branch selector fixed at construction; any value outside 0 to 3 falls through to the default
     * branch.
     */
    public final int a;
    /**
     * Text passed unchanged to Text by every branch.
     */
    public final String d;

    public q3_2(String text, int caseIndex) {
        this.a = caseIndex;
        this.d = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The guard receives the lowest bit of the change flags and whether the low two
                // bits differ from 2; when it fails, the else branch calls U and no text is
                // emitted.
                if (((ComposerImpl) composer).S(changed & 1, (changed & 3) != 2)) {
                    // Read for its side effect only; the value is unused.
                    int runtimeFlag = a0_2.a;
                    String str = this.d;
                    Modifier.Companion modifier = Modifier.Companion;
                    // The slot's stored value is read first, and a new properties object is built
                    // and stored only when that value is the Composer's empty sentinel. Later
                    // recompositions at this position therefore reuse the same instance instead of
                    // allocating one per pass.
                    Object rememberedValue = ((ComposerImpl) composer).rememberedValue();
                    Object properties = rememberedValue;
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        a4_2 newProperties = new a4_2(23);
                        ((ComposerImpl) composer).updateRememberedValue(newProperties);
                        properties = newProperties;
                    }
                    // clearAndSetSemantics drops the semantics the Text would report for itself
                    // and applies only the remembered lambda, so the visible string and what
                    // accessibility services receive can differ.
                    TextKt.Text_Nvy7gAk(str, SemanticsModifierKt.clearAndSetSemantics(modifier, (kotlin.jvm.functions.Function1) properties), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (ComposerImpl) composer, 0, 0, 262140);
                    break;
                } else {
                    ((ComposerImpl) composer).U();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if (((ComposerImpl) composer2).S(changed2 & 1, (changed2 & 3) != 2)) {
                    // Read for its side effect only; the value is unused.
                    int runtimeFlag2 = a0_2.a;
                    // Plain branch: no modifier and no remembered state, so the string is emitted
                    // with the Text defaults and its own semantics.
                    TextKt.Text_Nvy7gAk(this.d, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (ComposerImpl) composer2, 0, 0, 262142);
                    break;
                } else {
                    ((ComposerImpl) composer2).U();
                    break;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if (((ComposerImpl) composer3).S(1 & changed3, (changed3 & 3) != 2)) {
                    // Read for its side effect only; the value is unused.
                    int runtimeFlag3 = a0_2.a;
                    String str2 = this.d;
                    Modifier.Companion modifier2 = Modifier.Companion;
                    Object rememberedValue2 = ((ComposerImpl) composer3).rememberedValue();
                    Object properties2 = rememberedValue2;
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Same remember shape as case 0, but the properties are a v5_2 built from
                        // 0; case 3 builds one from 1, and the two branches differ only in that
                        // argument.
                        v5_2 newProperties2 = new v5_2(0);
                        ((ComposerImpl) composer3).updateRememberedValue(newProperties2);
                        properties2 = newProperties2;
                    }
                    TextKt.Text_Nvy7gAk(str2, SemanticsModifierKt.clearAndSetSemantics(modifier2, (kotlin.jvm.functions.Function1) properties2), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (ComposerImpl) composer3, 0, 0, 262140);
                    break;
                } else {
                    ((ComposerImpl) composer3).U();
                    break;
                }
            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Number) obj2).intValue();
                if (((ComposerImpl) composer4).S(changed4 & 1, (changed4 & 3) != 2)) {
                    // Read for its side effect only; the value is unused.
                    int runtimeFlag4 = a0_2.a;
                    String str3 = this.d;
                    Modifier.Companion modifier3 = Modifier.Companion;
                    Object rememberedValue3 = ((ComposerImpl) composer4).rememberedValue();
                    Object properties3 = rememberedValue3;
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        v5_2 newProperties3 = new v5_2(1);
                        ((ComposerImpl) composer4).updateRememberedValue(newProperties3);
                        properties3 = newProperties3;
                    }
                    TextKt.Text_Nvy7gAk(str3, SemanticsModifierKt.clearAndSetSemantics(modifier3, (kotlin.jvm.functions.Function1) properties3), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (ComposerImpl) composer4, 0, 0, 262140);
                    break;
                } else {
                    ((ComposerImpl) composer4).U();
                    break;
                }
            // Catches every index outside 0 to 3 and repeats case 1 exactly.
            default:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Number) obj2).intValue();
                if (((ComposerImpl) composer5).S(changed5 & 1, (changed5 & 3) != 2)) {
                    // Read for its side effect only; the value is unused.
                    int runtimeFlag5 = a0_2.a;
                    TextKt.Text_Nvy7gAk(this.d, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (ComposerImpl) composer5, 0, 0, 262142);
                    break;
                } else {
                    ((ComposerImpl) composer5).U();
                    break;
                }
        }
        // Unit is returned whether or not text was emitted.
        return kotlin.Unit.INSTANCE;
    }
}
