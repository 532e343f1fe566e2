/*
 * Carries two-argument callbacks, mostly Compose restart bodies that call a composable again with
 * three captured values and an int, plus one completion callback for a data migration. The integer
 * kind picks the body; the constructors fix it at 2, 11 or 12, or take it as a parameter. In the
 * restart bodies the second argument is only cast, and the flags passed on come from the stored f4
 * with its low bit set. Kinds 2 and 12 are the exception: there f4 is an ordinary int argument and
 * flags of 1 are used. Kinds 2, 4 and 8 reach composables through reflection and wrap any
 * reflective failure in IllegalStateException.
 */
package app.saveable;

import android.content.Context;
import android.os.Handler;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;

import app.theme.ColorScheme;

import fitness.nav.FitnessNavBarHostKt;

import com.albelix.module.AchievementsModule;
import com.albelix.utils.ComposeCallbackRunnable;
import com.albelix.utils.ComposeTarget;
import com.albelix.utils.DataMigrator;
import com.albelix.v2.login.viewmodel.ProfileLoginViewModel;
import com.albelix.v2.mybookings.ui.MyBookingsScreenKt;
import com.albelix.v2.nps.NpsScreenKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

import java.util.List;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.profile.ui.ProfileScreenKt;

import app.screens2.FitnessMainKtKt;

/**
 * Two-argument lambda dispatch: {@code kind} selects the body. Most kinds re-invoke a
 * composable with the captured arguments and the updated changed flags.
 */
public final class ComposableDispatchLambda implements Function2 {

    /**
     * Selects the body in invoke. Values 0 to 15 have their own cases, and every other value runs
     * the default branch, which calls a captured ComposableLambda.
     */
    public final int kind;
    /**
     * f1, f2 and f3 are captured arguments whose types depend on kind and are cast inside invoke.
     */
    public final Object f1;
    public final Object f2;
    /**
     * Usually the stored changed flags. For kinds 2 and 12 it is an int argument forwarded as is,
     * and for kind 11 it is a counter that decides between starting again with f4 - 1 and giving
     * up.
     */
    public final int f4;
    public final Object f3;

