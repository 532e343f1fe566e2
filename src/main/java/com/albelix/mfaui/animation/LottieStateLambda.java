package com.albelix.mfaui.animation;

import com.airbnb.lottie.compose.a0_2;
import com.airbnb.lottie.compose.n_2;

import kotlin.jvm.functions.Function0;

import kotlin.TuplesKt;

/**
 * Supplies a value from the animation state when invoked; which value depends on variant.
 */
public final class LottieStateLambda implements Function0 {
   // 0 returns the float value, any other value returns a pair
   public final int variant;
   public final a0_2 state;

   public LottieStateLambda(a0_2 state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // The state is cast to n_2 on every call, so a0_2 instances passed in must really be
            // n_2 or this throws ClassCastException.
            return ((n_2) this.state).getValue_3().floatValue();
         default: {
            n_2 animatable = (n_2) this.state;
            return TuplesKt.to(animatable.m(), animatable.p());
         }
      }
   }
}
