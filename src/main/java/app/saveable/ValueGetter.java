/*
 * Packs many small no-argument callbacks into one class. The constructor stores a target and an
 * integer variant. Each invoke switches on the variant and casts the target to the type that case
 * expects. It then returns a value read from the target or the target itself, or performs one
 * action on it and returns null, TRUE or Unit. A target of the wrong type for its variant throws
 * ClassCastException at the cast.
 */
package app.saveable;

import android.app.RemoteAction;

import androidx.compose.animation.core.k2_2;
import androidx.compose.animation.core.y2;
import androidx.compose.foundation.gestures.h2_2;
import androidx.compose.foundation.gestures.n4_2;
import androidx.compose.foundation.gestures.w2_2;
import androidx.compose.foundation.lazy.i1_2;
import androidx.compose.foundation.lazy.layout.w0_2;
import androidx.compose.foundation.t3_2;
import androidx.compose.foundation.text.input.internal.f4;
import androidx.compose.foundation.text.input.internal.m1_2;
import androidx.compose.foundation.text.input.internal.w1_2;
import androidx.compose.foundation.text.p3_2;
import androidx.compose.foundation.text.s2_2;
import androidx.compose.foundation.text.s4_2;
import androidx.compose.foundation.text.x3_2;
import androidx.compose.foundation.z0_2;
import androidx.compose.material3.ab_2;
import androidx.compose.material3.pi_2;
import androidx.compose.material3.ri_2;
import androidx.compose.material3.ti_2;
import androidx.compose.material3.v3_2;
import androidx.compose.material3.x1_2;
import androidx.compose.ui.d0_2;
import androidx.compose.ui.node.k0_2;
import androidx.compose.ui.node.l0_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

// Shared no-argument lambda; variant picks which value is read from the captured target.
public final class ValueGetter implements Function0 {
   public final int variant;
   public final Object target;

   /**
    * The target comes first and the variant second, unlike the field order. Nothing checks the
    * pairing, so a mismatch shows up only when invoke runs.
    */
   public ValueGetter(Object target, int variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return CommentTextWatcher.getText((CommentTextWatcher)this.target);
      case 1:
         return ConversationListView.getItems((ConversationListView)this.target);
      case 2:
         ((androidx.activity.n_2)this.target).reportFullyDrawn();
         return null;
      case 3:
         // The duration scale is read from the scope's coroutine context, not from the scope
         // itself.
         return y2.getDurationScale(((CoroutineScope)this.target).getCoroutineContext());
      case 4:
         return k2_2.h((k2_2)this.target);
      case 5:
         // The call's result is ignored, and TRUE is returned every time this case runs.
         z0_2.v0((z0_2)this.target);
         return Boolean.TRUE;
      case 6:
         return t3_2.g0((t3_2)this.target);
      case 7:
         // The tryReceive result is unwrapped by getOrNull_impl before the cast. A null result
         // passes the cast unchanged, because Java casts null without error.
         return (h2_2)kotlinx.coroutines.channels.z_2.getOrNull_impl(((kotlinx.coroutines.channels.s_2)this.target).tryReceive_PtdJZtk());
      case 8:
         return ((n4_2)this.target).r;
      case 9: {
         // The lookup may find nothing. Draw is invalidated only when a coordinator exists, and
         // Unit is returned either way.
         k0_2 coordinator = w0_2.b((w0_2)this.target);
         if (coordinator != null) {
            l0_2.invalidateDraw(coordinator);
         }

         return Unit.INSTANCE;
      }
      case 10:
         // Cases 10 and 11 return the captured target itself, only checked by the cast.
         return (d1.i_2)this.target;
      case 11:
         return (t1.f_2)this.target;
      case 12: {
         w2_2 contentDescription = (w2_2)this.target;
         // The second constructor argument is always 0.0F here.
         return new s4_2(contentDescription, 0.0F);
      }
      case 13:
         return ((s2_2)this.target).getLayoutResult();
      case 14: {
         p3_2 contentDescription = (p3_2)this.target;
         // x3_2.a is given the style, density and font family resolver of the target. Its result
         // is wrapped in IntSize.
         return new androidx.compose.ui.unit.IntSize(x3_2.a(contentDescription.getStyle(), contentDescription.getDensity(), contentDescription.getFontFamilyResolver()));
      }
      case 15:
         // The result of c() is wrapped in a new f2.t_2 on every call.
         return new f2.t_2(((f2.v_2)this.target).c());
      case 16:
         return ((androidx.compose.foundation.text.contextmenu.provider.g_2)this.target).data();
      case 17:
         ((i0.h_2)this.target).close();
         return Unit.INSTANCE;
      case 18: {
         RemoteAction contentDescription = (RemoteAction)this.target;
         // The RemoteAction's action intent is sent through the shared w_2 instance.
         androidx.compose.foundation.text.contextmenu.internal.w_2.INSTANCE.sendPendingIntent(contentDescription.getActionIntent());
         return Unit.INSTANCE;
      }
      case 19: {
         d0_2 contentDescription = (androidx.compose.foundation.text.contextmenu.modifier.n_2)this.target;
         // Flag r chooses between collecting menu data from the target and the companion's empty
         // data.
         return contentDescription.r ? androidx.compose.foundation.text.contextmenu.modifier.j_2.collectTextContextMenuData(contentDescription) : i0.d_2.Companion.getEmpty();
      }
      case 20:
         return ((androidx.compose.foundation.text.input.internal.p0_2)this.target).b();
      case 21:
         return m1_2.a((m1_2)this.target);
      case 22:
         return w1_2.a((w1_2)this.target);
      case 23:
         return f4.a((f4)this.target);
      case 24: {
         androidx.compose.foundation.text.input.internal.selection.s_2 contentDescription = (androidx.compose.foundation.text.input.internal.selection.s_2)this.target;
         // The packed constant is the unspecified offset.
         return contentDescription.t || androidx.compose.foundation.text.input.internal.selection.s_2.j0(contentDescription).getDirectDragGestureInitiator() == androidx.compose.foundation.text.input.internal.selection.x_2.a_2.Touch
               ? new d1.g_2(androidx.compose.foundation.text.input.internal.selection.n_2.calculateSelectionMagnifierCenterAndroid_hUlJWOE(androidx.compose.foundation.text.input.internal.selection.s_2.k0(contentDescription), androidx.compose.foundation.text.input.internal.selection.s_2.j0(contentDescription), androidx.compose.foundation.text.input.internal.selection.s_2.l0(contentDescription), contentDescription.m0()))
               : new d1.g_2(9205357640488583168L);
      }
      case 25:
         return ((x1_2)this.target).getBottomSheetState().f();
      case 26:
         return v3_2.a((v3_2)this.target);
      case 27:
         return ((i1_2)this.target).k();
      case 28: {
         // A null scroll behavior and a null state both give 0.0F. The float is boxed on return.
         pi_2 scrollBehavior = ((ti_2)this.target).getScrollBehavior();
         float value;
         if (scrollBehavior == null) {
            value = 0.0F;
         } else {
            ri_2 state = scrollBehavior.getState();
            if (state == null) {
               value = 0.0F;
            } else {
               value = state.b();
            }
         }

         return value;
      }
      default:
         // Variant 29 and every number not matched above land here.
         return ab_2.c((ab_2)this.target);
      }
   }
}