    /**
     * Builds the kind-11 migration callback. For this kind, invoke receives a Unit value and a
     * Throwable rather than a composer and flags.
     */
    public ComposableDispatchLambda(int f4, Context f1, Handler f2, ComposeTarget f3) {
        kind = 11;
        this.f1 = f1;
        this.f2 = f2;
        this.f4 = f4;
        this.f3 = f3;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Copies the fields into locals once. Kinds 2 and 12 still read this.f2, this.f3 and
        // this.f4 directly, which hold the same values.
        int kind = this.kind;
        int f4 = this.f4;
        Object f3 = this.f3;
        Object f2 = this.f2;
        Object f1 = this.f1;
        switch (kind) {
            case 0:
                {
                    SaveableStateHolder holder = (SaveableStateHolder) f1;
                    Function2 content = (Function2) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // Passes f4 | 1 through updateChangedFlags and ignores the incoming changed
                    // argument, so each restart reuses the flags stored at construction. Kind 3
                    // runs the same body.
                    holder.SaveableStateProvider(f2, content, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Modifier modifier = (Modifier) f1;
                    String contentDescription = (String) f2;
                    Function1 onDraw = (Function1) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // Redraws the Canvas with the stored modifier, description and draw callback.
                    CanvasKt.Canvas(modifier, contentDescription, onDraw, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) f1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).getClass();
                    // Uses flags of 1 because f4 carries an argument here, not changed flags.
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // The captured values go through unchanged, with f4 as the integer argument.
                    // The library's item composable is private and its JVM name is not a Java
                    // identifier, so it is reached by reflection.
                    try {
                        // The lookup runs on every invocation, and Class.forName loads the class
                        // by name through the calling class's loader.
                        java.lang.reflect.Method skippableItem = Class.forName("androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt")
                                .getDeclaredMethod("access$SkippableItem-JVlU9Rs", LazyLayoutItemProvider.class, Object.class, int.class, Object.class, androidx.compose.runtime.Composer.class, int.class);
                        skippableItem.invoke(null, itemProvider, this.f2, this.f4, this.f3, composerImpl, updatedFlags);
                    } catch (ReflectiveOperationException e) {
                        // InvocationTargetException is a ReflectiveOperationException, so
                        // exceptions thrown inside the composable also land here and are rethrown
                        // wrapped.
                        throw new IllegalStateException(e);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    SaveableStateHolder holder = (SaveableStateHolder) f1;
                    Function2 content = (Function2) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    holder.SaveableStateProvider(f2, content, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    TextLinkScope owner = (TextLinkScope) f1;
                    Object[] keys = (Object[]) f2;
                    Function1 block = (Function1) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // The library's annotation composable is private; its synthetic accessor is
                    // reached by reflection.
                    try {
                        // The accessor is static, so null is passed as the receiver and the scope
                        // goes in as the first argument.
                        TextLinkScope.class.getDeclaredMethod("access$StyleAnnotation", TextLinkScope.class, Object[].class, Function1.class, androidx.compose.runtime.Composer.class, int.class)
                                .invoke(null, owner, keys, block, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ContextMenuState menuState = (ContextMenuState) f1;
                    Function1 dataProvider = (Function1) f2;
                    Function0 onDismiss = (Function0) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // The text context menu of newer foundation versions is not in this build; the
                    // public context menu popup shows the same items.
                    androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt.ContextMenu(menuState, onDismiss, Modifier.Companion, dataProvider, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1), 0);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Object local = f1;
                    Object menu = f2;
                    Function2 content = (Function2) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // Providing a text context menu comes with newer foundation versions that are not
                    // in this build; the content is shown with the default menu.
                    content.invoke(composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    androidx.compose.foundation.text.selection.OffsetProvider handle = (androidx.compose.foundation.text.selection.OffsetProvider) f1;
                    androidx.compose.ui.Alignment alignment = (androidx.compose.ui.Alignment) f2;
                    Function2 content = (Function2) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt.HandlePopup(handle, alignment, content, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    SnackbarData owner = (SnackbarData) f1;
                    Modifier modifier = (Modifier) f2;
                    Function3 content = (Function3) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).getClass();
                    // The library's fade composable is private; its synthetic accessor is reached
                    // by reflection.
                    try {
                        // Unlike kind 4, this accessor also takes a trailing int after the flags,
                        // passed here as 0.
                        SnackbarHostKt.class.getDeclaredMethod("access$FadeInFadeOutWithScale", SnackbarData.class, Modifier.class, Function3.class, androidx.compose.runtime.Composer.class, int.class, int.class)
                                .invoke(null, owner, modifier, content, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1), 0);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    NavBackStackEntry entry = (NavBackStackEntry) f1;
                    SaveableStateHolder holder = (SaveableStateHolder) f2;
                    Function2 content = (Function2) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // Provides the back stack entry's owners around content, using the captured
                    // state holder.
                    androidx.navigation.compose.NavBackStackEntryProviderKt.LocalOwnersProvider(entry, holder, content, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    NavHostController navigationHost = (NavHostController) f1;
                    List list = (List) f2;
                    AchievementsModule module = (AchievementsModule) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // Restarts the bottom navigation bar with the stored controller, list and
                    // module.
                    FitnessNavBarHostKt.FitnessBottomNavigationBar(navigationHost, list, module, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // marks the Realm-to-Room migration as done, or retries while attempts remain
                    Context context = (Context) f1;
                    Handler handler = (Handler) f2;
                    ComposeTarget target = (ComposeTarget) f3;
                    Unit value = (Unit) composer;
                    Unit result;
                    // A null Throwable means the migration succeeded. Mode 0 is
                    // Context.MODE_PRIVATE, apply writes the flag without blocking, and the kind-1
                    // callback is posted to the handler.
                    if ((Throwable) changed == null) {
                        context.getSharedPreferences("realm_to_room_migration", 0).edit()
                                .putBoolean("all_migrated", true).apply();
                        handler.post(new ComposeCallbackRunnable(target, 1));
                        result = Unit.INSTANCE;
                    } else {
                        // With f4 at 3, a failure starts the chain again with 2. At 1 or less, the
                        // kind-2 callback is posted and no further attempt starts here.
                        if (f4 > 1) {
                            DataMigrator.startMigrationChain(f4 - 1, context, handler, target);
                        } else {
                            handler.post(new ComposeCallbackRunnable(target, 2));
                        }
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            case 12:
                {
                    List list = (List) f1;
                    Function1 onSelect = (Function1) f2;
                    ColorScheme tabConfig = (ColorScheme) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).getClass();
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // Passes this.f4 as the tab bar's int argument, between the list and the
                    // select callback, with flags fixed at 1 as in kind 2.
                    MyBookingsScreenKt.BookingsTabBar(list, this.f4, onSelect, tabConfig, composerImpl, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Function0 firstAction = (Function0) f1;
                    String text = (String) f2;
                    Function0 secondAction = (Function0) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // Restarts the error content with both actions and the text in their stored
                    // order.
                    NpsScreenKt.NpsErrorContent(firstAction, text, secondAction, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Function0 onBack = (Function0) f1;
                    Function1 onSelect = (Function1) f2;
                    ProfileLoginViewModel viewModel = (ProfileLoginViewModel) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // Restarts the profile selection screen with the stored back and select
                    // callbacks and view model.
                    ProfileScreenKt.ProfileSelectionScreen(onBack, onSelect, viewModel, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    String first = (String) f1;
                    String second = (String) f2;
                    AchievementsModule module = (AchievementsModule) f3;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // Restarts the main screen with both stored strings and the module.
                    FitnessMainKtKt.FitnessMainScreen(first, second, module, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4 | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposableLambda lambda = (ComposableLambda) f1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    ((Integer) changed).intValue();
                    // Here the flags are updated first and the low bit is set afterwards, the
                    // reverse of the other kinds. f2 and f3 become the lambda's two arguments.
                    lambda.invoke(f2, f3, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(f4) | 1);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind 2; the trailing int parameter is not stored.
     */
    public ComposableDispatchLambda(LazyLayoutItemProvider f1, Object f2, int f4, Object f3, int i) {
        kind = 2;
        this.f1 = f1;
        this.f2 = f2;
        this.f4 = f4;
        this.f3 = f3;
    }

    /**
     * General constructor: the caller supplies kind, and f4 is normally the changed flags.
     */
    public ComposableDispatchLambda(Object f1, Object f2, Object f3, int f4, int kind) {
        this.kind = kind;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
    }

    /**
     * Fixes kind 12 with f4 as the tab bar's int argument; the trailing int parameter is not
     * stored.
     */
    public ComposableDispatchLambda(List f1, int f4, Function1 f2, ColorScheme f3, int i) {
        kind = 12;
        this.f1 = f1;
        this.f4 = f4;
        this.f2 = f2;
        this.f3 = f3;
    }
}
