/*
 * Bundles one composable call with its captured arguments so it can be invoked later as a
 * two-argument function of composer and changed value. variant selects which call invoke makes.
 * target and argument carry the objects, and firstValue and secondValue carry ints whose meaning
 * depends on the variant. Most branches re-run the call with stored flags whose lowest bit is
 * forced on and then return Unit. The default branch instead returns the result of
 * AlertStatus.invokeDefaultIcon.
 */
package unnamed;

import app.alert.style.AlertStatus;

import androidx.compose.foundation.lazy.b0_2;
import androidx.compose.foundation.lazy.grid.u_2;
import androidx.compose.foundation.lazy.layout.b1_2;
import androidx.compose.foundation.pager.d0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.albelix.mfmodules.presentation.ui.SettingsScreensKt;
import com.albelix.mfmodules.presentation.viewmodel.NotificationSettingsViewModel;
import com.albelix.v2.occupancyTrend.ui.OccupancyTrendChartKt;
import com.albelix.v2.occupancyTrend.viewmodel.OccupancyTrendViewModel;

import app.explore.ExploreChallengeWidgetItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableListLambda implements Function2 {
   /**
    * Must agree with the runtime types stored in target and argument, because each branch casts
    * them. A mismatch throws ClassCastException when invoke runs. Any value outside 0 to 5 reaches
    * the default branch, which expects an AlertStatus target.
    */
   public final int variant;
   public final Object target;
   public final int firstValue;
   public final Object argument;
   public final int secondValue;

   /**
    * Layout read by branches 1 to 3: the index goes to firstValue, the key to argument, and
    * changed to secondValue.
    */
   public ComposableListLambda(b1_2 provider, int index, Object key, int changed, int variant) {
      this.variant = variant;
      this.target = provider;
      this.firstValue = index;
      this.argument = key;
      this.secondValue = changed;
   }

   /**
    * Fixes variant 4, with changed stored in firstValue and defaults in secondValue, the order the
    * PushSettingsScreen branch reads.
    */
   public ComposableListLambda(Modifier modifier, NotificationSettingsViewModel viewModel, int changed, int defaults) {
      this.variant = 4;
      this.argument = modifier;
      this.target = viewModel;
      this.firstValue = changed;
      this.secondValue = defaults;
   }

   /**
    * Layout used by branches 0, 5 and default: changed goes to firstValue and defaults to
    * secondValue.
    */
   public ComposableListLambda(Object target, Modifier modifier, int changed, int defaults, int variant) {
      this.variant = variant;
      this.target = target;
      this.argument = modifier;
      this.firstValue = changed;
      this.secondValue = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.variant) {
         case 0: {
            ExploreChallengeWidgetItem item = (ExploreChallengeWidgetItem) this.target;
            Modifier modifier = (Modifier) this.argument;
            Composer currentComposer = (Composer) composer;
            ((Integer) changed).intValue();
            // Example: a stored changed value of 4 becomes 4 | 1 = 5 before updateChangedFlags,
            // while secondValue passes through as the defaults argument.
            ExploreComposables.ExploreBannerCard(item, modifier, currentComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstValue | 1), this.secondValue);
            return Unit.INSTANCE;
         }
         case 1: {
            b0_2 provider = (b0_2) this.target;
            Composer currentComposer = (Composer) composer;
            ((Integer) changed).intValue();
            // Here secondValue holds the flags and firstValue the item index, the reverse of
            // branches 0, 4 and 5. A stored 6 becomes 7 before updateChangedFlags.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.secondValue | 1);
            provider.Item(this.firstValue, this.argument, currentComposer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            u_2 provider = (u_2) this.target;
            Composer currentComposer = (Composer) composer;
            ((Integer) changed).intValue();
            // Same layout as branch 1: the index comes from firstValue, the key from argument, and
            // the flags from secondValue with the lowest bit set.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.secondValue | 1);
            provider.Item(this.firstValue, this.argument, currentComposer, flags);
            return Unit.INSTANCE;
         }
         case 3: {
            d0_2 provider = (d0_2) this.target;
            Composer currentComposer = (Composer) composer;
            ((Integer) changed).intValue();
            // Same layout as branches 1 and 2, with the target cast to this branch's provider
            // type.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.secondValue | 1);
            provider.Item(this.firstValue, this.argument, currentComposer, flags);
            return Unit.INSTANCE;
         }
         case 4: {
            Modifier modifier = (Modifier) this.argument;
            NotificationSettingsViewModel viewModel = (NotificationSettingsViewModel) this.target;
            Composer currentComposer = (Composer) composer;
            ((Integer) changed).intValue();
            // The stored changed value gets its lowest bit set, and the stored defaults value is
            // forwarded as given.
            SettingsScreensKt.PushSettingsScreen(modifier, viewModel, currentComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstValue | 1), this.secondValue);
            return Unit.INSTANCE;
         }
         case 5: {
            // target must hold the view model and argument the Modifier, the order in which the
            // general constructor stores them.
            OccupancyTrendViewModel viewModel = (OccupancyTrendViewModel) this.target;
            Modifier modifier = (Modifier) this.argument;
            Composer currentComposer = (Composer) composer;
            ((Integer) changed).intValue();
            OccupancyTrendChartKt.OccupancyTrendChartContent(viewModel, modifier, currentComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstValue | 1), this.secondValue);
            return Unit.INSTANCE;
         }
         default: {
            AlertStatus status = (AlertStatus) this.target;
            Modifier modifier = (Modifier) this.argument;
            Composer currentComposer = (Composer) composer;
            // Unlike the other branches, the incoming changed value is forwarded as is, the stored
            // ints pass through without a bit being set, and the callee's result is returned
            // instead of Unit.
            int changedValue = (Integer) changed;
            return AlertStatus.invokeDefaultIcon(status, modifier, this.firstValue, this.secondValue, currentComposer, changedValue);
         }
      }
   }
}
