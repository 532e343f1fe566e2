/*
 * Drives the app under Robolectric from system properties. It builds a start intent, opens it,
 * then runs a list of steps separated by semicolons. After every stage it settles the main looper
 * and follows the activities that started or finished, then prints the visible texts and saves a
 * PNG. The screens are kept as a stack of activity controllers: open pushes onto it, follow pops
 * finished entries and hands back results, and current() reads the top; roots() lists the windows
 * top-most first, and every finder searches them in that order. A failing stage is printed by
 * attempt and the run goes on, and the first failure is rethrown once every stage has been
 * reported.
 */
package com.albelix.abbeycroftleisure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import frontdesk.FrontDeskServer;
import java.io.File;
import java.lang.reflect.Method;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import keystore.AndroidKeyStoreProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric the way a tap on its icon does, follows the screens it opens,
 * and after each step prints what is on screen and saves a PNG of it.
 *
 * <p>Run with {@code mvn -q test -Dtest=ScreenRunner}; a plain {@code mvn test} skips it, since
 * surefire only picks up *Test classes by default. System properties: {@code activity} (class name,
 * default: the launcher), {@code extras} ({@code key=value,key2=123,key3:string=42}), {@code data} (a
 * link the activity is started with), {@code steps}
 * ({@code type:<id>:<text>}, {@code type:focused:<text>}, {@code click:<id>}, {@code click:text=<text>}, {@code click:desc=<content
 * description>} (e.g. {@code click:desc=More options} opens a toolbar's overflow menu, whose items {@code click:text=} taps), {@code drag:<id>}, {@code back},
 * {@code wait:<ms>}, {@code push:<key=value&...>} (a push message's data), {@code notification:<text>} (a
 * tap on the notification that shows the text), {@code qr:<text>} (a QR code before the camera), {@code nfc:<link>} (a
 * tag held to the phone), {@code downloads} (the download service finishes), {@code link:<url>} (the page follows a
 * link), separated by {@code ;}) and {@code png} (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class ScreenRunner {

    /**
     * Controllers from bottom to top; the last entry is the screen on top. open and follow keep it
     * in the order Android's back stack would have, and closeAll empties it.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code of each screen started for a result. */
    private final java.util.Map<Activity, Integer> requestCodes = new java.util.IdentityHashMap<>();
    /**
     * The toast text already printed. ShadowToast keeps answering with the latest toast, so report
     * compares against this to print each new toast only once.
     */
    private String lastToast;

    /**
     * The order matters: the crash handler, the server and the keystore provider are all in place
     * before the first activity is built, so its onCreate already finds them. Every stage is
     * reported, even after a failure, so the output shows where the app ended up.
     */
    @Test
    public void run() throws Throwable {
        // a crash off the main looper (a coroutine, a recomposition) is shown as one
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // An uncaught crash on another thread is only printed here; it does not by itself fail
            // the run.
            System.out.println("!! UNCAUGHT in " + thread.getName() + ": " + e);
            e.printStackTrace(System.out);
        });
        FrontDeskServer.start();
        AndroidKeyStoreProvider.install();
        Application app = RuntimeEnvironment.getApplication();
        device(app);
        // An empty activity property gives the launcher's intent. A class name gives an explicit
        // intent with no action and no flags.
        Intent intent = startIntent(app, System.getProperty("activity", ""));
        putExtras(intent, System.getProperty("extras", ""));
        // The data link is added on top of the chosen component, so the named or launcher activity
        // receives it as an ACTION_VIEW intent.
        if (!System.getProperty("data", "").isEmpty()) {
            // a link, as the system hands it to the activity that takes it
            intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(System.getProperty("data")));
        }
        // Only the last stage writes to this exact path; shot gives the earlier stages numbered
        // names.
        String png = System.getProperty("png", "target/screen.png");
        List<String> steps = new ArrayList<>();
        // Blank entries are dropped and the rest are trimmed. For example, "click:ok; ;back" gives
        // the two steps "click:ok" and "back".
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isBlank()) {
                steps.add(step.trim());
            }
        }

        // The first stage starts with no earlier failure. A start intent that resolves to no
        // activity class counts as a step failure, not as a crash.
        Throwable failure = attempt(null, "start " + intent.getComponent().getClassName(), () -> {
            if (!open(intent)) {
                throw new StepException("the app has no activity " + intent.getComponent().getClassName());
            }
            settle();
        });
        // Stage 0 of n: when there are no steps, 0 equals the last stage, so the start writes the
        // png path itself.
        report("start", shot(png, 0, steps.size()));
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i);
            // The earlier failure is passed in so that attempt keeps the first one. Later steps
            // still run and still print what the screen shows.
            failure = attempt(failure, step, () -> {
                doStep(step);
                settle();
            });
            report(step, shot(png, i + 1, steps.size()));
        }
        // The first failure is rethrown only after every stage has printed and saved its picture,
        // so the test fails and the output stays complete.
        if (failure != null) {
            throw failure;
        }
    }

    /**
     * The device as the runs have it. Its animations are off, as for UI tests: Compose then runs its animations to
     * their end at once, so an endless one (a pulsing dot) does not keep the main looper busy for ever. It is online:
     * its network has the internet capability (Robolectric's default network lacks it), as the server is reachable.
     */
    static void device(Application app) {
        // An animator scale of 0 is the value the class comment relies on to make Compose
        // animations end at once.
        android.provider.Settings.Global.putFloat(app.getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The new capabilities object has only INTERNET added, and it is attached to whatever
        // network the connectivity shadow reports as active.
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // This runs before any activity is built, so the first screen already sees the device
        // state set here.
        AccessSteps.nfcOn(app);
    }

    /** The intent a tap on the launcher icon sends, or one for the named activity. */
    static Intent startIntent(Application app, String activity) {
        // A named activity is used as written; if the class is missing, open reports it rather
        // than this method.
        if (!activity.isEmpty()) {
            return new Intent().setComponent(new ComponentName(app, activity));
        }
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // When several launcher activities match, the first in the package manager's order is
        // used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity for " + app.getPackageName());
        }
        ResolveInfo launcher = found.get(0);
        // These are the flags a launcher tap sends. FLAG_ACTIVITY_CLEAR_TASK is not among them, so
        // open keeps anything already on the stack.
        return intent.setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /** {@code key=value}: true/false → boolean, digits → int (long if too big), else string;
     *  {@code key:string=42}, {@code key:int=}, {@code key:long=}, {@code key:boolean=} say the type. */
    private static void putExtras(Intent intent, String extras) {
        // Pairs are split on commas, so a value cannot hold one. A pair with no '=' or with an
        // empty key (eq 0) is skipped.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            String type = "";
            // An explicit type after the key wins over guessing. For example, "n:int=5" gives int
            // 5, while "code:string=0042" keeps the string "0042".
            int colon = key.indexOf(':');
            if (colon > 0) {
                type = key.substring(colon + 1);
                key = key.substring(0, colon);
            } else if (value.equals("true") || value.equals("false")) {
                type = "boolean";
            } else if (value.matches("-?\\d{1,9}")) {
                type = "int";
            } else if (value.matches("-?\\d{10,18}")) {
                type = "long";
            }
            switch (type) {
                case "boolean":
                    intent.putExtra(key, Boolean.parseBoolean(value));
                    break;
                case "int":
                    // An explicit ":int=" or ":long=" with a non-numeric value throws
                    // NumberFormatException. This happens in run before any attempt, so the run
                    // stops before the first screen.
                    intent.putExtra(key, Integer.parseInt(value));
                    break;
                case "long":
                    intent.putExtra(key, Long.parseLong(value));
                    break;
                default:
                    // This branch takes the explicit "string" type, any type name it does not
                    // know, and every value that matched no guess.
                    intent.putExtra(key, value);
            }
        }
    }

    /**
     * Like Runnable, but it may throw checked exceptions, so the lambdas in run can call doStep
     * directly.
     */
    private interface Action {
        void run() throws Exception;
    }

    /** A step that cannot be done as written (no such view, unknown step); the app did not crash. */
    private static class StepException extends RuntimeException {
        /**
         * Kept apart from other throwables so that attempt prints it as one line, without a stack
         * trace.
         */
        StepException(String message) {
            super(message);
        }
    }

    /** Runs one stage; a crash is printed and kept, and the run goes on to show what is left. */
    private static Throwable attempt(Throwable earlier, String label, Action action) {
        // Whatever goes wrong, the earlier failure is returned if there is one, so only the first
        // is ever rethrown. Catching Throwable also takes Errors such as failed assertions.
        try {
            action.run();
            return earlier;
        } catch (StepException e) {
            System.out.println("!! step failed: " + label + ": " + e.getMessage());
            return earlier != null ? earlier : e;
        } catch (Throwable t) {
            System.out.println("!! CRASH during " + label + ": " + t);
            t.printStackTrace(System.out);
            return earlier != null ? earlier : t;
        }
    }

    // ---- activities -------------------------------------------------------------------------

    /** Intents the app sent to other apps (a share sheet, the calendar, a browser), in order. */
    final List<Intent> leftApp = new ArrayList<>();

    /**
     * Returns the top controller's activity even when it is finishing; follow is what removes
     * finishing ones.
     */
    Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Returns false when the intent resolves outside the app (it is then kept in leftApp) or names
     * a class that is not there. Returns true once the new activity has been set up and is on top.
     */
    boolean open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An implicit intent is resolved through the package manager. A copy gets the
            // component, so the caller's intent is left unchanged.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println(">> intent leaves the app: " + intent);
                leftApp.add(intent);
                return false;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> cls;
        try {
            // A class that exists but is not an Activity makes asSubclass throw
            // ClassCastException, which is not caught here.
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(">> no activity class " + component.getClassName() + " for " + intent);
            return false;
        }
        // As Android does: the one below pauses, the new one starts, then the one below stops (and
        // a cleared task's activities go only once the new one has started).
        List<ActivityController<? extends Activity>> cleared = new ArrayList<>();
        // For a cleared task, the old entries leave the stack at once, so the new screen becomes
        // its only entry; they are closed only after it is set up.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            cleared.addAll(stack);
            stack.clear();
        }
        ActivityController<? extends Activity> below = null;
        // A top screen that is already finishing is not paused; follow will close it.
        if (!stack.isEmpty() && !current().isFinishing()) {
            below = stack.get(stack.size() - 1);
            below.pause();
        }
        System.out.println(">> starting " + cls.getName());
        // frames come as the clock moves (settle and wait move it), so that an endless animation,
        // such as a spinner, does not keep the looper busy for ever
        ShadowChoreographer.setPaused(true);
        // An empty stack marks the first screen of this JVM's test.
        if (stack.isEmpty()) {
            // a test's first screen: a frame an earlier test in this JVM asked for never comes
            org.robolectric.util.ReflectionHelpers.setField(android.view.Choreographer.getInstance(), "mFrameScheduled", false);
        }
        // Must come before buildActivity, so that the frame the new screen asks for falls within
        // the next frame delay on this test's clock.
        nextFrameSoon();
        // The controller is pushed before setup, so anything that runs during create and resume
        // and calls current() already sees the new screen.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        // setup takes the activity through create, start and resume until it is visible.
        controller.setup();
        // The one below stops only after the new one is visible, which is the order Android uses.
        if (below != null) {
            below.stop();
        }
        // Cleared screens are closed from the top down, the same order as closeAll.
        for (int i = cleared.size() - 1; i >= 0; i--) {
            close(cleared.get(i));
        }
        return true;
    }

    /** Closes every activity opened, the top one first, so that none outlives a test in this JVM. */
    void closeAll() {
        // Top first, as Android unwinds a task. The list is cleared only after every controller
        // has been closed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            close(stack.get(i));
        }
        stack.clear();
    }

    /**
     * Does nothing for an activity that is already destroyed, so calling it twice on one
     * controller is harmless.
     */
    private static void close(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        if (activity.isDestroyed()) {
            return;
        }
        try {
            // If pause or stop throws because the lifecycle is already past that point, destroy is
            // called alone.
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // Lifecycle calls out of order (e.g. it was already stopped) are not the app's fault.
            controller.destroy();
        }
    }

    /** Follows started activities and finished ones until the screen stops changing. */
    private boolean follow() {
        // Returns whether anything changed, and settle repeats while it does. Starts are handled
        // before finishes, so a screen that starts another and finishes in the same pass ends
        // below the new screen before it is removed.
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity hands out the latest start first, so adding each at the front
        // leaves the list in the order the starts were made; opening them in that order puts the
        // last one on top.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next); // most recent comes first
        }
        // Identity keys match the same Intent objects the first loop received. Only the screen
        // that is current before any opens is asked for its starts for a result.
        java.util.Map<Intent, Integer> codes = new java.util.IdentityHashMap<>();
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next; current() != null
                && (next = shadowOf(current()).getNextStartedActivityForResult()) != null; ) {
            codes.put(next.intent, next.requestCode);
        }
        for (Intent next : started) {
            // A code of 0 or more means the screen was started for a result; the default of -1
            // marks a plain start. The code is stored under the screen that has just been opened.
            if (open(next) && codes.getOrDefault(next, -1) >= 0) {
                requestCodes.put(current(), codes.get(next));
            }
            // This is marked as a change even when the intent left the app, so settle runs once
            // more.
            changed = true;
        }
        // Finished activities go; the one below comes back.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                System.out.println(">> finished " + controller.get().getClass().getName());
                stack.remove(i);
                close(controller);
                // controller.get() still returns the closed activity, so its entry can be found
                // and its result read after destroy.
                Integer requestCode = requestCodes.remove(controller.get());
                // After the removal, i equals the stack size only when the finished screen was the
                // top one. A finished screen further down is removed without handing on any
                // result.
                if (requestCode != null && i == stack.size() && !stack.isEmpty()) {
                    // as Android does: a screen started for a result hands it to the one below
                    shadowOf(stack.get(stack.size() - 1).get()).callOnActivityResult(requestCode,
                            shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
                }
                // The screen below comes back in Android's order: restart, then any result, then
                // resume. A result therefore arrives before the screen is resumed.
                if (i == stack.size() && !stack.isEmpty()) {
                    ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                    back.restart();
                    if (requestCode == null) {
                        // Used only when follow recorded no request code. deliverResult lets
                        // Robolectric match the finished screen's intent against the caller's own
                        // record.
                        deliverResult(back.get(), controller.get()); // a result not handed on above
                    }
                    back.resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** As Android does for startActivityForResult: the finished one's result reaches the one that asked for it. */
    private static void deliverResult(Activity caller, Activity finished) {
        // receiveResult looks for the finished screen's intent among the caller's starts for a
        // result. When none matches, the "No intent matches" exception is swallowed, so a screen
        // opened with a plain start gets no result. Any other exception is rethrown.
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException e) {
            if (e.getMessage() == null || !e.getMessage().startsWith("No intent matches")) {
                throw e;
            }
        }
    }

    /**
     * At most 20 rounds of running the looper and following activities; it stops at the first
     * round in which follow finds nothing new. A chain of more than 20 starts is left for the next
     * settle.
     */
    void settle() {
        for (int i = 0; i < 20; i++) {
            idleAndDraw();
            if (!follow()) {
                break;
            }
        }
    }

    /**
     * A frame that an earlier test in this JVM asked for, at a time of its own clock, comes at this
     * clock's next frame time instead (the Choreographer asks for no other frame until it came).
     */
    private static void nextFrameSoon() {
        // The next frame time in nanoseconds is uptime in milliseconds times 1,000,000 plus one
        // frame delay. For example, an uptime of 1000 ms with a 15 ms delay gives 1,015,000,000
        // ns.
        long next = android.os.SystemClock.uptimeMillis() * 1_000_000L + ShadowChoreographer.getFrameDelay().toNanos();
        long asked = ShadowChoreographer.getNextVsyncTimeNanos();
        // A value of 0 means no frame time is set. Otherwise the time is only ever moved earlier:
        // a frame already due sooner than next is left alone.
        if (asked == 0 || asked > next) {
            try {
                // The setter is not public, so it is reached by reflection, and a failure to find
                // it becomes an IllegalStateException.
                Method set = ShadowChoreographer.class.getDeclaredMethod("setNextVsyncTimeNanos", long.class);
                set.setAccessible(true);
                set.invoke(null, next);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs what is due, then a few frames' worth of time, so that what it asked to draw is drawn.
     * Compose measures and lays out when its view is drawn, which no window does here, so each
     * Compose view is measured and laid out as a drawn frame would (a lazy list composes its rows then).
     */
    private void idleAndDraw() {
        // state written outside a composition reaches it (Compose's global snapshot manager starts
        // once a JVM and does not outlive the first test's main looper)
        androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
        // The first idle runs what is due without moving the clock. Each of the eight frame-delay
        // advances then lets a paused Choreographer deliver a frame, and the Compose views are
        // measured after it. The last idle runs what those frames posted.
        shadowOf(Looper.getMainLooper()).idle();
        for (int frame = 0; frame < 8; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            for (View root : roots()) {
                measureCompose(root);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The walk stops at a Compose root: its own layout covers its children. Detached roots are
     * skipped.
     */
    private static void measureCompose(View view) {
        if (view instanceof ViewRootForTest && view.isAttachedToWindow()) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                measureCompose(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    // ---- steps ------------------------------------------------------------------------------

    void doStep(String step) throws Exception {
        // The limit of 3 keeps colons in the text of a type step: "type:name:a:b" types "a:b". A
        // click on "text=10:00" still sees part[1] as "text=10", which is why the text finders
        // take their text from the whole step.
        String[] part = step.split(":", 3);
        switch (part[0]) {
            case "type": {
                // "focused" picks the top window's field, even one with no id; any other name is
                // looked up as an id or test tag.
                Shown field = "focused".equals(part[1]) ? focusedField() : findById(part[1]);
                String text = part.length > 2 ? part[2] : "";
                // A View field is set directly; a Compose field is filled through its SetText
                // semantics action. A target that has neither is a step failure.
                if (field.view instanceof EditText) {
                    ((EditText) field.view).setText(text);
                    // The focus is recorded only for a field in the activity's own window; a field
                    // in a dialog or popup is left out.
                    if (current() != null && field.view.getRootView() == current().getWindow().getDecorView()) {
                        // the field typed into has the focus, as the tap on it gives it (the screen's getCurrentFocus())
                        shadowOf(current()).setCurrentFocus(field.view);
                    }
                } else if (field.node != null && field.node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                    field.node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                            .invoke(new AnnotatedString(text, List.of(), List.of()));
                } else {
                    throw new StepException(part[1] + " is not a text field");
                }
                break;
            }
            case "click": {
                // The link text is the whole rest of the step, so it may contain colons.
                if (part[1].startsWith("link=")) {
                    followLink(step.substring("click:link=".length()));
                    break;
                }
                // what came in since the last frame is laid out first, as the window's next frame does
                for (View root : roots()) {
                    if (root.isLayoutRequested() && root.getWidth() > 0) {
                        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
                    }
                }
                // The "#n" form is tried first. For example, "click:text=10:00#2" gives
                // findNthByText("10:00#2"), and "click:text=10:00" gives findByText("10:00").
                Shown target = step.matches("click:text=.+#\\d+") ? findNthByText(step.substring("click:text=".length()))
                        : part[1].startsWith("text=") ? findByText(step.substring("click:text=".length()))
                        : part[1].startsWith("desc=") ? findByDescription(step.substring("click:desc=".length()))
                        : findById(part[1]);
                // A found View is tapped through the view tree; a Compose node is clicked through
                // its semantics instead.
                if (target.view != null) {
                    // a view that a scrolling view holds partly out of sight is scrolled into it first, as a user does
                    target.view.requestRectangleOnScreen(new Rect(0, 0, target.view.getWidth(), target.view.getHeight()), true);
                    shadowOf(Looper.getMainLooper()).idle();
                    // as a finger does: the topmost view under the middle of the found one takes the tap
                    int[] at = new int[2];
                    target.view.getLocationInWindow(at);
                    // The middle of the view in window pixels. For example, a view at (40, 300)
                    // sized 200×48 gives (140, 324).
                    int x = at[0] + target.view.getWidth() / 2;
                    int y = at[1] + target.view.getHeight() / 2;
                    // The search starts from the found view's own window root, so a view covering
                    // the middle, such as an overlay, takes the tap instead of the found one.
                    View view = hit(target.view.getRootView(), x, y);
                    if (view == null) {
                        // no clickable view there: the touch itself goes down, for views that take touches
                        touch(target.view.getRootView(), x, y);
                        break;
                    }
                    View row = view;
                    // From the hit view up to the first clickable ancestor, stopping just below a
                    // list so that a row stays a row.
                    if (!(view instanceof AdapterView)) {
                        while (!row.isClickable() && row.getParent() instanceof View
                                && !(row.getParent() instanceof AdapterView)) {
                            row = (View) row.getParent();
                        }
                    } else {
                        // When the hit is the list itself, the row is the found view's ancestor
                        // that sits directly under that list.
                        row = target.view;
                        while (row.getParent() != view && row.getParent() instanceof View) {
                            row = (View) row.getParent();
                        }
                    }
                    // The list's item click is used when the row is not clickable itself or the
                    // finger landed on the list; a clickable row gets its own click.
                    if (row.getParent() instanceof AdapterView && (!row.isClickable() || view instanceof AdapterView)) {
                        // a list row: the list's item click, as a tap on the row gives
                        AdapterView<?> list = (AdapterView<?>) row.getParent();
                        int position = list.getPositionForView(row);
                        list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    } else {
                        row.performClick();
                    }
                } else {
                    SemanticsNode node = target.node;
                    // The merged semantics tree may put the click on a parent of the text node, so
                    // the walk climbs until a node offers OnClick.
                    while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                        node = node.getParent();
                    }
                    if (node == null) {
                        throw new StepException(part[1] + " cannot be clicked");
                    }
                    node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                }
                break;
            }
            case "drag": {
                // as a finger slides across the view: down near its start, moved along to its end, up there
                View view = findById(part[1]).view;
                int[] at = new int[2];
                view.getLocationInWindow(at);
                int half = view.getHeight() / 2;
                int y = at[1] + half;
                long now = android.os.SystemClock.uptimeMillis();
                View root = view.getRootView();
                // Eleven events 16 ms apart on the event clock: down at i 0, moves for 1 to 9, up
                // at i 10.
                for (int i = 0; i <= 10; i++) {
                    int x = at[0] + half + (view.getWidth() - 2 * half) * i / 10;
                    int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                            : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                    android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now + i * 16L, action, x, y, 0);
                    root.dispatchTouchEvent(event);
                    event.recycle();
                }
                break;
            }
            case "back": {
                // The last dialog in the shown list counts as the top one and takes the back press
                // before the activity does.
                List<Dialog> dialogs = showingDialogs();
                if (!dialogs.isEmpty()) {
                    dialogs.get(dialogs.size() - 1).onBackPressed();
                } else if (current() != null) {
                    current().onBackPressed();
                }
                break;
            }
            case "wait": {
                // Time passes in slices of at most 100 ms, each slept for real and then idled on
                // the looper clock. For example, wait:250 runs 100, 100 and 50 ms, following
                // starts and finishes after each slice.
                long left = Long.parseLong(part[1]);
                while (left > 0) {
                    long slice = Math.min(100, left);
                    Thread.sleep(slice); // lets real background threads get on
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
                    follow();
                    left -= slice;
                }
                break;
            }
            case "push": {
                // a message as Firebase hands it to the app's messaging service: data pairs key=value&key=value
                android.os.Bundle message = new android.os.Bundle();
                // nanoTime keeps every message id different from the ones before it.
                message.putString("google.message_id", "0:" + System.nanoTime());
                message.putString("from", "frontdesk");
                // Keys and values are URL-decoded, so a literal & or = in a value is written as
                // %26 or %3D. A pair with no '=' gets an empty value.
                for (String pair : step.substring("push:".length()).split("&")) {
                    String[] kv = pair.split("=", 2);
                    message.putString(java.net.URLDecoder.decode(kv[0], "UTF-8"),
                            kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                // A service is built and created for each push, and the message is handed straight
                // to onMessageReceived.
                Robolectric.buildService(com.albelix.fcm.MFFcmMessagingService.class).create().get()
                        .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(message));
                break;
            }
            case "notification": {
                // a tap on the notification whose title or text holds the given text
                String text = step.substring("notification:".length());
                // The title and the text are joined with a newline, so a search can match either
                // one. Only the first matching notification is tapped.
                for (android.app.Notification posted : shadowOf(RuntimeEnvironment.getApplication()
                        .getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
                    if ((String.valueOf(posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                            + "\n" + posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).contains(text)) {
                        // return rather than break skips the failure below. Whatever the intent
                        // starts is left to the settle that follows the step.
                        posted.contentIntent.send();
                        return;
                    }
                }
                throw new StepException("no notification with text " + text);
            }
            // the access area's device steps (AccessSteps): a QR code before the camera, a tag held to the
            // phone (to the activity that asked for tags, else the home), the downloads finished, a page's link
            case "qr":
                // The current screen is passed, even when it is null.
                AccessSteps.showCode(current(), step.substring("qr:".length()));
                break;
            case "nfc": {
                Intent tag = AccessSteps.tag(step.substring("nfc:".length()));
                // The top controller is used directly, so this step expects at least one screen to
                // be open.
                ActivityController<? extends Activity> front = stack.get(stack.size() - 1);
                // A screen that takes tags, or the home MainActivity, gets the tag as a new
                // intent. Otherwise the same tag intent is pointed at MainActivity and opened as a
                // new screen on top.
                if (AccessSteps.takesTags(front.get()) || front.get() instanceof com.albelix.home.MainActivity) {
                    front.newIntent(tag);
                } else {
                    open(tag.setClass(RuntimeEnvironment.getApplication(), com.albelix.home.MainActivity.class));
                }
                break;
            }
            case "downloads":
                AccessSteps.finishDownloads();
                break;
            case "link":
                AccessSteps.followLink(current(), step.substring("link:".length()));
                break;
            // Any other step name is a step failure, not a crash.
            default:
                throw new StepException("unknown step: " + step);
        }
    }

    /** The view that a touch at window point x, y reaches: the last-drawn child under it that is, or holds, a clickable view. */
    static View hit(View view, int x, int y) {
        if (!view.isShown()) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A view that is not clickable passes the tap to its parent's check by returning null. A
        // list counts as a target even when it is not clickable.
        return view.isClickable() || view instanceof AdapterView ? view : null;
    }

    /**
     * A down and an up at the same place and time, for views that react to raw touches rather than
     * clicks.
     */
    private static void touch(View root, int x, int y) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * A tap on a link of the page that a web view on screen shows: the page is fetched from its
     * address, and the link's address goes to the web view's client first, then to the web view,
     * as a tap in the page does.
     */
    private void followLink(String text) throws Exception {
        // Only http and https pages count. The page is fetched again from the web view's address,
        // not read from the web view. Anchors are found by a regex that sees only double-quoted
        // href values; their inner tags are stripped and the trimmed text must equal the given
        // text exactly. The first match found wins.
        for (View root : roots()) {
            List<WebView> views = new ArrayList<>();
            webViews(root, views);
            for (WebView view : views) {
                String url = view.getUrl();
                if (url == null || !url.startsWith("http")) {
                    continue;
                }
                String page;
                try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                    page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                }
                java.util.regex.Matcher link = java.util.regex.Pattern
                        .compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", java.util.regex.Pattern.DOTALL).matcher(page);
                while (link.find()) {
                    if (link.group(2).replaceAll("<[^>]*>", "").trim().equals(text)) {
                        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
                        // When the client does not take the address, the web view loads it as
                        // written in the page, so a relative href stays relative.
                        if (client == null || !client.shouldOverrideUrlLoading(view, link.group(1))) {
                            view.loadUrl(link.group(1));
                        }
                        return;
                    }
                }
            }
        }
        throw new StepException("no web page on screen has a link " + text);
    }

    private static void webViews(View view, List<WebView> found) {
        // Hidden subtrees are skipped, and a WebView's own children are not searched.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Top-most window first: dialogs, then the activity. */
    private List<View> roots() {
        // The result lists popups first, then dialogs from newest to oldest, then the activity's
        // decor. The finders rely on this order to prefer what lies on top.
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = showingDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        // a popup window (the toolbar's overflow menu) lies over the screen and its dialogs
        roots.addAll(0, popups());
        // When no activity is open and nothing is shown, the list is empty.
        return roots;
    }

    /** The popup windows on screen (a toolbar's overflow menu opened by its More options button). */
    private static List<View> popups() {
        List<View> popups = new ArrayList<>();
        try {
            // The window manager's list of every root view is read by reflection and copied before
            // the loop. The class-name prefix also matches PopupWindow's inner classes, so a
            // popup's decor is found.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object view : new ArrayList<>((List<?>) views.get(global))) {
                if (view.getClass().getName().startsWith("android.widget.PopupWindow") && ((View) view).isShown()) {
                    // Adding at the front puts the popup added last first, so the newest popup
                    // counts as the top.
                    popups.add(0, (View) view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return popups;
    }

    /**
     * The view with this id that is on the screen, as a finger finds it: of a pager's pages that
     * each hold one, the page in sight; else the first one, as findViewById gives it.
     */
    private static View onScreenWithId(View root, int id) {
        // A match must be shown and have some visible area. A descendant is taken only if it also
        // has visible area, so of two pager pages with the same id, the one in sight wins.
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new Rect())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = onScreenWithId(((ViewGroup) root).getChildAt(i), id);
                if (found != null && found.getGlobalVisibleRect(new Rect())) {
                    return found;
                }
            }
        }
        // When nothing with the id is visible, the first one findViewById finds is returned, even
        // if it is off screen. In a nested call, a parent then drops it for lacking visible area
        // and tries its next child.
        return root == null ? null : root.findViewById(id);
    }

    /** A view by its id name, or a Compose node by its test tag. */
    private Shown findById(String name) {
        Activity activity = current();
        if (activity == null) {
            throw new StepException("no activity on screen");
        }
        Resources res = activity.getResources();
        // For example, "day#3" is the third shown view or node whose id name or test tag is "day",
        // counted in onScreen order window after window.
        if (name.matches(".+#\\d+")) {
            // the n-th shown view of a repeated id (a row of a list, a day of a strip), counted from 1
            int nth = Integer.parseInt(name.substring(name.lastIndexOf('#') + 1));
            String idName = name.substring(0, name.lastIndexOf('#'));
            List<Shown> found = new ArrayList<>();
            for (View root : roots()) {
                for (Shown shown : onScreen(root)) {
                    if (idName.equals(shown.id)) found.add(shown);
                }
            }
            if (nth < 1 || nth > found.size()) throw new StepException("no " + nth + ". visible view with id " + idName);
            return found.get(nth - 1);
        }
        // The app's own ids are tried first, then the platform's. An id of 0 means neither has the
        // name, and only Compose test tags can match.
        int id = res.getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) {
            id = res.getIdentifier(name, "id", "android");
        }
        for (View root : roots()) {
            View view = id == 0 ? null : onScreenWithId(root, id);
            // A view found by id gets empty text; the step needs only the view.
            if (view != null && view.isShown()) {
                return new Shown(view, null, view.getClass().getSimpleName(), name, "");
            }
            for (Shown shown : onScreen(root)) {
                if (shown.node != null && name.equals(shown.id)) {
                    return shown;
                }
            }
        }
        throw new StepException("no visible view with id " + name);
    }

    /** The field that typing goes to in the top window (a dialog's field that has no id): the focused one, else the first. */
    private Shown focusedField() {
        // The top window is the first root, so a popup or the newest dialog comes before the
        // activity.
        View root = roots().get(0);
        View focused = root.findFocus();
        // Without a focused EditText, the first EditText in reading order (top, then left) is
        // used.
        if (!(focused instanceof EditText)) {
            ArrayList<View> fields = new ArrayList<>();
            for (Shown shown : onScreen(root)) {
                if (shown.view instanceof EditText) fields.add(shown.view);
            }
            focused = fields.isEmpty() ? null : fields.get(0);
        }
        if (focused == null) {
            throw new StepException("no field to type into");
        }
        return new Shown(focused, null, focused.getClass().getSimpleName(), idName(focused), "");
    }

    /** A visible view by its content description, as an icon button (the toolbar's up or drawer button) has. */
    private Shown findByDescription(String description) {
        for (View root : roots()) {
            ArrayList<View> views = new ArrayList<>();
            // findViewsWithText also matches parts of a description and ignores case;
            // contentEquals then requires the exact description.
            root.findViewsWithText(views, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View view : views) {
                if (view.isShown() && description.contentEquals(view.getContentDescription())) {
                    return new Shown(view, null, view.getClass().getSimpleName(), idName(view), description);
                }
            }
        }
        throw new StepException("no visible view described as " + description);
    }

    Shown findByText(String text) {
        // Exact matches are looked for in every window before any partial one, so an exact match
        // in a lower window beats a partial match in the top one. Partial matches ignore case.
        for (boolean exact : new boolean[] {true, false}) {
            for (View root : roots()) {
                for (Shown shown : onScreen(root)) {
                    if (exact ? shown.text.equals(text) : shown.text.toLowerCase().contains(text.toLowerCase())) {
                        return shown;
                    }
                }
            }
        }
        // further down a scrolling view: scrolled into sight, as a user scrolls to it
        for (boolean exact : new boolean[] {true, false}) {
            // The second search uses collect with laidOut false, so views scrolled out of sight
            // are found too. Only Views can be scrolled to here; Compose nodes are skipped. The
            // new Shown reads its position again after the scroll.
            for (View root : roots()) {
                List<Shown> all = new ArrayList<>();
                collect(root, all, false);
                for (Shown shown : all) {
                    if (shown.view != null && (exact ? shown.text.equals(text)
                            : shown.text.toLowerCase().contains(text.toLowerCase()))) {
                        shown.view.requestRectangleOnScreen(new Rect(0, 0, shown.view.getWidth(), shown.view.getHeight()), true);
                        idleAndDraw();
                        return new Shown(shown.view, null, shown.kind, shown.id, shown.text);
                    }
                }
            }
        }
        throw new StepException("no visible view with text " + text);
    }

    /** The n-th shown view of that very text (text#n, counted from 1, top to bottom), as a repeated time in a list of days. */
    private Shown findNthByText(String textAndNth) {
        // The number is taken after the last '#', so the text may hold '#' itself: "Mon #1#2"
        // means the second "Mon #1".
        String text = textAndNth.substring(0, textAndNth.lastIndexOf('#'));
        int nth = Integer.parseInt(textAndNth.substring(textAndNth.lastIndexOf('#') + 1));
        List<Shown> found = new ArrayList<>();
        for (View root : roots()) {
            for (Shown shown : onScreen(root)) {
                if (shown.text.equals(text)) found.add(shown);
            }
        }
        if (nth < 1 || nth > found.size()) throw new StepException("no " + nth + ". visible view with text " + text);
        return found.get(nth - 1);
    }

    /**
     * The text once it shows, for up to 20 s: what a server's answer brings comes when the answer does, which a busy
     * machine delays, so the app's time moves on meanwhile and frames are drawn (Compose's new state and a pager's
     * scroll come on screen then). A text already shown is answered at once.
     */
    Shown waitForText(String text) throws Exception {
        // Tries again after every 250 ms of waiting, up to 20,000 ms, which is at most 81 tries.
        // Each wait also sleeps for real, so background threads get time to answer.
        for (int waited = 0; ; waited += 250) {
            try {
                return findByText(text);
            } catch (StepException notYet) {
                if (waited >= 20000) {
                    throw notYet;
                }
            }
            doStep("wait:250");
            settle();
            if (current() != null && current().getWindow().getDecorView().getWidth() > 0) {
                View decor = current().getWindow().getDecorView();
                // Drawing the decor into a throwaway bitmap gives the draw pass that no window
                // gives here, so Compose shows its new state.
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** Waits up to 10 s for the latest toast to read the text, as one that a server's answer brings. */
    void waitForToast(String text) throws Exception {
        // Returns quietly after 10 s even if no toast matches; callers must check the toast
        // themselves.
        for (int waited = 0; waited < 10000 && !text.equals(ShadowToast.getTextOfLatestToast()); waited += 500) {
            doStep("wait:500");
            settle();
        }
    }

    /** Whether the text comes on screen within the time {@link #waitForText} gives it. */
    boolean appears(String text) throws Exception {
        try {
            // Only a step failure means the text did not appear; any other exception is passed on.
            return waitForText(text) != null;
        } catch (StepException notShown) {
            return false;
        }
    }

    /** The screen on top once it is one of the given class, or the one on top after 20 s, as {@link #waitForText}. */
    Activity waitForScreen(Class<? extends Activity> screenClass) throws Exception {
        // Returns the top screen whatever its class after the time runs out, so the caller has to
        // check it.
        for (int waited = 0; waited < 20000 && !screenClass.isInstance(current()); waited += 250) {
            doStep("wait:250");
            settle();
        }
        return current();
    }

    // ---- what is on screen ------------------------------------------------------------------

    /** One text on screen: a TextView (Button and EditText are ones), or a Compose node. */
    static final class Shown {
        /**
         * Exactly one of view and node is set: view for a View, node for a Compose node.
         */
        final View view;
        final SemanticsNode node;
        final String kind;
        /**
         * The id name for a View, the test tag for a Compose node, "-" when there is none.
         */
        final String id;
        final String text;
        /**
         * Positions in window pixels; onScreen sorts by them to give reading order.
         */
        final float top;
        final float left;

        Shown(View view, SemanticsNode node, String kind, String id, String text) {
            this.view = view;
            this.node = node;
            this.kind = kind;
            this.id = id;
            this.text = text;
            if (view != null) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                left = at[0];
                top = at[1];
            } else {
                // Only reached when view is null, so node must be set.
                left = node.getBoundsInWindow().getLeft();
                top = node.getBoundsInWindow().getTop();
            }
        }
    }

    static List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<>();
        // The shadow also keeps dialogs that have been dismissed, so only those still showing are
        // kept, in the order the shadow recorded them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    /** Visible texts, top to bottom, then left to right. */
    private static List<Shown> onScreen(View root) {
        // The visible-area check is used only when the root has been laid out; before layout,
        // every view would have an empty visible rect.
        List<Shown> found = new ArrayList<>();
        collect(root, found, root.getWidth() > 0);
        found.sort(Comparator.comparingDouble((Shown shown) -> shown.top).thenComparingDouble(shown -> shown.left));
        return found;
    }

    private static void collect(View view, List<Shown> found, boolean laidOut) {
        // A hidden view ends the walk for its whole subtree. So does a laid-out view with no
        // visible area, such as one scrolled out of sight.
        if (!view.isShown() || (laidOut && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText() == null ? "" : text.getText().toString();
            // An empty field shows its hint with a "hint: " prefix, so it still appears in the
            // list.
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "hint: " + text.getHint();
            }
            found.add(new Shown(view, null, view.getClass().getSimpleName(), idName(view), shown));
        } else if (!(view instanceof ViewGroup) && view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            // a view that draws its own content (a chart, an icon) is known by its description, as Compose nodes are
            found.add(new Shown(view, null, view.getClass().getSimpleName(), idName(view), "desc: " + view.getContentDescription()));
        }
        // A Compose root is read through its semantics tree as well as its View children.
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), found);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found, laidOut);
            }
        }
    }

    /** Compose content, from its merged semantics tree; the test tag stands in for the id. */
    private static void collect(SemanticsNode node, List<Shown> found) {
        SemanticsConfiguration config = node.getConfig();
        // A node marked invisible to the user is skipped together with its whole subtree.
        if (config.contains(SemanticsProperties.INSTANCE.getInvisibleToUser())) {
            return;
        }
        List<String> texts = new ArrayList<>();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        // For example, a field holding "ann" with label "Name" gives "ann (Name)"; with no label,
        // just "ann".
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            // a field: what is typed, then its label or placeholder
            String typed = config.get(SemanticsProperties.INSTANCE.getEditableText()).getText();
            String label = String.join(" ", texts);
            texts.clear();
            texts.add(label.isEmpty() ? typed : typed + " (" + label + ")");
        }
        // A description is used only when a node has no text.
        if (texts.isEmpty() && config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            texts.add("desc: " + String.join(" ", config.get(SemanticsProperties.INSTANCE.getContentDescription())));
        }
        String tag = config.contains(SemanticsProperties.INSTANCE.getTestTag())
                ? config.get(SemanticsProperties.INSTANCE.getTestTag()) : "-";
        // A node is listed if it has text or a test tag. Its children are walked either way.
        if (!texts.isEmpty() || !"-".equals(tag)) {
            String kind = config.contains(SemanticsActions.INSTANCE.getSetText()) ? "Compose field"
                    : config.contains(SemanticsActions.INSTANCE.getOnClick()) ? "Compose button" : "Compose";
            found.add(new Shown(null, node, kind, tag, String.join(" ", texts)));
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, found);
        }
    }

    static String idName(View view) {
        // Views with no id show as "-". An id with no resource name shows in hex, so id 1 gives
        // "0x1".
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    /**
     * Prints the screen's class, its fragments, any new toast, popups, dialogs and the activity's
     * texts, then saves the picture. A failure to save is printed and does not stop the run.
     */
    private void report(String label, File png) {
        System.out.println();
        System.out.println("=== after: " + label);
        Activity activity = current();
        System.out.println("activity: " + (activity == null ? "(none)" : activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "")));
        if (activity instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), names);
            System.out.println("fragments: " + names);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // The same toast text twice in a row is printed only once.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
        for (View popup : popups()) {
            System.out.println("popup:");
            printTexts(popup, "  ");
        }
        for (Dialog dialog : showingDialogs()) {
            System.out.println("dialog: " + dialog.getClass().getName());
            if (dialog instanceof AlertDialog) {
                System.out.println("  title: " + shadowOf((AlertDialog) dialog).getTitle());
                System.out.println("  message: " + shadowOf((AlertDialog) dialog).getMessage());
            }
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        if (activity != null) {
            System.out.println("views:");
            printTexts(activity.getWindow().getDecorView(), "  ");
        }
        try {
            if (save(png)) {
                System.out.println("png: " + png.getPath());
            }
        } catch (Exception e) {
            System.out.println("!! no png: " + e);
        }
    }

    /**
     * Hidden or detached fragments are left out, together with their child fragments.
     */
    private static void fragments(List<Fragment> list, List<String> names) {
        for (Fragment fragment : list) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                names.add(fragment.getClass().getSimpleName() + (fragment instanceof DialogFragment ? " (dialog)" : ""));
                fragments(fragment.getChildFragmentManager().getFragments(), names);
            }
        }
    }

    private static void printTexts(View root, String indent) {
        for (Shown shown : onScreen(root)) {
            // Newlines are escaped so that each text stays on one output line.
            System.out.println(indent + shown.kind + " #" + shown.id + " \"" + shown.text.replace("\n", "\\n") + "\"");
        }
    }

    // ---- picture ----------------------------------------------------------------------------

    /** target/screen.png for the last stage; target/screen-N.png for the ones before it. */
    private static File shot(String png, int stage, int last) {
        // For example, "target/screen.png" at stage 2 gives "target/screen-2.png"; a name with no
        // dot, such as "shot", gives "shot-2".
        if (stage == last) {
            return new File(png);
        }
        int dot = png.lastIndexOf('.');
        return new File(dot < 0 ? png + "-" + stage : png.substring(0, dot) + "-" + stage + png.substring(dot));
    }

    private boolean save(File file) throws Exception {
        Activity activity = current();
        if (activity == null) {
            return false;
        }
        // The picture has the display's pixel size. With this class's qualifiers, 360dp by 800dp
        // at xhdpi (2×), that is 720×1600.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        View decor = activity.getWindow().getDecorView();
        layOut(decor, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first, so areas the screen leaves transparent show white.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : showingDialogs()) {
            View view = dialog.getWindow().getDecorView();
            layOut(view, width, height);
            // Each dialog first dims everything drawn so far with 0x99 black, about 60 % opacity,
            // then draws itself centred on top.
            canvas.drawColor(0x99000000);
            canvas.save();
            // For example, a 600×400 dialog on a 720×1600 picture is drawn with an offset of (60,
            // 600).
            canvas.translate((width - view.getWidth()) / 2f, (height - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        // Missing parent directories are created first, so a png path in a new folder works.
        File dir = file.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return true;
    }

    private static void layOut(View view, int width, int height) {
        // A view that already has a size is left as it is, so the layout the app made is not
        // redone.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return;
        }
        // A view with no layout params, or with a width that matches its parent, is given the full
        // screen exactly; any other view is given at most the screen and keeps its own size.
        boolean full = view.getLayoutParams() == null
                || view.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, full ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, full ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
