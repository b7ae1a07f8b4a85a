package com.zendanex.itraffic.start;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as a device would: starts the launcher activity that the manifest
 * names, follows each activity the app starts, and performs user steps on the screen it lands on.
 */
public final class AppLauncher {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;
    /** The activities below the one on screen, as the back stack holds them. */
    private final List<ActivityController<? extends Activity>> below = new ArrayList<>();
    /** The system's permission dialog that the app has asked for, until the user answers it. */
    private Intent permissionRequest;
    /** The platform's permission request (Activity.requestPermissions) and its answer's extras. */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /** The activity on screen when last looked at, and its controller: a new instance under it was recreated. */
    private Activity onScreen;
    private ActivityController<? extends Activity> onScreenController;

    /** What the app handed to other apps (an implicit intent that no activity of its own takes), in order. */
    public final List<Intent> toOtherApps = new ArrayList<>();

    /** The activity on screen. */
    public Activity current() {
        return controller == null ? null : controller.get();
    }

    /** Starts the activity that answers MAIN/LAUNCHER in the app's package and follows it. */
    public Activity start() {
        // A device's runtime reports what a background thread throws; without a handler of its own,
        // the crash reporter's handler would end the whole test JVM instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.out.println("uncaught in " + thread.getName() + ": " + error);
            error.printStackTrace(System.out);
        });
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest names no MAIN/LAUNCHER activity");
        }
        main.setClassName(context, found.get(0).activityInfo.name);
        open(main, null);
        return follow(3000);
    }

    /** Lets the app run for up to waitMs, opening each activity that it starts. */
    public Activity follow(long waitMs) {
        for (long waited = 0; waited <= waitMs; waited += 100) {
            if (changeConfiguration()) {
                waited = 0;
            }
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null && !REQUEST_PERMISSIONS.equals(next.getAction())) {
                // As Android resolves an implicit intent: to the app's own activity whose filter takes it.
                List<ResolveInfo> own = context.getPackageManager().queryIntentActivities(
                        new Intent(next).setPackage(context.getPackageName()), PackageManager.MATCH_DEFAULT_ONLY);
                if (!own.isEmpty()) {
                    next.setClassName(context, own.get(0).activityInfo.name);
                } else {
                    toOtherApps.add(next);
                }
            }
            if (next != null && REQUEST_PERMISSIONS.equals(next.getAction())) {
                permissionRequest = next;
                System.out.println("(asks for " + String.join(", ", next.getStringArrayExtra(PERMISSION_NAMES)) + ")");
            } else if (next != null && next.getComponent() != null && toActivityInStack(next)) {
                waited = 0;
                continue;
            } else if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> previous = controller;
                open(next, requestCode(next) >= 0 ? previous.get() : null);
                if (previous.get().isFinishing()) {
                    previous.pause().stop().destroy();
                } else {
                    below.add(previous);
                }
                waited = 0;
                continue;
            } else if (current().isFinishing() && !below.isEmpty()) {
                // The activity on screen finished: the one below it comes back with its result.
                ActivityController<? extends Activity> finished = controller;
                controller = below.remove(below.size() - 1);
                System.out.println("<- " + current().getClass().getName());
                // Android paused it while the other was on top (Robolectric kept it resumed): it gets
                // its result and resumes.
                finished.pause();
                controller.pause();
                // Only a caller that started it for a result gets one.
                if (finished.get().getCallingActivity() != null) {
                    shadowOf(current()).receiveResult(finished.getIntent(),
                            shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                }
                controller.resume();
                finished.stop().destroy();
                waited = 0;
                continue;
            }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return current();
    }

    /**
     * As the OS applies a configuration change: languages the app chose (LocaleManager, which
     * AppCompatDelegate.setApplicationLocales sets) become its configuration's locales, and the
     * activity on screen (one below it once it comes back) whose orientation or locale differs is
     * rebuilt through its saved state, unless its manifest entry handles the change itself. An
     * activity's own recreate() is followed too (Robolectric runs it on the main looper). True if
     * the activity on screen was rebuilt.
     */
    private boolean changeConfiguration() {
        LocaleList chosen = context.getSystemService(android.app.LocaleManager.class).getApplicationLocales();
        LocaleList locales = chosen.isEmpty() ? Resources.getSystem().getConfiguration().getLocales() : chosen;
        Resources resources = context.getResources();
        // Also after a turn: Robolectric's new qualifiers take the system's locales.
        if (!locales.equals(resources.getConfiguration().getLocales())) {
            Configuration changed = new Configuration(resources.getConfiguration());
            changed.setLocales(locales);
            resources.updateConfiguration(changed, resources.getDisplayMetrics());
            ((android.app.Application) context).onConfigurationChanged(changed);
        }
        Configuration app = resources.getConfiguration();
        // The configuration the activity was last given (Activity.mCurrentConfig).
        Configuration given = org.robolectric.util.ReflectionHelpers.getField(current(), "mCurrentConfig");
        int changes = given.diff(app)
                & (ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_LOCALE);
        if (changes != 0) {
            System.out.println("~ " + current().getClass().getName() + " (configuration change)");
            // Robolectric's rebuild leaves the new window unattached (no layout): it is made visible as Android does.
            controller.configurationChange(new Configuration(app)).visible();
        }
        boolean recreated = controller == onScreenController && current() != onScreen;
        if (recreated) {
            System.out.println("-> " + current().getClass().getName() + " (recreated)");
        }
        onScreenController = controller;
        onScreen = current();
        return recreated;
    }

    /**
     * As Android delivers an intent to an activity of the back stack: with CLEAR_TOP (or launch mode
     * singleTask) the activities above it finish; with SINGLE_TOP (or a launch mode other than
     * standard) the one then on top gets it through onNewIntent, else it finishes too and a new
     * instance starts. False if the intent starts a new instance.
     */
    private boolean toActivityInStack(Intent intent) {
        ActivityInfo info;
        try {
            info = context.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        int above = 0;
        while (above <= below.size() && !intent.getComponent().equals(
                (above == 0 ? controller : below.get(below.size() - above)).get().getComponentName())) {
            above++;
        }
        if (above > below.size() || (above > 0 && !clearTop) || (above == 0 && !singleTop && !clearTop)) {
            return false;
        }
        for (; above > 0; above--) {
            ActivityController<? extends Activity> finished = controller;
            controller = below.remove(below.size() - 1);
            finished.get().finish();
            finished.pause().stop().destroy();
        }
        if (!singleTop) {
            // Finished here; follow() then opens the new instance in its place.
            current().finish();
            return false;
        }
        System.out.println("=> " + current().getClass().getName() + " (new intent)");
        controller.newIntent(intent);
        return true;
    }

    /** The request code that the intent was started with; -1 for a plain startActivity. */
    private static int requestCode(Intent intent) {
        Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        try {
            Object targetAndRequestCode = org.robolectric.util.ReflectionHelpers.callInstanceMethod(instrumentation,
                    "getTargetAndRequestCodeForIntent", org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            return org.robolectric.util.ReflectionHelpers.getField(targetAndRequestCode, "requestCode");
        } catch (RuntimeException notStartedThroughTheInstrumentation) {
            return -1;
        }
    }

    /** Opens the activity; a caller given is the activity that started it for a result. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity caller) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("-> " + type.getName());
            ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, intent);
            if (caller != null) {
                shadowOf(opened.get()).setCallingActivity(caller.getComponentName());
            }
            // On screen before setup ends: setup's last step already runs the main looper's messages.
            (controller = opened).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Started activity is not in the build: " + intent, e);
        }
    }

    /**
     * Performs one step: click:NAME (view id name or shown text), type:NAME=TEXT, back, wait:MS,
     * rotate (the screen turns: the configuration's orientation changes), push:HEADER=TITLE (a push
     * notification tapped), offline and online (the device's network is turned off or on).
     */
    public void step(String step) {
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "click":
                if (!clickCompose(root(), arg)) {
                    // A tap on a view that takes no clicks lands on the clickable view that holds it.
                    View tapped = find(arg);
                    while (!tapped.isClickable() && tapped.getParent() instanceof View) {
                        tapped = (View) tapped.getParent();
                    }
                    tapped.performClick();
                }
                break;
            case "type":
                String[] nameText = arg.split("=", 2);
                ((EditText) find(nameText[0])).setText(nameText.length > 1 ? nameText[1] : "");
                break;
            case "allow":
                allow();
                break;
            case "back":
                current().onBackPressed();
                break;
            case "wait":
                // The user waits: the screen's clock and the app's background threads (which keep
                // real time) go on alike, in steps of 100 ms.
                for (long left = Long.parseLong(arg); left > 0; left -= 100) {
                    java.util.concurrent.locks.LockSupport.parkNanos(Math.min(left, 100) * 1_000_000L);
                    ShadowLooper.idleMainLooper(Math.min(left, 100), java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                break;
            case "offline":
            case "online":
                boolean on = parts[0].equals("online");
                ReturningUser.internet(on);
                // As Android tells the app's network callbacks.
                android.net.ConnectivityManager network = context.getSystemService(android.net.ConnectivityManager.class);
                for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
                    if (on) callback.onAvailable(network.getActiveNetwork());
                    else callback.onLost(network.getActiveNetwork());
                }
                break;
            case "push":
                // A push notification tapped: Pushwoosh's handler activity opens with the push's bundle
                // (HEADER=TITLE). Marked local, the library sends no open statistic to its server.
                String[] headerTitle = arg.split("=", 2);
                android.os.Bundle push = new android.os.Bundle();
                push.putString("header", headerTitle[0]);
                push.putString("title", headerTitle.length > 1 ? headerTitle[1] : "");
                push.putBoolean("local", true);
                context.startActivity(new Intent(context, com.pushwoosh.PushHandlerActivity.class)
                        .putExtra("pushBundle", push).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "rotate":
                boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                RuntimeEnvironment.setQualifiers(landscape ? "+port" : "+land");
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
        follow(1000);
    }

    /**
     * The user allows what the system's permission dialog asks for: the answer comes back through
     * the platform's result path (dispatchActivityResult to the request's "@android:requestPermissions:"
     * caller, between the screen's pause and resume), which also ends the request, so the screen can
     * ask again.
     */
    private void allow() {
        if (permissionRequest == null) {
            throw new IllegalStateException("No permission was asked for");
        }
        String[] names = permissionRequest.getStringArrayExtra(PERMISSION_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra(PERMISSION_RESULTS, new int[names.length]);
        Intent request = permissionRequest;
        permissionRequest = null;
        // The system's dialog is an activity over the screen: the screen resumes once it is answered.
        controller.pause();
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, answer);
        controller.resume();
    }

    /** The user leaves the app (home) and comes back: the screen on top pauses and stops, then restarts and resumes, as Android does. */
    public void home() {
        controller.pause().stop().restart().resume();
    }

    /** Lets the app's background work (real threads, real HTTP) run with the main looper until done holds, up to 20 s. */
    public void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            follow(100);
        }
    }

    /**
     * A finger's tap at the centre of the view as it shows on screen: the window on top takes the
     * touch there, so a view that lies over it (or a parent that clips it) gets the tap instead.
     * The app then runs for a second.
     */
    public void fingerTap(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new IllegalStateException("Not shown with a size: " + view);
        }
        View root = root();
        int[] at = new int[2], window = new int[2];
        view.getLocationOnScreen(at);
        root.getLocationOnScreen(window);
        float x = at[0] - window[0] + view.getWidth() / 2f, y = at[1] - window[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        follow(1000);
    }

    /**
     * A finger's slow swipe across the view's shown part, by shares of its shown width and height,
     * held before it lifts (no fling); the app then runs a second.
     */
    public void swipe(View view, float dx, float dy) {
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        View root = root();
        int[] window = new int[2];
        root.getLocationOnScreen(window);
        float x = shown.exactCenterX() - window[0] - dx * shown.width() / 2, y = shown.exactCenterY() - window[1] - dy * shown.height() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 15; i++) {
            float done = Math.min(i, 10) / 10f;
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30 * i, android.view.MotionEvent.ACTION_MOVE,
                    x + dx * shown.width() * done, y + dy * shown.height() * done, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 480, android.view.MotionEvent.ACTION_UP,
                x + dx * shown.width(), y + dy * shown.height(), 0));
        follow(1000);
    }

    /** The window on top: a shown dialog's (bottom sheets too), else the activity's. */
    public View root() {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.app.Dialog dialog = dialogs.get(i);
            Context owner = dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : dialog.getContext();
            // A dialog built on an activity's context belongs to that activity too.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog another screen left open lies under the screen now on top.
            if (dialog.isShowing() && (!(owner instanceof Activity) || owner == current())) {
                return dialog.getWindow().getDecorView();
            }
        }
        return current().getWindow().getDecorView();
    }

    private View find(String name) {
        View root = root();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null) {
            view = findByText(root, name);
        }
        if (view == null) {
            throw new IllegalArgumentException("No view named or showing: " + name);
        }
        return view;
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown views, in screen order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(root(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewRootForTest) {
            composeTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getContentDescription() != null) {
            texts.add(view.getContentDescription().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the window into a PNG file. */
    public File screenshot(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Compose screens: the texts of the semantics tree. */
    private static void composeTexts(SemanticsNode node, List<String> texts) {
        String text = composeText(node);
        if (!text.isEmpty()) {
            texts.add(text);
        }
        for (SemanticsNode child : node.getChildren()) {
            composeTexts(child, texts);
        }
    }

    private static String composeText(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(),
                SemanticsProperties.INSTANCE.getText());
        StringBuilder joined = new StringBuilder();
        if (text != null) {
            for (AnnotatedString part : text) {
                joined.append(part.getText());
            }
        }
        return joined.toString();
    }

    /** Clicks the clickable Compose node whose (merged) text is the given one; false if none. */
    private static boolean clickCompose(View view, String name) {
        if (view instanceof ViewRootForTest) {
            return clickNode(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), name);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickCompose(group.getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean clickNode(SemanticsNode node, String name) {
        AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(),
                SemanticsActions.INSTANCE.getOnClick());
        if (click != null && click.getAction() != null && name.equals(composeText(node))) {
            click.getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (clickNode(child, name)) {
                return true;
            }
        }
        return false;
    }
}
