/*
 * Restart lambda for MFASnackbarToast: it captures one call's snackbar data, style, colors, text
 * style, three paddings, message and dismiss flag with its masks, and when Compose invokes it with
 * a Composer it calls MFASnackbarToast_QbvVL9M again with them.
 */
package com.albelix.mfaui.snackbar_toast;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

public final class SnackbarToastComposable implements Function2 {
   public final int $changed;
   public final int $default;
   /**
    * Holds the SnackbarData argument under the name colors.
    */
   public final SnackbarData colors;
   public final int style;
   /**
    * Background and content colors are Compose Color values packed into long.
    */
   public final long backgroundColor;
   public final long contentColor;
   public final TextStyle textStyle;
   public final int paddingStart;
   public final int paddingEnd;
   public final int paddingTop;
   public final String message;
   public final boolean dismissible;

   public SnackbarToastComposable(SnackbarData colors, int style, long backgroundColor, long contentColor, TextStyle textStyle, int paddingStart, int paddingEnd, int paddingTop, String message, boolean dismissible, int changed, int defaults) {
      this.colors = colors;
      this.style = style;
      this.backgroundColor = backgroundColor;
      this.contentColor = contentColor;
      this.textStyle = textStyle;
      this.paddingStart = paddingStart;
      this.paddingEnd = paddingEnd;
      this.paddingTop = paddingTop;
      this.message = message;
      this.dismissible = dismissible;
      this.$changed = changed;
      this.$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // Unlike the host lambda, this call has a single change mask; setting its low bit forces the
      // call to run on restart.
      int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      // Only three paddings are passed; this call takes no bottom padding.
      SnackbarToastKt.MFASnackbarToast_QbvVL9M(this.colors, this.style, this.backgroundColor, this.contentColor, this.textStyle, this.paddingStart, this.paddingEnd, this.paddingTop, this.message, this.dismissible, composer, updatedChanged, this.$default);
      return Unit.INSTANCE;
   }
}
