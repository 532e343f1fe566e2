/*
 * Saved coroutine state for LottieCompletionCollector.emit: the label and numbered fields keep
 * locals across a suspension, and invokeSuspend resumes by calling emit again with this object.
 */
package com.albelix.mfaui.animation;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
   int label;
   Object L$0;
   Object L$1;
   Object L$2;
   int I$0;
   Object L$3;
   Object result;
   final LottieCompletionCollector this$0;

   public FlowCollectContinuation(LottieCompletionCollector collector, Continuation completion) {
      super(completion);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this call as a resume, so emit reuses this object.
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
