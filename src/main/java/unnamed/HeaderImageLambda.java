/*
 * Captures text, a Modifier and composable flags so a header composable can be invoked later as a
 * function of composer and changed value. Variant 0 calls NetworkHeaderImage, and any other value
 * calls MFANavigationBarDefaultTitle.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.navbar.MFANavigationBarKt;

public final class HeaderImageLambda implements Function2 {
   public final int variant;
   public final String text;
   public final Modifier modifier;
   public final int changed;
   public final int defaults;

   /**
    * The same stored text, modifier, changed and defaults feed whichever branch runs, so two
    * instances for the two uses differ only in variant.
    */
   public HeaderImageLambda(String text, Modifier modifier, int changed, int defaults, int variant) {
      this.variant = variant;
      this.text = text;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedArg) {
      int variant = this.variant;
      Composer currentComposer = (Composer) composer;
      ((Integer) changedArg).intValue();
      // The second argument only has to unbox as an Integer. Both branches forward the stored
      // changed value, not this one.
      switch (variant) {
         case 0:
            // The stored changed flags get bit 1 set before going through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. The defaults
            // value passes through unchanged.
            ExploreComposables.NetworkHeaderImage(text, modifier, currentComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
            return Unit.INSTANCE;
         default:
            // Example: a stored changed value of 2 is forwarded as updateChangedFlags(2 | 1), that
            // is updateChangedFlags(3), together with the unchanged defaults.
            MFANavigationBarKt.MFANavigationBarDefaultTitle(text, modifier, currentComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
            return Unit.INSTANCE;
      }
   }
}
