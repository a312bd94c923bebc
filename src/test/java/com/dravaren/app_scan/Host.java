/*
 * Drives the app under test for each test. A test builds a Host, which resets static state, then
 * seeds files and installs packages before start(), because the screens read them when they are
 * created. After that the test acts with click, back, tap, leaveAndReturn or answer, each of which
 * ends by running the looper. The shared lists stack, started, opened, outside and answered record
 * every step for the assertions. answer must be called before the action that shows the dialog,
 * since a modal dialog blocks the main thread until a separate thread presses a button.
 */
package com.dravaren.app_scan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import scanserver.ScanServer;

/**
 * Plays the system's part for the app under Robolectric, and no more: it creates each service that
 * the app starts, opens each activity that it starts, resumes the one below when the front one
 * finishes, and runs the main looper and its clock. Intents for other apps are kept in {@link #outside}.
 */
public class Host {
    /**
     * The answer value that dismisses a dialog with onBackPressed instead of pressing one of its
     * buttons.
     */
    static final int BACK = 0;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activities ordered from bottom to top; the last one is front(). Only the one held in resumed
     * is resumed, and those below are merely paused.
     */
    final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One controller per service class, so repeated starts reuse the created service and only
     * deliver new start commands.
     */
    final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * started records every service start in order, repeats included, which lets tests count how
     * often check_phone was started. opened records every activity opened.
     */
    final ArrayList<Class<?>> started = new ArrayList<>(), opened = new ArrayList<>();
    /**
     * Intents whose component is missing or belongs to another package, such as links, choosers
     * and settings pages, kept in the order they were sent.
     */
    final ArrayList<Intent> outside = new ArrayList<>();
    /** The dialogs answered so far: title, a line break, message. */
    final List<String> answered = new CopyOnWriteArrayList<>();
    /**
     * Shared between the test thread, which adds answers, and the answering thread, which removes
     * them.
     */
    private final ConcurrentLinkedQueue<Integer> answers = new ConcurrentLinkedQueue<>();
    /**
     * The activity now resumed. It is null between the finish of the front activity and the next
     * step.
     */
    private ActivityController<? extends Activity> resumed;
    /**
     * Keeps the answering thread from pressing the same dialog twice while that dialog is still
     * closing.
     */
    private volatile AlertDialog lastAnswered;

