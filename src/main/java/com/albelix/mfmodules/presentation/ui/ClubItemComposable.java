/*
 * Compose content lambda for one push-settings club option: variant 0 draws the option's title as
 * capitalized text, and any other variant draws an icon chosen by the option's ClubViewMode. Both
 * branches follow the same pattern: check the change flags, run the body inside replace groups
 * when needed, and otherwise skip to the group end.
 */
package com.albelix.mfmodules.presentation.ui;

import androidx.compose.material3.l9_2;
import androidx.compose.material3.nh_2;
import androidx.compose.material3.v6_2;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.lowered.Shape;
import androidx.compose.ui.text.font.h0_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.v2.utility.StringCaseKt;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;

import app.pushsettings.ClubViewMode;
import app.pushsettings.PushSettingsOption;

import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.theme.Typography;

import kotlin.Unit;

public final class ClubItemComposable implements Function2 {
   // 0 draws the title text, any other value draws the club mode icon
   public final int variant;
   public final PushSettingsOption item;

   public ClubItemComposable(PushSettingsOption item, int variant) {
      this.variant = variant;
      this.item = item;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      PushSettingsOption item = this.item;
      switch (variant) {
         case 0: {
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // A value of 2 in the low two bits means nothing changed and no run was forced; any
            // other value makes the body run.
            boolean shouldRun = (changed & 3) != 2;
            int forceFlag = changed & 1;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // An unchanged call still runs when the composer isn't skipping, for example during
            // first composition.
            if (shouldRun || !composerImpl.getSkipping()) {
               int runtimeFlag = a0_2.a;
               String title = item.getTitle();
               // A null title, or null from toCapitalized, leads to the empty group below, so
               // nothing is drawn.
               String capitalizedTitle = title != null ? StringCaseKt.toCapitalized(title) : null;
               if (capitalizedTitle == null) {
                  composerImpl.startReplaceGroup(-1932064572);
               } else {
                  // Each branch opens a group with its own key, so Compose treats text and no text
                  // as separate content when the title appears or disappears.
                  composerImpl.startReplaceGroup(-1932064571);
                  long fontSize = TextUnitKt.getSp(14);
                  long color = ColorResources_androidKt.colorResource(R.color.colors_tint_and_shade_shade05, composerImpl, 6);
                  Typography.INSTANCE.getClass();
                  // The title is drawn at 14 sp in the manrope semibold font with the shade05
                  // color; the other Text arguments are passed as null or zero.
                  nh_2.Text_Nvy7gAk(capitalizedTitle, null, color, null, fontSize, null, null,
                        androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_semibold_file)),
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 261994);
               }
               // Closes whichever group the branch opened, keeping start and end calls paired.
               composerImpl.endReplaceGroup();
            } else {
               // Skipping keeps what this lambda drew last time.
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean shouldRun = (changed & 3) != 2;
            int forceFlag = changed & 1;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (shouldRun || !composerImpl.getSkipping()) {
               int runtimeFlag = a0_2.a;
               ClubViewMode value = item.getValue();
               androidx.compose.ui.graphics.painter.Painter icon;
               // ALL_CLUB shows the location icon and SELECTED_CLUB the plain heart, each loaded
               // in its own keyed group.
               switch (value) {
                  case ALL_CLUB:
                     composerImpl.startReplaceGroup(-725161117);
                     icon = PainterResources_androidKt.painterResource(R.drawable.ic_location, composerImpl, 6);
                     composerImpl.endReplaceGroup();
                     break;
                  case SELECTED_CLUB:
                     composerImpl.startReplaceGroup(-725158490);
                     icon = PainterResources_androidKt.painterResource(R.drawable.ic_heart_plain, composerImpl, 6);
                     composerImpl.endReplaceGroup();
                     break;
                  default:
                     // Any other ClubViewMode value reaches this throw.
                     throw v6_2.t(composerImpl, -725162607, false);
               }
               Modifier iconModifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(Modifier.Companion, 22);
               Shape.Companion.getClass();
               // Both icons are drawn at size 22 with no content description.
               l9_2.Icon_ww6aTOc_3(icon, null, iconModifier, Shape.i, composerImpl, 3504, 0);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
