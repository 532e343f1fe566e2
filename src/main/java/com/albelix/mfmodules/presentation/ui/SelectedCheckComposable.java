/*
 * Compose content lambda that draws a check icon of size 22, described as "Selected", when the
 * captured flag is true, and emits nothing when it is false.
 */
package com.albelix.mfmodules.presentation.ui;

import androidx.compose.material3.l9_2;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.lowered.Shape;

import com.albelix.abbeycroftleisure.R;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;

public final class SelectedCheckComposable implements Function2 {
   public final boolean selected;

   public SelectedCheckComposable(boolean selected) {
      this.selected = selected;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      // Low two bits equal to 2 mean no change and no forced run; with any other value the body
      // must run.
      boolean shouldRun = (changed & 3) != 2;
      int forceFlag = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl) composer;
      // Even an unchanged call runs while the composer is not skipping.
      if (shouldRun || !composerImpl.getSkipping()) {
         int runtimeFlag = a0_2.a;
         if (this.selected) {
            // The two branches use different group keys, so switching between selected and
            // unselected replaces the group's content rather than reusing it.
            composerImpl.startReplaceGroup(1883859108);
            androidx.compose.ui.graphics.painter.Painter check = PainterResources_androidKt.painterResource(R.drawable.ic_outlined_check_back_border,
                  composerImpl, 6);
            Modifier iconModifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 22);
            Shape.Companion.getClass();
            l9_2.Icon_ww6aTOc_3(check, "Selected", iconModifier, Shape.i, composerImpl, 3504, 0);
         } else {
            composerImpl.startReplaceGroup(1878115211);
         }
         // Ends the group, whichever branch opened it.
         composerImpl.endReplaceGroup();
      } else {
         composerImpl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