    /** Each test starts a new process: the modules' and the runtime's static state goes back to its start. */
    Host() {
        try {
            // The runtime keeps state in static fields, and Robolectric reuses loaded classes
            // between tests, so each of these fields is reset.
            for (Class<?> c : new Class<?>[] {main.class, intro.class, numberbook.class, moshakhasat.class, pnl_app.class,
                    starter.class, check_phone.class, firebasemessaging.class, anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class}) {
                for (Field f : c.getDeclaredFields()) {
                    // Final fields cannot be set, and instance fields belong to objects that will
                    // not be reused, so both are skipped.
                    if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                        continue;
                    f.setAccessible(true);
                    // Booleans become false except isFirst, which is set to true. Other
                    // primitives, arrays and Strings keep their values, and every other object
                    // field is set to null.
                    if (f.getType() == boolean.class)
                        f.set(null, f.getName().equals("isFirst"));
                    else if (!f.getType().isPrimitive() && !f.getType().isArray() && f.getType() != String.class)
                        f.set(null, null);
                }
            }
            Field waits = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class.getDeclaredField("waitForLayouts");
            waits.setAccessible(true);
            ((List<?>) waits.get(null)).clear();
            BA.waiting.clear();
            // With the choreographer paused, frame callbacks run only as the looper is idled, so
            // timing follows the Host's clock.
            ShadowChoreographer.setPaused(true);
            zarinpal.ZarinPal.paid = false;
            anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper.topics.clear();
            // Starts the ScanServer that the scan and id requests contact; tests may stop it to
            // make those requests fail.
            ScanServer.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Host seed(String file, String text) {
        try {
            Files.write(new File(app.getFilesDir(), file).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    String read(String file) {
        try {
            File f = new File(app.getFilesDir(), file);
            // Returns null for a file that does not exist, which tests use to tell a missing file
            // from an empty one.
            return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Installs an app to scan. */
    Host install(String pkg, String label, boolean system, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM marks the package as a system app, which the scan leaves out.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Gives every installed package an icon the screens can draw.
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xFF8E24AA));
        return this;
    }

    Host start() {
        open(new Intent(app, main.class));
        // 500 ms of looper time lets main's startup messages, services and any follow-up
        // activities all run.
        return run(500);
    }

    Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            opened.add(c);
            // Pauses the previous front activity as the system would, but does not stop it; only
            // finishing removes it.
            if (resumed != null)
                resumed.pause();
            resumed = Robolectric.buildActivity(c, intent);
            stack.add(resumed);
            // setup() creates, starts and resumes the new activity in one call.
            resumed.setup();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private void startService(Intent intent) throws ClassNotFoundException {
        Class<?> c = Class.forName(intent.getComponent().getClassName());
        started.add(c);
        ServiceController<? extends Service> controller = services.get(c);
        if (controller == null) {
            @SuppressWarnings("unchecked")
            ServiceController<? extends Service> created = Robolectric.buildService((Class<? extends Service>) c, intent).create();
            services.put(c, controller = created);
        }
        // Each start, including the first, delivers the intent through onStartCommand.
        controller.withIntent(intent).startCommand(0, 1);
    }

    /** One round of the system's work: the due messages, the started services and activities, the finished activities. */
    private void step() throws Exception {
        // Repeats until a whole round finds nothing to do. For example, when the front activity
        // finishes, one round removes it and resumes the one below, and the next round runs what
        // that resume posted and then finds nothing more.
        for (boolean busy = true; busy; ) {
            // Runs only the messages due now, without moving the clock.
            idle(Duration.ZERO);
            busy = false;
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; busy = true)
                startService(i);
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; busy = true) {
                ComponentName c = i.getComponent();
                // Intents for this app's own classes are opened here; everything else is only
                // recorded.
                if (c != null && c.getPackageName().equals(app.getPackageName()))
                    open(i);
                else
                    outside.add(i);
            }
            // Iterates over a copy because finished controllers are removed from stack inside the
            // loop.
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) {
                    busy = true;
                    stack.remove(c);
                    // Pauses the finishing activity first only if it is the resumed one, so every
                    // activity goes through pause, stop and destroy in that order.
                    if (c == resumed) {
                        c.pause();
                        resumed = null;
                    }
                    c.stop().destroy();
                }
            }
            // Resumes the new top activity once the resumed one is gone; if the stack is empty,
            // nothing is resumed.
            if (resumed == null && !stack.isEmpty()) {
                resumed = stack.get(stack.size() - 1);
                resumed.resume();
                busy = true;
            }
        }
    }

    /** Runs the main looper and its clock for the given milliseconds. */
    Host run(long millis) {
        // The end is measured on the looper's clock, which only moves as idle advances it. The
        // 60000 real milliseconds only bound the wait in case the clock stops moving.
        long end = SystemClock.uptimeMillis() + millis;
        return runUntil(() -> SystemClock.uptimeMillis() >= end, 60000);
    }

    /** Runs the main looper and its clock until the condition holds, for at most the given real milliseconds. */
    Host runUntil(BooleanSupplier done, long millis) {
        try {
            step();
            // Each pass advances the clock by 10 ms, so run(100) takes about ten passes.
            for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
                // The real pause gives background threads, such as the answering thread and HTTP
                // jobs, time to act between passes.
                Thread.sleep(2);
                idle(Duration.ofMillis(10));
                step();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    private void idle(Duration clock) {
        shadowOf(Looper.getMainLooper()).idleFor(clock);
    }

    /**
     * The next dialogs get these buttons pressed (or BACK). A dialog is modal: the main thread serves
     * it until a press, which comes, as a user's does, from another thread while time goes by.
     */
    Host answer(Integer... which) {
        answers.addAll(Arrays.asList(which));
        Thread user = new Thread(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                while (!answers.isEmpty()) {
                    // Polls for a showing dialog that has not been answered yet; the dialog shows
                    // only once the main thread reaches it.
                    AlertDialog d = dialog();
                    if (d != null && d != lastAnswered) {
                        lastAnswered = d;
                        int button = answers.remove();
                        // The press is posted so that it runs on the main thread inside the
                        // dialog's modal loop. The title and message are recorded first.
                        main.post(() -> {
                            answered.add(shadowOf(d).getTitle() + "\n" + shadowOf(d).getMessage());
                            if (button == BACK)
                                d.onBackPressed();
                            else
                                d.getButton(button).performClick();
                        });
                        // Advances the clock by up to 100 × 20 ms, which is 2 s, while the dialog
                        // stays open, so the modal loop's timed messages come due and the dialog
                        // can close.
                        for (int i = 0; i < 100 && d.isShowing(); i++) {
                            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                            Thread.sleep(5);
                        }
                    }
                    Thread.sleep(5);
                }
            } catch (InterruptedException e) {
                return;
            }
        });
        // A daemon thread does not keep the JVM alive when a test ends with answers still queued.
        user.setDaemon(true);
        user.start();
        return this;
    }

    AlertDialog dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Only a showing dialog counts; a dismissed latest dialog returns null.
        return d != null && d.isShowing() ? d : null;
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    View view(String tag) {
        // Searches the front activity's whole window, dialogs excluded, and returns the first view
        // carrying the tag in depth-first order.
        return front().getWindow().getDecorView().findViewWithTag(tag);
    }

    Host click(String tag) {
        view(tag).performClick();
        return run(100);
    }

    /** A tap on the screen itself. */
    Host tap() {
        ((ViewGroup) front().findViewById(android.R.id.content)).getChildAt(0).performClick();
        return run(100);
    }

    /** The user leaves the app and comes back to it. */
    Host leaveAndReturn() {
        // Uses resumed, so it needs a resumed activity. The 50 ms in between let work posted by
        // the stop run before the restart.
        resumed.pause().stop();
        run(50);
        resumed.restart().resume();
        return run(100);
    }

    Host back() {
        // Sends both the down and the up event because back handling may react to either one.
        front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return run(100);
    }

    /** The texts that the front screen shows: its views, then an open dialog's title, message and buttons. */
    List<String> screen() {
        List<String> texts = new ArrayList<>();
        collect(front().getWindow().getDecorView(), texts);
        AlertDialog d = dialog();
        if (d != null)
            collect(d.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // isShown is false when the view or any of its ancestors is hidden, so hidden subtrees are
        // skipped whole.
        if (!v.isShown())
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** Draws the front screen into a PNG file. */
    void screenshot(File file) {
        View root = front().getWindow().getDecorView();
        // Needs a laid-out decor view, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
