/*
 * Bundles seven restartable composable calls into a single Function2. Each constructor is picked
 * by its distinct parameter types, stores five arguments in the shared Object fields and fixes the
 * variant from 0 to 6. invoke casts those fields back and calls the matching composable, passing
 * the Composer from its first argument. The same field plays a different role in each variant, so
 * its meaning must be read from the constructor that set it. Every case unboxes and discards the
 * Integer argument, then returns Unit.
 */
package app.screens;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import com.albelix.module.Module;
import com.albelix.v2.fitness.challengeDetail.ChallengeDetailScreenKt;
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailViewModel;
import com.albelix.v2.login.emailVerification.EmailVerificationScreenKt;
import com.albelix.v2.login.model.VerificationStrings;
import com.albelix.v2.login.ui.LoginNavGraphKt;
import com.albelix.v2.login.viewmodel.EmailViewModel;
import com.albelix.v2.login.viewmodel.LoginViewModelBase;
import com.albelix.v2.nps.NpsScreenKt;
import com.albelix.v2.raldelor.ui.RaldeLorScreenKt;
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel;
import com.albelix.v2.raldelor.viewmodel.RaldeLorServiceListViewModel;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

// Composable lambda shared by several screens; variant picks which call runs.
public final class ScreenLambda implements Function2 {
   public final int variant;
   /**
    * Holds a Modifier in variants 0 and 1, a String in 2 and 5, a LoginViewModelBase in 3,
    * VerificationStrings in 4 and a Function1 in 6.
    */
   public final Object subject;
   /**
    * Holds a PopupPositionProvider in variant 0, a Shape in 1, a String in 2, VerificationStrings
    * in 3, a NavHostController in 4, a Function0 in 5 and a list view model in 6.
    */
   public final Object source;
   /**
    * Holds a Function0 in every variant except 1, where it holds CardColors.
    */
   public final Object callback;
   /**
    * Holds ContextMenuColors in variant 0, CardElevation in 1, a String in 2, 5 and 6, an
    * EmailViewModel in 3 and a LoginViewModelBase in 4.
    */
   public final Object option;
   /**
    * Holds a Function1 in variants 0, 3 and 6, a Function3 in 1, a ChallengeDetailViewModel in 2,
    * a Function0 in 4 and a Module in 5.
    */
   public final Object handler;
   /**
    * firstFlag has bit 1 set before updateChangedFlags on every invoke. secondFlag goes through
    * unchanged as the last argument.
    */
   public final int firstFlag;
   public final int secondFlag;

