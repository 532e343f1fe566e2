/*
 * Provides a restartable composable body with two modes. Each invoke takes the Composer as its
 * first argument and an Integer as its second. It recomposes either a ContextMenuItem (variant 0)
 * or the MFANavigationBar (variant 1) with arguments captured at construction. The constructors
 * differ only in parameter types, and each fixes the variant. Fields are typed loosely so both
 * calls can share them, and invoke casts them back. A field's real type must therefore be read
 * from the constructor that set it.
 */
package app.screens;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.compose.navbar.MFANavigationBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Function;
import kotlin.Unit;

// Composable lambda for a context menu item (variant 0) or the navigation bar (variant 1).
public final class MenuItemLambda implements Function2 {
   public final int variant;
   /**
    * A String label in variant 0 and a Shape value in variant 1.
    */
   public final Object label;
   public final boolean isEnabled;
   /**
    * Holds a ContextMenuColors in variant 0 and a Function2 in variant 1.
    */
   public final Object controller;
   public final Modifier thirdModifier;
   /**
    * Holds a Function3 in variant 0 and a Function2 in variant 1.
    */
   public final Function modifier;
   public final Function0 enabled;
   /**
    * Bit 1 is OR-ed in before updateChangedFlags; for example, 6 becomes 7. The default flags are
    * passed on unchanged.
    */
   public final int changedFlags;
   public final int defaultFlags;

   public MenuItemLambda(String label, boolean isEnabled, ContextMenuColors controller, Modifier thirdModifier, Function3 modifier, Function0 enabled, int changedFlags, int defaultFlags) {
      this.variant = 0;
      this.label = label;
      this.isEnabled = isEnabled;
      this.controller = controller;
      this.thirdModifier = thirdModifier;
      this.modifier = modifier;
      this.enabled = enabled;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.variant) {
      case 0: {
         ((Integer)p2).intValue();
         int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         ContextMenuUi_androidKt.ContextMenuItem((String)this.label, this.isEnabled, (ContextMenuColors)this.controller, this.thirdModifier, (Function3)this.modifier, this.enabled, (Composer)p1, changed, this.defaultFlags);
         return Unit.INSTANCE;
      }
      default: {
         ((Integer)p2).intValue();
         int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         // Here enabled is the first argument and label holds a Shape, so the fields do not mean
         // what their names say.
         MFANavigationBarKt.MFANavigationBar__trzp_w(this.enabled, this.thirdModifier, this.isEnabled, (Shape)this.label, (Function2)this.controller, (Function2)this.modifier, (Composer)p1, changed, this.defaultFlags);
         return Unit.INSTANCE;
      }
      }
   }

   /**
    * This constructor is the only one that sets variant 1. Its parameter types must match the
    * casts in the default branch of invoke.
    */
   public MenuItemLambda(Function0 enabled, Modifier thirdModifier, boolean isEnabled, Shape label, Function2 controller, Function2 modifier, int changedFlags, int defaultFlags) {
      this.variant = 1;
      this.enabled = enabled;
      this.thirdModifier = thirdModifier;
      this.isEnabled = isEnabled;
      this.label = label;
      this.controller = controller;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }
}
