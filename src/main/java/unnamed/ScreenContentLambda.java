/*
 * Wraps a Modifier so one of three screen-content composables can be invoked later as a function
 * of composer and changed value. Variant 0 calls ContentSurface, variant 1 calls ContentSection,
 * and any other value calls LeadScreenContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.albelix.v2.raldelor.ui.RaldeLorLeadScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
   public final int variant;
   public final Modifier modifier;

   public ScreenContentLambda(Modifier modifier, int changed, int variant) {
      this.variant = variant;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int variant = this.variant;
      // The second argument is unboxed as an Integer, so passing any other type throws
      // ClassCastException.
      Composer currentComposer = (Composer) composer;
      ((Integer) changed).intValue();
      // The forwarded flags are constants that depend on neither the stored fields nor the
      // incoming value: updateChangedFlags(7) for variants 0 and 1, and updateChangedFlags(1) for
      // every other variant.
      switch (variant) {
         case 0:
            ExploreComposables.ContentSurface(modifier, currentComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
            return Unit.INSTANCE;
         case 1:
            ExploreComposables.ContentSection(modifier, currentComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
            return Unit.INSTANCE;
         default:
            RaldeLorLeadScreenKt.LeadScreenContent(modifier, currentComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
      }
   }
}