   /**
    * This constructor sets variant 1, the ElevatedCard call.
    */
   public ScreenLambda(Modifier subject, Shape source, CardColors callback, CardElevation option, Function3 handler, int firstFlag, int secondFlag) {
      this.variant = 1;
      this.subject = subject;
      this.source = source;
      this.callback = callback;
      this.option = option;
      this.handler = handler;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.variant) {
      case 0:
         ((Integer)p2).intValue();
         // The call order is source, callback, subject, option, handler, which differs from the
         // constructor order.
         ContextMenuUi_androidKt.ContextMenuPopup((PopupPositionProvider)this.source, (Function0)this.callback, (Modifier)this.subject, (ContextMenuColors)this.option, (Function1)this.handler, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.firstFlag | 1), this.secondFlag);
         return Unit.INSTANCE;
      case 1:
         ((Integer)p2).intValue();
         CardKt.ElevatedCard((Modifier)this.subject, (Shape)this.source, (CardColors)this.callback, (CardElevation)this.option, (Function3)this.handler, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.firstFlag | 1), this.secondFlag);
         return Unit.INSTANCE;
      case 2:
         ((Integer)p2).intValue();
         // source is passed as the first String and subject as the second, reversed from the field
         // declaration order.
         ChallengeDetailScreenKt.ChallengeDetailScreen((String)this.source, (String)this.subject, (Function0)this.callback, (String)this.option, (ChallengeDetailViewModel)this.handler, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.firstFlag | 1), this.secondFlag);
         return Unit.INSTANCE;
      case 3:
         ((Integer)p2).intValue();
         // The callback and handler are passed first, ahead of the strings and view models.
         EmailVerificationScreenKt.EmailVerificationScreen((Function0)this.callback, (Function1)this.handler, (VerificationStrings)this.source, (LoginViewModelBase)this.subject, (EmailViewModel)this.option, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.firstFlag | 1), this.secondFlag);
         return Unit.INSTANCE;
      case 4:
         ((Integer)p2).intValue();
         // The NavHostController leads, followed by the verification strings and the view model.
         LoginNavGraphKt.MagicLineLoginNavGraph((NavHostController)this.source, (VerificationStrings)this.subject, (LoginViewModelBase)this.option, (Function0)this.callback, (Function0)this.handler, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.firstFlag | 1), this.secondFlag);
         return Unit.INSTANCE;
      case 5:
         ((Integer)p2).intValue();
         // Both Function0 values come first, callback before source.
         NpsScreenKt.NPSScreen((Function0)this.callback, (Function0)this.source, (String)this.subject, (String)this.option, (Module)this.handler, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.firstFlag | 1), this.secondFlag);
         return Unit.INSTANCE;
      // Variant 6 lands here; any variant not listed above also reaches this case and would fail
      // on the RaldeLorViewModel cast.
      default:
         ((Integer)p2).intValue();
         RaldeLorScreenKt.RaldeLorServiceList((RaldeLorServiceListViewModel)this.source, (Function0)this.callback, (Function1)this.handler, (Function1)this.subject, (String)this.option, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.firstFlag | 1), this.secondFlag);
         return Unit.INSTANCE;
      }
   }

   /**
    * This constructor sets variant 0, the ContextMenuPopup call.
    */
   public ScreenLambda(PopupPositionProvider source, Function0 callback, Modifier subject, ContextMenuColors option, Function1 handler, int firstFlag, int secondFlag) {
      this.variant = 0;
      this.source = source;
      this.callback = callback;
      this.subject = subject;
      this.option = option;
      this.handler = handler;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
   }

   /**
    * This constructor sets variant 6, the only one reaching the default branch with matching
    * types.
    */
   public ScreenLambda(RaldeLorServiceListViewModel source, Function0 callback, Function1 handler, Function1 subject, String option, int firstFlag, int secondFlag) {
      this.variant = 6;
      this.source = source;
      this.callback = callback;
      this.handler = handler;
      this.subject = subject;
      this.option = option;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
   }

   /**
    * This constructor sets variant 4, the login navigation graph call.
    */
   public ScreenLambda(NavHostController source, VerificationStrings subject, LoginViewModelBase option, Function0 callback, Function0 handler, int firstFlag,
         int secondFlag) {
      this.variant = 4;
      this.source = source;
      this.subject = subject;
      this.option = option;
      this.callback = callback;
      this.handler = handler;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
   }

   /**
    * This constructor sets variant 2, the challenge detail screen call.
    */
   public ScreenLambda(String source, String subject, Function0 callback, String option, ChallengeDetailViewModel handler, int firstFlag,
         int secondFlag) {
      this.variant = 2;
      this.source = source;
      this.subject = subject;
      this.callback = callback;
      this.option = option;
      this.handler = handler;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
   }

   /**
    * This constructor sets variant 5, the NPS screen call.
    */
   public ScreenLambda(Function0 callback, Function0 source, String subject, String option, Module handler, int firstFlag, int secondFlag) {
      this.variant = 5;
      this.callback = callback;
      this.source = source;
      this.subject = subject;
      this.option = option;
      this.handler = handler;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
   }

   /**
    * This constructor sets variant 3, the email verification screen call.
    */
   public ScreenLambda(Function0 callback, Function1 handler, VerificationStrings source, LoginViewModelBase subject,
         EmailViewModel option, int firstFlag, int secondFlag) {
      this.variant = 3;
      this.callback = callback;
      this.handler = handler;
      this.source = source;
      this.subject = subject;
      this.option = option;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
   }
}
