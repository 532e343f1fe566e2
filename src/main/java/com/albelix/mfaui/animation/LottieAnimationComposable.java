/*
 * Restart lambda for SuccessLottie: it keeps one call's content, modifier, asset name, progress
 * and masks, and when Compose invokes it with a Composer it calls SuccessLottie again with those
 * same values.
 */
package com.albelix.mfaui.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LottieAnimationComposable implements Function2 {
   public final int $changed;
   public final int $default;
   public final Modifier modifier;
   public final Function0 content;
   public final String assetName;
   public final float progress;

   public LottieAnimationComposable(Function0 content, Modifier modifier, String assetName, float progress, int changed, int defaults) {
      this.content = content;
      this.modifier = modifier;
      this.assetName = assetName;
      this.progress = progress;
      this.$changed = changed;
      this.$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // OR-ing in 1 sets the force bit so the restarted call runs instead of skipping;
      // updateChangedFlags then adjusts the other bits for a restart.
      int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      SuccessLottieKt.SuccessLottie__jt2gSs(this.content, this.modifier, this.assetName, this.progress, composer, updatedChanged, this.$default);
      return Unit.INSTANCE;
   }
}
