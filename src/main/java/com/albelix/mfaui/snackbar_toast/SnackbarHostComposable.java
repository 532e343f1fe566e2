/*
 * Restart lambda for MFASnackbarHost: it stores one call's thirteen arguments, two change masks
 * and a default mask, and each time Compose invokes it with a Composer it calls
 * MFASnackbarHost_kXwM9vE again with the same values. The arguments are forwarded in the
 * constructor's order, which must line up with the target's parameter list.
 */
package com.albelix.mfaui.snackbar_toast;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SnackbarHostComposable implements Function2 {
   public final int $changed;
   /**
    * Bits for the arguments the caller left at their defaults; passed on unchanged so those
    * defaults apply again on restart.
    */
   public final int $default;
   public final Modifier modifier;
   /**
    * Second change mask, covering the parameters beyond those the first mask can hold.
    */
   public final int $changed1;
   /**
    * Despite its name, this holds the SnackbarHostState argument.
    */
   public final SnackbarHostState colors;
   public final int style;
   public final String message;
   public final boolean dismissible;
   public final int paddingEnd;
   public final int paddingTop;
   public final long durationMillis;
   public final int paddingBottom;
   /**
    * The three colors are kept as long, the packed form Compose uses for Color values.
    */
   public final long actionColor;
   public final long backgroundColor;
   public final long contentColor;
   public final int paddingStart;

   public SnackbarHostComposable(SnackbarHostState colors, int style, long backgroundColor, long contentColor, long actionColor, Modifier modifier, int paddingStart, int paddingEnd, int paddingTop, int paddingBottom, String message, boolean dismissible, long durationMillis, int changed, int changed1, int defaults) {
      this.colors = colors;
      this.style = style;
      this.backgroundColor = backgroundColor;
      this.contentColor = contentColor;
      this.actionColor = actionColor;
      this.modifier = modifier;
      this.paddingStart = paddingStart;
      this.paddingEnd = paddingEnd;
      this.paddingTop = paddingTop;
      this.paddingBottom = paddingBottom;
      this.message = message;
      this.dismissible = dismissible;
      this.durationMillis = durationMillis;
      this.$changed = changed;
      this.$changed1 = changed1;
      this.$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // Only the first change mask gets its lowest bit set; the second is passed through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags
      // unchanged, and the default mask as is.
      int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      int updatedChanged1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
      // The composer follows the thirteen arguments, then come the two updated change masks and
      // the unchanged default mask.
      MFASnackbarHostKt.MFASnackbarHost_kXwM9vE(this.colors, this.style, this.backgroundColor, this.contentColor, this.actionColor, this.modifier, this.paddingStart, this.paddingEnd, this.paddingTop, this.paddingBottom, this.message, this.dismissible, this.durationMillis, composer, updatedChanged, updatedChanged1, this.$default);
      return Unit.INSTANCE;
   }
}
