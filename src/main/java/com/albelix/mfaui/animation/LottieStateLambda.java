/*
 * Zero-argument getter over a Lottie animation state that, depending on variant, returns either
 * the current float value or a (progress, isPlaying) pair.
 */
package com.albelix.mfaui.animation;

import com.airbnb.lottie.compose.LottieAnimationState;
import com.airbnb.lottie.compose.LottieAnimatable;

import kotlin.jvm.functions.Function0;

import kotlin.TuplesKt;

public final class LottieStateLambda implements Function0 {
   // 0 returns the float value, any other value returns a pair
   public final int variant;
   public final LottieAnimationState state;

   public LottieStateLambda(LottieAnimationState state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // Both branches cast to LottieAnimatable, so the state passed in must be one.
            return ((LottieAnimatable) this.state).getValue().floatValue();
         default: {
            LottieAnimatable animatable = (LottieAnimatable) this.state;
            // Halfway through playback, for example, this gives the pair (0.5, true).
            return TuplesKt.to(animatable.getProgress(), animatable.isPlaying());
         }
      }
   }
}
