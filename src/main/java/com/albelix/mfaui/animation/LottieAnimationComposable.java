package com.albelix.mfaui.animation;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;
import androidx.compose.ui.e0_2;

import ln.SuspendFunction2;
import ln.UnitAction;

import xm.Unit;

/**
 * Re-invokes SuccessLottie with the captured arguments so the composable can be recomposed later
 * with the same inputs.
 */
public final class LottieAnimationComposable implements SuspendFunction2 {
   public final int $changed;
   public final int $default;
   public final e0_2 modifier;
   public final UnitAction content;
   public final String assetName;
   public final float progress;

   public LottieAnimationComposable(UnitAction content, e0_2 modifier, String assetName, float progress, int changed, int defaults) {
      this.content = content;
      this.modifier = modifier;
      this.assetName = assetName;
      this.progress = progress;
      this.$changed = changed;
      this.$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      v_2 composer = (v_2) composerArg;
      ((Integer) changedArg).intValue();
      // Sets the lowest bit of the stored change mask before passing it on; the incoming
      // changedArg is read and ignored.
      int updatedChanged = z3_2.a(this.$changed | 1);
      SuccessLottieKt.SuccessLottie__jt2gSs(this.content, this.modifier, this.assetName, this.progress, composer, updatedChanged, this.$default);
      return Unit.INSTANCE;
   }
}
