/*
 * Scans every installed package, skips whitelisted and system apps, asks a remote endpoint about
 * each remaining one, and flags the apps reported as unsafe whose requested permissions contain
 * any of a few sensitive names. The lifecycle overrides feed a shared BA runtime, which dispatches
 * lowercase event names to the static underscore subs below. Those subs reach the live views only
 * through mostCurrent. The scan runs as a resumable state machine that suspends on each HTTP job
 * and each sleep, while a 100 ms timer animates status text and republishes the flagged list to
 * scan_apps.txt. Files in the internal directory (days.txt, wite_list.txt, date.txt and others)
 * carry state between this screen and the other activities it starts.
 */
package com.dravaren.app_scan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.util.BClipboard;

import com.aghajari.axrlottie.AXrLottieDrawableBuilder;
import com.aghajari.axrlottie.AXrLottieImageView;
import com.views.setting.ViewsSetting;

import de.donmanfred.CrypterWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wrap.Wrap;

public class numberbook extends Activity implements B4AActivity {
    /**
     * Cache of whether an activity_keypress or activity_keyup sub exists. Null means not looked up
     * yet, so each lookup runs once, on the first matching key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * The instance whose views the static subs touch. It is set in onCreate and onResume and
     * cleared in onPause unless dontPause is set, so subs running while the screen is paused see
     * null.
     */
    public static numberbook mostCurrent;
    /**
     * Set only once WaitForLayout has seen a non-zero width. Every onCreate resets it, so each new
     * instance waits for its own layout pass.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create has been raised in this process, so _activity_create
     * receives firsttime = true only once.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide runtime, created by the first onCreate and reused by later instances.
     * loadHtSubs resolves event names against this class's subs.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public final static boolean fullScreen = false;
    public final static boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing. The next onCreate finishes it if
     * it is still alive, so at most one copy stays around.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static String _server_url = "";
    public static Timer _exit_timer;
    public static String _subscriptionmessage = "";
    public static String _dialogresult = "";
    public static String _scanmessage = "";
    /**
     * Number of characters of _msg_scanning currently shown by _timer1_tick. It counts from 0 up
     * to the text length, then wraps.
     */
    public static int _index;
    /**
     * 1 after a first Back press while the two-second exit timer runs, 0 otherwise. A second Back
     * finishes the activity only while this is 1.
     */
    public static int _exit_pressed;
    /**
     * Requested permissions of the package under scan, refilled for each unsafe package. It is
     * static so it survives the coroutine's suspensions.
     */
    public static String[] _permissionlist;
    /**
     * Gates _label_copy_click. _globals resets it to true, and so does a failed profile request.
     */
    public static boolean _copy_enabled;
    public static String _currentpermission = "";
    public static String _requestcode = "";
    public static String _firstlabeltext = "";
    public static String _secondlabeltext = "";
    public static String _requ_code = "";
    /**
     * True while a startappscan coroutine is between its first and last state. _activity_resume
     * checks it so that returning to the screen mid-scan does not start a second scan.
     */
    public static boolean _allow_scan;
    public static boolean _scanning;
    /**
     * Text the status label types out one character per tick. _timer1_tick swaps it for a random
     * alternative each time it has been shown in full.
     */
    public static String _msg_scanning = "";
    public Common __c = null;
    public Phone.PhoneWakeState phoneWakeState = null;
    /**
     * List view that receives one row per matching permission of each flagged app.
     */
    public ListViewWrapper _applist = null;
    /**
     * Flagged package names, kept deduplicated and mirrored to scan_apps.txt. After the scan,
     * _all_apps refers to this same list object.
     */
    public List _scan_apps = null;
    public List _all_apps = null;
    public IME keyboard = null;
    public LabelWrapper _lbl_result = null;
    public CompoundButtonWrapper.CheckBoxWrapper _ch_fa = null;
    public CompoundButtonWrapper.CheckBoxWrapper _ch_filter = null;
    public CompoundButtonWrapper.CheckBoxWrapper _ch_len = null;
    public BClipboard clipboard = null;
    public AXrLottieImageView _lottieview_scan = null;
    public AXrLottieImageView _lottieview_s1 = null;
    public AXrLottieImageView _lottieview_s2 = null;
    public ScrollViewWrapper _scrollview1 = null;
    public Timer _timer1 = null;
    public LabelWrapper _label1_tiile1 = null;
    public CrypterWrapper _crypter = null;
    public PanelWrapper _panel_scan = null;
    public ImageViewWrapper _image_scn = null;
    public PanelWrapper _panel_back = null;
    public PanelWrapper _panel_screan = null;
    public PanelWrapper _panel_s1 = null;
    public LabelWrapper _label_s1 = null;
    public PanelWrapper _panel_s2 = null;
    public LabelWrapper _label_s2 = null;
    public ButtonWrapper _button_scan = null;
    public dateutils _dateutils = null;
    /**
     * Handles to the app's other activities. Only their getObject class values are used here, as
     * StartActivity targets.
     */
    public main _main = null;
    public starter _starter = null;
    public mypay _mypay = null;
    public intro _intro = null;
    public check_phone _check_phone = null;
    public pnl_app _pnl_app = null;
    public firebasemessaging _firebasemessaging = null;
    public moshakhasat _moshakhasat = null;
    public panel _panel = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Class object handed to httpjob._initialize as the event target, so jobdone is raised against
     * this activity's subs.
     */
    public static Class<?> getObject() {
        return numberbook.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Claims mostCurrent before anything else so WaitForLayout and the static subs find this
        // instance.
        mostCurrent = this;
        // The first instance in the process builds the shared runtime and records the screen
        // density used for BALayout scaling. Later instances reuse both.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dravaren.app_scan", "com.dravaren.app_scan.numberbook");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (numberbook).");
                p.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout has raised create and resume; that
        // method clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, which follows below. Android
        // throws if they are requested after the content is set, so these two lines cannot swap.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops any activity BA left by a previous instance; afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Views can only be sized once the layout has a measured width, so creation continues in
        // WaitForLayout.
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is scheduled here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms on the main handler until the root layout has a non-zero width. It then
     * fixes the layout params to the measured size and continues creation exactly once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // A second poll scheduled for the same creation stops here once creation has already
            // continued.
            if (afterFirstLayout)
                return;
            // Stops polling when no instance is current, for example after onPause cleared
            // mostCurrent.
            if (mostCurrent == null)
                return;

            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured size into the layout params as fixed pixel values before any
            // layout file is loaded into it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Second half of creation. It builds the per-activity BA, runs process and activity globals,
     * then raises activity_create followed by activity_resume. It returns early whenever another
     * instance has become current.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.dravaren.app_scan", "com.dravaren.app_scan.numberbook");

        // Held through a weak reference so the shared runtime does not keep a finished activity
        // alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views that the layout files will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dravaren.app_scan.numberbook", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must exist before activity_create, because _globals constructs every view
        // wrapper that the layout load and _activity_create then fill in.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (numberbook) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared right after the first create so later instances report firsttime = false.
        isFirst = false;
        // activity_create may start another activity or finish this one. If this instance is no
        // longer current, it must not raise resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (numberbook) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu now that the items added during create exist. The call is made
        // reflectively so the class still loads below API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items added during create; onCreateOptionsMenu later turns them into real menu
     * entries.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action-bar home button only when an activity_actionbarhomeclick sub
            // exists; onOptionsItemSelected routes android.R.id.home to that sub.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles menu creation replaces the default item building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no items were added means no menu is shown.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which places the item on the
                        // action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lowercased with the runtime culture so they match the lowercase sub
            // names. For example, an item with event Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home-arrow clicks go to activity_actionbarhomeclick and are consumed. Other items are
        // handled by their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true so the menu is shown; a hook may modify it first.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Skipped entirely when no sub handles focus changes.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Routes a menu click to the lowercase event name with _click appended, passing the item title
     * as the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks get the first chance at the key; activity_keypress comes next, and only then the
        // default handler.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, Back is consumed at once and activity_keypress runs in a later
            // message on the main handler rather than inside onKeyDown.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // Other keys, and Back on older platforms, are handled synchronously so the sub's
            // answer decides whether the default handling runs.
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Raises activity_keypress and interprets its boolean result. Null or true consumes the key.
     * False on Back finishes the activity. False on any other key returns false so the default
     * handling runs.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result counts as consumed. As _activity_keypress is written, Back always
            // returns true and other keys return false.
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Uses the same convention as key down: null or true consumes the key-up.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // There is nothing to pause if creation never reached afterFirstLayout, or if another
        // instance has already taken over.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Closes any open message box before the activity pauses.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (numberbook) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (numberbook) Pause event (activity is not paused). **");
        // mostCurrent is still this instance here, so activity_pause runs against live views.
        // UserClosed is the isFinishing value.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Clearing mostCurrent after the pause event means static subs that run later in the
        // background see null instead of a paused screen.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this instance is destroyed, the next onCreate has nothing to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reclaims mostCurrent, which onPause cleared.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Resume is posted rather than raised inline, so the sub runs after onResume has
            // returned.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Posted resume for a re-shown instance. It acts only if the same instance is still current
     * when the message runs, so an activity that was quickly paused or replaced gets no stale
     * resume.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            numberbook mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (numberbook) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the runtime first. The hook receives only the two codes, not the data
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which runs _globals to build fresh wrappers for this instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with granted true when the
        // result equals 0 (PackageManager.PERMISSION_GRANTED). For example, two permissions with
        // results [0, -1] raise (first, true) and then (second, false).
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Looks up the class named main in the application's package by reflection and runs its
     * initializeProcessGlobals. Any failure, such as a missing class, is rethrown unchecked and
     * aborts creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the screen. It loads both layouts, stretches the scroll content to 120% of the screen
     * height, sets up the exit timer, checkboxes and 100 ms status timer, fits the label text, and
     * starts the looping scan animation in panel_scan.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("appmy", mostCurrent.activityBA);
        mostCurrent._scrollview1.getPanel().LoadLayout("numberbook", mostCurrent.activityBA);
        // PerYToCurrent(120) is 120% of the activity height, for example 1.2 × 2000 = 2400 px on a
        // 2000 px screen, so the panel scrolls past one screen.
        mostCurrent._scrollview1.getPanel().setHeight(Common.PerYToCurrent(120.0F, mostCurrent.activityBA));
        mostCurrent._panel_screan.setHeight(Common.PerYToCurrent(120.0F, mostCurrent.activityBA));
        new ViewsSetting();
        // The event prefix tim routes ticks to _tim_tick. The 2000 ms interval is the window for
        // the second Back press.
        _exit_timer.Initialize(processBA, "tim", 2000L);
        mostCurrent._ch_len.Initialize(mostCurrent.activityBA, "len");
        mostCurrent._ch_len.setChecked(true);
        mostCurrent._ch_filter.Initialize(mostCurrent.activityBA, "filter");
        mostCurrent._ch_filter.setChecked(true);
        // Ticks every 100 ms into _timer1_tick and is enabled immediately, before any scan runs.
        // The scan disables it when it finishes.
        mostCurrent._timer1.Initialize(processBA, "Timer1", 100L);
        mostCurrent._timer1.setEnabled(true);
        mostCurrent.keyboard.Initialize("");
        // Must run after LoadLayout, because _fitlabeltext measures against label heights that
        // only exist once the layout is loaded.
        _refreshlabels();
        // The animation is a square whose side is the panel height, placed at the panel's top-left
        // corner.
        int _bgsize = mostCurrent._panel_scan.getHeight();
        // A view that was used before is released before reuse; otherwise a fresh wrapper is
        // initialized.
        if (mostCurrent._lottieview_scan.IsInitialized()) {
            mostCurrent._lottieview_scan.Release();
        } else {
            mostCurrent._lottieview_scan.Initialize(mostCurrent.activityBA, "");
        }
        // The panel is emptied first so that running create again never stacks a second animation
        // view.
        mostCurrent._panel_scan.RemoveAllViews();
        mostCurrent._panel_scan.AddView(mostCurrent._lottieview_scan.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(0.0F, mostCurrent.activityBA), _bgsize, _bgsize);
        AXrLottieDrawableBuilder _builder = new AXrLottieDrawableBuilder();
        // An auto-repeat of -1 together with auto-start makes the animation loop from the moment
        // it loads; caching is disabled.
        _builder.InitializeFromFile(File.getDirAssets(), "full_scn.json").SetSize(_bgsize, _bgsize).SetAutoRepeat(-1).SetAutoStart(true).SetCacheEnabled(false);
        mostCurrent._lottieview_scan.SetLottieDrawable(_builder.Build().getObject());
        // The result panels stay hidden until the scan finds something. _initstatusanimations
        // shows panel_s1 again on resume.
        mostCurrent._panel_screan.setVisible(false);
        mostCurrent._panel_s1.setVisible(false);
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u062a\u0627 \u067e\u0627\u06cc\u0627\u0646 \u0627\u0633\u06a9\u0646 \u0627\u0632 \u0635\u062d\u0641\u0647 \u062e\u0627\u0631\u062c \u0646\u0634\u0648\u06cc\u062f \u0648 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u06af\u0648\u0634\u06cc \u062a\u0627\u0646 \u0631\u0627 \u0642\u0637 \u0646\u06a9\u0646\u06cc\u062f."), true);
        return "";
    }

    /**
     * Implements a two-press exit. The first Back starts the 2-second exit timer and shows a
     * toast; a second Back before _tim_tick stops the timer finishes the activity. Back always
     * returns true so HandleKeyDelayed never finishes the activity on its own, and other keys
     * return false so they fall to the default handling.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            if (!_exit_timer.getEnabled()) {
                _exit_pressed = 1;
                _exit_timer.setEnabled(true);
                Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u062a\u0627 \u067e\u0627\u06cc\u0627\u0646 \u0627\u0633\u06a9\u0646 \u0627\u0632 \u0635\u062d\u0641\u0647 \u062e\u0627\u0631\u062c \u0646\u0634\u0648\u06cc\u062f \u0648 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u06af\u0648\u0634\u06cc \u062a\u0627\u0646 \u0631\u0627 \u0642\u0637 \u0646\u06a9\u0646\u06cc\u062f."), true);
            } else if (_exit_pressed == 1) {
                _exit_timer.setEnabled(false);
                mostCurrent._activity.Finish();
            }
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // Releases the hold taken in _activity_resume so the screen can sleep while this activity
        // is not visible.
        mostCurrent.phoneWakeState.ReleaseKeepAlive();
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Keeps the screen on while the scan is visible; true also keeps it bright.
        mostCurrent.phoneWakeState.KeepAlive(processBA, true);
        // Guarded so that returning to the screen mid-scan does not start a second coroutine over
        // the same lists.
        if (!_scanning) {
            _startappscan();
        }
        // Rebuilt on every resume, with sizes taken from the panels' current heights.
        _initstatusanimations();
        return "";
    }

    /**
     * Shows panel_s1 and panel_s2 and installs a looping square animation in each, sized to the
     * panel height. Each view is either released or freshly initialized, detached from any parent
     * and re-added, so repeated resumes keep reusing one view per panel.
     */
    public static String _initstatusanimations() throws Exception {
        mostCurrent._panel_s1.setVisible(true);
        int _size_s1 = mostCurrent._panel_s1.getHeight();
        if (mostCurrent._lottieview_s1.IsInitialized()) {
            mostCurrent._lottieview_s1.RemoveView();
            mostCurrent._lottieview_s1.Release();
        } else {
            mostCurrent._lottieview_s1.Initialize(mostCurrent.activityBA, "");
            // A freshly initialized view is detached as well, so AddView below never finds it
            // still attached to a parent.
            mostCurrent._lottieview_s1.RemoveView();
        }
        mostCurrent._panel_s1.RemoveAllViews();
        mostCurrent._panel_s1.AddView(mostCurrent._lottieview_s1.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(0.0F, mostCurrent.activityBA), _size_s1, _size_s1);
        AXrLottieDrawableBuilder _builder = new AXrLottieDrawableBuilder();
        _builder.InitializeFromFile(File.getDirAssets(), "search.json").SetSize(_size_s1, _size_s1).SetAutoRepeat(-1).SetAutoStart(true).SetCacheEnabled(false);
        mostCurrent._lottieview_s1.SetLottieDrawable(_builder.Build().getObject());
        mostCurrent._panel_s2.setVisible(true);
        int _size_s2 = mostCurrent._panel_s2.getHeight();
        if (mostCurrent._lottieview_s2.IsInitialized()) {
            mostCurrent._lottieview_s2.RemoveView();
            mostCurrent._lottieview_s2.Release();
        } else {
            mostCurrent._lottieview_s2.Initialize(mostCurrent.activityBA, "");
            mostCurrent._lottieview_s2.RemoveView();
        }
        mostCurrent._panel_s2.RemoveAllViews();
        mostCurrent._panel_s2.AddView(mostCurrent._lottieview_s2.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(0.0F, mostCurrent.activityBA), _size_s2, _size_s2);
        AXrLottieDrawableBuilder _builder2 = new AXrLottieDrawableBuilder();
        _builder2.InitializeFromFile(File.getDirAssets(), "danger.json").SetSize(_size_s2, _size_s2).SetAutoRepeat(-1).SetAutoStart(true).SetCacheEnabled(false);
        mostCurrent._lottieview_s2.SetLottieDrawable(_builder2.Build().getObject());
        return "";
    }

    /**
     * Logs every permission requested by the tapped package, then opens the system app-details
     * screen for it. _value is used as the package name, which the scan puts on each row's first
     * line.
     */
    public static String _applist_itemclick(int _position, Object _value) throws Exception {
        try {
            // Returns null when the package is no longer installed. Reading length then throws,
            // and the catch shows the toast instead of opening settings.
            String[] _permissions = _getrequestedpermissions(BA.ObjectToString(_value));
            final int limit5 = _permissions.length - 1;
            for (int _x = 0; _x <= limit5; _x++) {
                Common.LogImpl("35570568", _permissions[_x], 0);
            }
            IntentWrapper _i = new IntentWrapper();
            // APPLICATION_DETAILS_SETTINGS expects a package: URI, for example
            // package:com.example.app.
            _i.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS", "package:" + BA.ObjectToString(_value));
            Common.StartActivity(processBA, _i.getObject());
        }
        catch (Exception e12) {
            processBA.setLastException(e12);
            Common.LogImpl("35570582", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0646\u0627\u0645\u0647 \u067e\u0627\u06a9 \u0634\u062f\u0647 \u0627\u0633\u062a."), true);
        }
        return "";
    }

    /**
     * Starts the scan coroutine, which runs synchronously up to its first HTTP wait or sleep; the
     * wrapper is returned while the rest runs as events arrive. parent is null, so the coroutine
     * works only through mostCurrent.
     */
    public static Common.ResumableSubWrapper _startappscan() throws Exception {
        ResumableSub_startappscan rsub = new ResumableSub_startappscan(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static String _button_apps_click() throws Exception {
        // The status timer writes this file every 100 ms, so the toast appears only before the
        // first tick.
        if (!File.Exists(File.getDirInternal(), "scan_apps.txt")) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("wait"), false);
        }
        return "";
    }

    /**
     * days.txt holds a number. A value of 1 or more opens moshakhasat and closes this screen, a
     * value below 1 shows the subscription dialog, and a missing file does nothing. For example,
     * "3" opens moshakhasat and "0.5" shows the dialog; non-numeric text makes parseDouble throw.
     */
    public static String _button_scan_click() throws Exception {
        if (File.Exists(File.getDirInternal(), "days.txt")) {
            if (Double.parseDouble(File.ReadString(File.getDirInternal(), "days.txt")) >= 1.0) {
                Common.StartActivity(processBA, mostCurrent._moshakhasat.getObject());
                mostCurrent._activity.Finish();
            } else {
                _py_msg();
            }
        }
        return "";
    }

    /**
     * Starts the end-of-test coroutine fire-and-forget; nothing is returned to wait on.
     */
    public static void _startendtest() throws Exception {
        new ResumableSub_startendtest(null).resume(processBA, null);
    }

    /**
     * Maps each code point from U+06F0 through U+06F9 to the ASCII digit in the same position, so
     * U+06F3 becomes 3. All other characters pass through unchanged.
     */
    public static String _fa2en_numbers(String _text) throws Exception {
        return _text.replace("\u06f0", "0").replace("\u06f1", "1").replace("\u06f2", "2").replace("\u06f3", "3")
                .replace("\u06f4", "4").replace("\u06f5", "5").replace("\u06f6", "6").replace("\u06f7", "7")
                .replace("\u06f8", "8").replace("\u06f9", "9");
    }

    /**
     * Renders a Drawable into a new mutable size×size bitmap, stretched over the full square. Any
     * failure, such as an argument that is not a Drawable, is logged and replaced by the risk.png
     * asset, so callers always receive a bitmap.
     */
    public static CanvasWrapper.BitmapWrapper _drawabletobitmap(Object _drawable, int _size) throws Exception {
        try {
            CanvasWrapper.BitmapWrapper _bitmap1 = new CanvasWrapper.BitmapWrapper();
            CanvasWrapper _draw = new CanvasWrapper();
            CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
            _bitmap1.InitializeMutable(_size, _size);
            _r.Initialize(0, 0, _size, _size);
            _draw.Initialize2(_bitmap1.getObject());
            _draw.DrawDrawable((Drawable) _drawable, _r.getObject());
            return _draw.getBitmap();
        }
        catch (Exception e7) {
            processBA.setLastException(e7);
            Common.LogImpl("35832716", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            CanvasWrapper.BitmapWrapper _bd = new CanvasWrapper.BitmapWrapper();
            _bd.Initialize(File.getDirAssets(), "risk.png");
            return _bd;
        }
    }

    /**
     * Returns a package's icon scaled to a 48 dip square, which is 144 px at density 3. A missing
     * package or an icon error yields the risk.png asset instead.
     */
    public static CanvasWrapper.BitmapWrapper _getappicon(String _packagename) throws Exception {
        try {
            Drawable _drawable = new PackageManagerWrapper().GetApplicationIcon(_packagename);
            return _drawabletobitmap(_drawable, Common.DipToCurrent(48));
        }
        catch (Exception e17) {
            processBA.setLastException(e17);
            Common.LogImpl("35767183", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            CanvasWrapper.BitmapWrapper _bd = new CanvasWrapper.BitmapWrapper();
            _bd.Initialize(File.getDirAssets(), "risk.png");
            return _bd;
        }
    }

    /**
     * Reads PackageInfo.requestedPermissions through reflection on the context's package manager,
     * using GET_PERMISSIONS. An app that requests nothing gives an empty array; a lookup failure,
     * such as an unknown package, is logged and returns null.
     */
    public static String[] _getrequestedpermissions(String _packagename) throws Exception {
        try {
            Reflection _r = new Reflection();
            _r.Target = _r.GetContext(processBA);
            _r.Target = _r.RunMethod("getPackageManager");
            // The parameter types are named explicitly so the overload of getPackageInfo taking an
            // int flag is chosen.
            _r.Target = _r.RunMethod4("getPackageInfo", new Object[]{_packagename, PackageManager.GET_PERMISSIONS}, new String[]{"java.lang.String", "java.lang.int"});
            String[] _perms = (String[]) _r.GetField("requestedPermissions");
            // Android leaves the field null when the manifest declares no permissions, so null is
            // normalised to an empty array.
            if (_perms == null) {
                _perms = new String[0];
            }
            return _perms;
        }
        catch (Exception e15) {
            processBA.setLastException(e15);
            Common.LogImpl("35505048", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            return null;
        }
    }

    /**
     * Runs once per activity instance through the globals event, before activity_create. It
     * constructs fresh wrappers for every view the layouts will bind and resets per-screen state.
     * Resetting _scanning here means a new instance starts its own scan on its first resume.
     */
    public static String _globals() throws Exception {
        _exit_pressed = 0;
        mostCurrent.phoneWakeState = new Phone.PhoneWakeState();
        mostCurrent._applist = new ListViewWrapper();
        _permissionlist = new String[0];
        _currentpermission = "";
        _requestcode = "";
        _firstlabeltext = "";
        _secondlabeltext = "";
        mostCurrent._scan_apps = new List();
        mostCurrent._all_apps = new List();
        mostCurrent.keyboard = new IME();
        mostCurrent._lbl_result = new LabelWrapper();
        mostCurrent._ch_fa = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._ch_filter = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._ch_len = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent.clipboard = new BClipboard();
        mostCurrent._lottieview_scan = new AXrLottieImageView();
        mostCurrent._lottieview_s1 = new AXrLottieImageView();
        mostCurrent._lottieview_s2 = new AXrLottieImageView();
        mostCurrent._scrollview1 = new ScrollViewWrapper();
        _copy_enabled = true;
        mostCurrent._timer1 = new Timer();
        _index = 0;
        _subscriptionmessage = "";
        _dialogresult = "";
        _scanmessage = "";
        mostCurrent._label1_tiile1 = new LabelWrapper();
        // Stored as the text form of 0.
        _requ_code = BA.NumberToString(0);
        _allow_scan = false;
        _scanning = false;
        _server_url = "https://scanner.example/app_scan/";
        mostCurrent._crypter = new CrypterWrapper();
        mostCurrent._panel_scan = new PanelWrapper();
        mostCurrent._image_scn = new ImageViewWrapper();
        mostCurrent._panel_back = new PanelWrapper();
        mostCurrent._panel_screan = new PanelWrapper();
        // Initial status text, which _timer1_tick later replaces.
        _msg_scanning = "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0633\u06a9\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627...";
        mostCurrent._panel_s1 = new PanelWrapper();
        mostCurrent._label_s1 = new LabelWrapper();
        mostCurrent._panel_s2 = new PanelWrapper();
        mostCurrent._label_s2 = new LabelWrapper();
        mostCurrent._button_scan = new ButtonWrapper();
        return "";
    }

    /**
     * Returns true when ApplicationInfo.flags has FLAG_SYSTEM (value 1) set. For example, flags
     * 0x81 gives 0x81 & 1 = 1, so true, and flags 0x30 gives 0, so false. Lookup failures are
     * logged and return false, so such packages are scanned as user apps.
     */
    public static boolean _issystemapp(String _packagename) throws Exception {
        try {
            JavaObject _jo = new JavaObject();
            _jo.InitializeContext(processBA);
            int _flags = (int) BA.ObjectToNumber(_jo.RunMethodJO("getPackageManager", (Object[]) Common.Null)
                    .RunMethodJO("getApplicationInfo", new Object[]{_packagename, 0}).GetField("flags"));
            return Bit.And(_flags, ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
        }
        catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("35898256", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            return false;
        }
    }

    /**
     * Logs the clipboard text with a space inserted before each run of 10 to 12 digits, so
     * "ab1234567890" becomes "ab 1234567890"; in a 15-digit run only the first 12 digits match.
     * Does nothing while copying is disabled or the clipboard holds no text.
     */
    public static String _label_copy_click() throws Exception {
        if (_copy_enabled) {
            if (BClipboard.hasText(processBA)) {
                String _text = BClipboard.getText(processBA);
                Common.LogImpl("34849671", Regex.Replace("\\d{10,12}", _text, " $0"), 0);
            }
        }
        return "";
    }

    /**
     * Starts the profile-request coroutine fire-and-forget.
     */
    public static void _startmyid() throws Exception {
        new ResumableSub_startmyid(null).resume(processBA, null);
    }

    /**
     * Resizes the text of label_s1, label_s2, the title label and the scan button to fit. The
     * button is wrapped as a LabelWrapper, which works because an Android Button is a TextView.
     */
    public static String _refreshlabels() throws Exception {
        _fitlabeltext(mostCurrent._label_s1, mostCurrent._label_s1.getText());
        _fitlabeltext(mostCurrent._label_s2, mostCurrent._label_s2.getText());
        _fitlabeltext(mostCurrent._label1_tiile1, mostCurrent._label1_tiile1.getText());
        LabelWrapper _dummylbl2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._button_scan.getObject());
        _fitlabeltext(_dummylbl2, mostCurrent._button_scan.getText());
        return "";
    }

    /**
     * The exit timer is created once per process, so it survives activity re-creation;
     * _activity_create only initializes it.
     */
    public static String _process_globals() throws Exception {
        _exit_timer = new Timer();
        return "";
    }

    /**
     * When days.txt exists, shows a modal dialog with a positive button, a cancel button and the
     * ok.png icon; a positive answer opens pnl_app and closes this screen. The answer is stored as
     * text, which is why it is compared against the string form of DialogResponse.POSITIVE.
     */
    public static String _py_msg() throws Exception {
        if (File.Exists(File.getDirInternal(), "days.txt")) {
            _subscriptionmessage = "\ud83d\udcdb \u067e\u0646\u0644 \u0634\u0645\u0627 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062a\u0647\u06cc\u0647 \u0627\u0634\u062a\u0631\u0627\u06a9 \u062f\u0627\u0631\u062f.\n\n\u2705 \u062e\u06cc\u0644\u06cc \u0631\u0627\u062d\u062a \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0634\u0627\u0631\u0698 \u06a9\u0631\u062f\u0647 \u0648 \u0627\u0632 \u0647\u0645\u0647 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0644\u0630\u062a \u0628\u0628\u0631\u06cc\u062f.\n\n\ud83c\udf1f\u0628\u0631\u0627\u06cc \u0633\u0627\u062e\u062a \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648\u0642\u062a \u0648 \u0627\u0646\u0631\u0698\u06cc \u0632\u06cc\u0627\u062f\u06cc \u0635\u0631\u0641 \u0634\u062f\u0647 \u0644\u0637\u0641\u0627 \u0628\u0627 \u0634\u0627\u0631\u0698 \u067e\u0646\u0644 \u062a\u0627\u0646 \u0627\u0632  \u0645\u0627 \u062d\u0645\u0627\u06cc\u062a \u06a9\u0646\u06cc\u062f \ud83c\udf1f";
            _dialogresult = BA.NumberToString(Common.Msgbox2(BA.ObjectToCharSequence(_subscriptionmessage),
                    BA.ObjectToCharSequence("\u0634\u0627\u0631\u0698 \u067e\u0646\u0644 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647"),
                    "\u2705 \u0634\u0627\u0631\u0698 \u0648 \u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc \u0633\u0631\u06cc\u0639",
                    "", "\u0644\u063a\u0648", Common.LoadBitmap(File.getDirAssets(), "ok.png").getObject(),
                    mostCurrent.activityBA));
            if (_dialogresult.equals(BA.NumberToString(DialogResponse.POSITIVE))) {
                Common.StartActivity(processBA, mostCurrent._pnl_app.getObject());
                mostCurrent._activity.Finish();
            }
        }
        return "";
    }

    /**
     * Returns a new list that keeps the first occurrence of each item in order, so [a, b, a, c, b]
     * becomes [a, b, c]. Null or uninitialized input is returned unchanged. Because of IndexOf,
     * the cost grows with the square of the list size.
     */
    public static List _removeduplicates(List _inlist) throws Exception {
        if (_inlist == null || Common.Not(_inlist.IsInitialized())) {
            return _inlist;
        }
        List _uniquelist = new List();
        _uniquelist.Initialize();
        final int limit = _inlist.getSize() - 1;
        for (int index = 0; index <= limit; index++) {
            Object _item = _inlist.Get(index);
            if (_uniquelist.IndexOf(_item) == -1) {
                _uniquelist.Add(_item);
            }
        }
        return _uniquelist;
    }

    /**
     * Sets a ListView divider of the given colour and height through reflection. Errors are logged
     * and ignored, leaving the previous divider in place.
     */
    public static String _setlistdivider(ListViewWrapper _lv, int _clr, int _height) throws Exception {
        try {
            Reflection _rf = new Reflection();
            _rf.Target = _lv.getObject();
            ColorDrawable _divider_color = new ColorDrawable();
            // The second argument is the corner radius; 0 gives a plain rectangle.
            _divider_color.Initialize(_clr, 0);
            _rf.RunMethod4("setDivider", new Object[]{_divider_color.getObject()}, new String[]{"android.graphics.drawable.Drawable"});
            // The height is passed as text and converted to an int parameter by the reflection
            // helper. For example, 2 dip at density 3 is passed as "6".
            _rf.RunMethod2("setDividerHeight", BA.NumberToString(_height), "java.lang.int");
        }
        catch (Exception e8) {
            processBA.setLastException(e8);
            Common.LogImpl("35636107", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Searches for a text size at which the text's measured height fits the label, starting from
     * 50 and stepping by halves, then applies half of the size it found.
     */
    public static String _fitlabeltext(LabelWrapper _lbl, String _text) throws Exception {
        StringUtils _su = new StringUtils();
        _lbl.setText(BA.ObjectToCharSequence(_text));
        _lbl.setTextSize(50.0F);
        float _currentsize = _lbl.getTextSize();
        // This first measurement is taken at the starting size of 50.
        int _textheight = _su.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_text));
        // binary search for the largest text size whose height fits the label
        while (_currentsize > 0.5F || _textheight > _lbl.getHeight()) {
            // The step halves on each pass: 25, 12.5, 6.25, 3.125, 1.5625, 0.78125, 0.390625. If
            // the text fits at the end, the loop stops after these seven passes.
            _currentsize = (float) (_currentsize / 2.0);
            // Measured before the adjustment below, so each decision uses the size set on the
            // previous pass.
            _textheight = _su.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_text));
            if (_textheight < _lbl.getHeight()) {
                _lbl.setTextSize(_lbl.getTextSize() + _currentsize);
            } else {
                _lbl.setTextSize(_lbl.getTextSize() - _currentsize);
            }
        }
        // The final size is half the searched value, so a search ending near 40 leaves 20.
        _lbl.setTextSize((float) (_lbl.getTextSize() * 0.5));
        return "";
    }

    /**
     * Fires 2 seconds after the first Back press. It forgets that press and stops the timer, so
     * the next Back starts a new two-press sequence.
     */
    public static String _tim_tick() throws Exception {
        _exit_pressed = 0;
        _exit_timer.setEnabled(false);
        return "";
    }

    /**
     * Runs every 100 ms. It types one more character of the status text, republishes the flagged
     * list to scan_apps.txt, and updates the count label from what was written.
     */
    public static String _timer1_tick() throws Exception {
        mostCurrent._label_s1.setVisible(true);
        // The test is >, so the full text stays visible for one tick. A 10-character text shows 0
        // through 10 characters over 11 ticks and resets when _index reaches 11.
        if (_index > _msg_scanning.length()) {
            _index = 0;
            // Rnd excludes its upper bound, giving 0 to 3, one value for each branch below.
            int _sc = Common.Rnd(0, 4);
            if (_sc == 0) {
                _msg_scanning = "\u0628\u0631\u0631\u0633\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u0645\u062e\u0641\u06cc \u0634\u062f\u0647...";
            }
            if (_sc == 1) {
                _msg_scanning = "\u0634\u0646\u0627\u0633\u0627\u06cc\u06cc \u0628\u062f \u0627\u0641\u0632\u0627\u0631\u0647\u0627 ...";
            }
            if (_sc == 2) {
                _msg_scanning = "\u0628\u0631\u0631\u0633\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u0647\u06a9 \u0648 \u0634\u0646\u0648\u062f ...";
            }
            if (_sc == 3) {
                _msg_scanning = "\u0627\u0633\u06a9\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627 ...";
            }
        }
        // The check above keeps _index at most the text length. Right after a switch _index is 0,
        // so the label shows empty text.
        mostCurrent._label_s1.setText(BA.ObjectToCharSequence(_msg_scanning.substring(0, _index)));
        _index++;
        mostCurrent._label_s2.setVisible(true);
        // Rewritten from the in-memory list on every tick, so the file mirrors _scan_apps between
        // the scan's own writes. The count shown is the size of the list read back.
        File.WriteList(File.getDirInternal(), "scan_apps.txt", mostCurrent._scan_apps);
        if (File.Exists(File.getDirInternal(), "scan_apps.txt")) {
            List _content = File.ReadList(File.getDirInternal(), "scan_apps.txt");
            if (_content.getSize() == 0) {
                mostCurrent._label_s2.setText(BA.ObjectToCharSequence("\u0647\u0646\u0648\u0632 \u0628\u062f \u0627\u0641\u0632\u0627\u0632\u06cc \u0634\u0646\u0627\u0633\u0627\u06cc\u06cc \u0646\u0634\u062f\u0647!"));
            } else {
                mostCurrent._label_s2.setText(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f : "
                        + BA.NumberToString(_content.getSize())
                        + " \u0628\u062f\u0627\u0641\u0632\u0627\u0631 \u062f\u0631 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0634\u0646\u0627\u0633\u0627\u06cc\u06cc \u0634\u062f. "));
            }
        } else {
            mostCurrent._label_s2.setText(BA.ObjectToCharSequence("\u0647\u0646\u0648\u0632 \u0628\u062f \u0627\u0641\u0632\u0627\u0632\u06cc \u0634\u0646\u0627\u0633\u0627\u06cc\u06cc \u0646\u0634\u062f\u0647!"));
        }
        return "";
    }

    /**
     * Matches the package name exactly against the lines of wite_list.txt, which is read from disk
     * on every call. A missing file means nothing is whitelisted.
     */
    public static boolean _iswhitelisted(String _p) throws Exception {
        if (File.Exists(File.getDirInternal(), "wite_list.txt")) {
            return File.ReadList(File.getDirInternal(), "wite_list.txt").IndexOf(_p) != -1;
        }
        return false;
    }

    public static String _edittext1_enterpressed() throws Exception {
        return "";
    }

    /**
     * Left empty; the coroutines receive the finished job from their jobdone wait, as result[0].
     */
    public static void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * Scan coroutine written as a state machine: state selects the next step, catchState names the
     * step a thrown exception jumps to, and the fields hold locals across suspensions. For each
     * package index it skips whitelisted and system apps, shows the icon and requests the server
     * check. When the decrypted reply contains unsafe, it tests each requested permission with a
     * 100 ms pause between them. After the loop it picks the result animation and clears
     * _scanning.
     */
    public static class ResumableSub_startappscan extends BA.ResumableSub {
        /**
         * Bounds and steps of the package loop (limit18, step18) and the permission loop (limit48,
         * step48). They are fields because both loops span suspensions.
         */
        int limit18;
        int limit48;
        int step18;
        int step48;
        LabelWrapper _firstlabel = null;
        LabelWrapper _secondlabel = null;
        PackageManagerWrapper _pm = null;
        List _packages = null;
        int _i = 0;
        String _p = "";
        CanvasWrapper.BitmapWrapper _bitmap1 = null;
        JavaObject _jo = null;
        httpjob _job = null;
        String _decrypted = "";
        int _i2 = 0;
        ColorDrawable _c = null;
        Wrap _statusbar = null;
        List _tedad2 = null;
        String _resultanimation = "";
        AnimationWrapper _shake = null;
        int _size2 = 0;
        AXrLottieDrawableBuilder _builder2 = null;
        int _size = 0;
        AXrLottieDrawableBuilder _builder = null;
        numberbook parent;

        public ResumableSub_startappscan(numberbook parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                // Terminal state: reports completion to whoever waits on this
                                // coroutine.
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                // Marks the scan as running before any wait, so a resume during
                                // the scan will not start another one.
                                _scanning = true;
                                mostCurrent._scan_apps.Initialize();
                                mostCurrent._all_apps.Initialize();
                                mostCurrent._image_scn.setVisible(true);
                                continue;
                            case 1:
                                state = 80;
                                // Opens the outer try region. Any exception before state 80 lands
                                // in 79, which logs it and ends the scan.
                                catchState = 79;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 79;
                                _setlistdivider(mostCurrent._applist, Colors.Red, Common.DipToCurrent(2));
                                // The two-lines-and-bitmap style is shared by all rows, so the
                                // colours and sizes set here apply to every flagged row.
                                _firstlabel = mostCurrent._applist.getTwoLinesAndBitmap().Label;
                                _firstlabel.setTextColor(Colors.Red);
                                _firstlabel.setTextSize(10.0F);
                                _secondlabel = mostCurrent._applist.getTwoLinesAndBitmap().SecondLabel;
                                _secondlabel.setTextColor(Colors.Yellow);
                                _secondlabel.setTextSize(14.0F);
                                _pm = new PackageManagerWrapper();
                                // The full installed list, system apps included; these are
                                // filtered out per package below.
                                _packages = _pm.GetInstalledPackages();
                                _i = 0;
                                continue;
                            case 4:
                                state = 55;
                                step18 = 1;
                                // For example, 120 packages give indexes 0 to 119. State 81 tests
                                // the bound and state 82 advances the index.
                                limit18 = _packages.getSize() - 1;
                                _i = 0;
                                state = 81;
                                continue;
                            case 6:
                                state = 7;
                                _p = BA.ObjectToString(_packages.Get(_i));
                                Common.LogImpl("35439525", BA.NumberToString(_i), 0);
                                // The progress label shows i packages done and size-1-i remaining,
                                // so 120 packages at i = 30 show 30 and 89.
                                mostCurrent._label1_tiile1.setText(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f : "
                                        + BA.NumberToString(_i)
                                        + " \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0633\u06a9\u0646 \u0634\u062f\u0647 ( "
                                        + BA.NumberToString(_packages.getSize() - 1 - _i)
                                        + "  \u0628\u0627\u0642\u06cc \u0645\u0627\u0646\u062f\u0647 )"));
                                continue;
                            case 7:
                                state = 54;
                                // Whitelisted packages jump straight to state 54, the loop
                                // increment, without any request.
                                if (_iswhitelisted(_p)) {
                                    state = 9;
                                    continue;
                                }
                                state = 11;
                                continue;
                            case 9:
                                state = 54;
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 53;
                                // System apps also skip the request, through state 53.
                                if (_issystemapp(_p)) {
                                    state = 14;
                                    continue;
                                }
                                state = 16;
                                continue;
                            case 14:
                                state = 53;
                                continue;
                            case 16:
                                state = 17;
                                continue;
                            case 17:
                                state = 22;
                                // Inner try around the icon. A failure goes to 21, which shows
                                // risk.png, and the loop carries on.
                                catchState = 21;
                                state = 19;
                                continue;
                            case 19:
                                state = 22;
                                catchState = 21;
                                _bitmap1 = _getappicon(BA.ObjectToString(_packages.Get(_i)));
                                mostCurrent._image_scn.SetBackgroundImageNew(_bitmap1.getObject());
                                continue;
                            case 21:
                                state = 22;
                                catchState = 79;
                                Common.LogImpl("35439556", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                mostCurrent._image_scn.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "risk.png").getObject());
                                continue;
                            case 22:
                                state = 23;
                                catchState = 79;
                                (_jo = new JavaObject()).InitializeStatic("java.util.Locale").RunMethod("setDefault", new Object[]{_jo.GetField("US")});
                                (_job = new httpjob())._initialize(processBA, "j", numberbook.getObject());
                                // The package name is appended to the query string as is.
                                _job._download(_server_url + "appcheck.php?pk=" + BA.ObjectToString(_packages.Get(_i)));
                                // Suspends here. WaitFor resumes this coroutine at state 83 when
                                // the job raises jobdone, with the job in result[0].
                                Common.WaitFor("jobdone", processBA, this, _job);
                                state = 83;
                                return;
                            case 23:
                                state = 52;
                                // A failed request shows a modal error dialog in state 51,
                                // releases the job and moves on to the next package.
                                if (_job._success) {
                                    state = 25;
                                    continue;
                                }
                                state = 51;
                                continue;
                            case 25:
                                state = 26;
                                // The crypter is re-initialized with the same key and IV for every
                                // package, then decrypts the trimmed response body.
                                mostCurrent._crypter.Initialize(processBA, "YOUR_AES_KEY_16B", "0123456789abcdef");
                                _decrypted = mostCurrent._crypter.decrypt(_job._getstring().trim());
                                Common.LogImpl("35439582", _decrypted, 0);
                                // The Java literal is a backslash followed by n, so this removes
                                // two-character escape sequences, not real line breaks.
                                _decrypted = _decrypted.replace("\\n", "");
                                continue;
                            case 26:
                                state = 49;
                                // A plain substring test: the word unsafe anywhere in the reply
                                // selects the permission check.
                                if (_decrypted.contains("unsafe")) {
                                    state = 28;
                                }
                                continue;
                            case 28:
                                state = 29;
                                // Pauses 200 ms and resumes at 84, which loads the permission
                                // list.
                                Common.Sleep(mostCurrent.activityBA, this, 200);
                                state = 84;
                                return;
                            case 29:
                                state = 48;
                                step48 = 1;
                                // An empty permission list gives limit48 = -1, so the loop body
                                // never runs.
                                limit48 = _permissionlist.length - 1;
                                _i2 = 0;
                                state = 85;
                                continue;
                            case 31:
                                state = 32;
                                // Kept in a static field, so other subs can see it while the
                                // coroutine sleeps.
                                _currentpermission = _permissionlist[_i2];
                                continue;
                            case 32:
                                state = 47;
                                catchState = 46;
                                state = 34;
                                continue;
                            case 34:
                                state = 35;
                                catchState = 46;
                                continue;
                            case 35:
                                state = 44;
                                // Substring tests on full permission names:
                                // android.permission.READ_SMS matches READ_SMS, and any name
                                // containing RECORD_AUDIO matches.
                                if (_currentpermission.contains("NOTIFICATION_LISTENER") || _currentpermission.contains("RECORD_AUDIO") || _currentpermission.contains("READ_CALL_LOG") || _currentpermission.contains("READ_SMS") || _currentpermission.contains("BACKGROUND_LOCATION") || _currentpermission.contains("CAMERA") && _currentpermission.contains("RECORD_AUDIO")) {
                                    state = 37;
                                }
                                continue;
                            case 37:
                                state = 38;
                                continue;
                            case 38:
                                state = 43;
                                catchState = 42;
                                state = 40;
                                continue;
                            case 40:
                                state = 43;
                                catchState = 42;
                                _bitmap1 = _getappicon(BA.ObjectToString(_packages.Get(_i)));
                                // The row shows the package name on the first line and the app
                                // label on the second. One row is added per matching permission,
                                // so an app with three matches gets three rows.
                                mostCurrent._applist.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_packages.Get(_i)), BA.ObjectToCharSequence(_pm.GetApplicationLabel(_p)), _bitmap1.getObject());
                                continue;
                            case 42:
                                state = 43;
                                catchState = 46;
                                Common.LogImpl("35439632", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                // Adds the same row with the risk.png icon. An exception thrown
                                // here goes to 46, which skips the panel and list updates of state
                                // 43.
                                mostCurrent._applist.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(_packages.Get(_i)), BA.ObjectToCharSequence(_pm.GetApplicationLabel(_p)), Common.LoadBitmap(File.getDirAssets(), "risk.png").getObject());
                                continue;
                            case 43:
                                state = 44;
                                catchState = 46;
                                // The first match reveals the result panel, turns the title red
                                // and frames panel_back with a rounded background.
                                mostCurrent._panel_screan.setVisible(true);
                                mostCurrent._label1_tiile1.setTextColor(Colors.Red);
                                _c = new ColorDrawable();
                                // Grey at alpha 100 of 255 (about 39% opaque), with a 15 dip
                                // corner radius and a 2 dip red border.
                                _c.Initialize2(Colors.ARGB(100, 117, 117, 117), Common.DipToCurrent(15), Common.DipToCurrent(2), Colors.Red);
                                mostCurrent._panel_back.setBackground(_c.getObject());
                                (_statusbar = new Wrap()).Initialize(mostCurrent.activityBA);
                                _statusbar.setStatusBarColor(Colors.RGB(0, 0, 0));
                                mostCurrent._scan_apps.Add(_packages.Get(_i));
                                // Deduplication keeps the package once even though this step runs
                                // for each matching permission. The file is rewritten after every
                                // addition.
                                mostCurrent._scan_apps = _removeduplicates(mostCurrent._scan_apps);
                                File.WriteList(File.getDirInternal(), "scan_apps.txt", mostCurrent._scan_apps);
                                continue;
                            case 44:
                                state = 47;
                                continue;
                            case 46:
                                state = 47;
                                catchState = 79;
                                continue;
                            case 47:
                                state = 86;
                                catchState = 79;
                                // 100 ms pause between permission checks. It resumes at 87, which
                                // leads to the increment at 86.
                                Common.Sleep(mostCurrent.activityBA, this, 100);
                                state = 87;
                                return;
                            case 48:
                                state = 49;
                                continue;
                            case 49:
                                state = 52;
                                continue;
                            case 51:
                                state = 52;
                                _subscriptionmessage = "";
                                _dialogresult = "";
                                _scanmessage = "";
                                _subscriptionmessage = "\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062a\u0648\u0646 \u0642\u0637\u0647!\n\n\n\u0644\u0637\u0641\u0627 \u06af\u0648\u0634\u06cc \u062a\u0648\u0646 \u0631\u0648 \u0628\u0647 \u0646\u062a \u0648\u0635\u0644 \u06a9\u0646\u06cc\u062f";
                                Common.Msgbox2(BA.ObjectToCharSequence(_subscriptionmessage),
                                        BA.ObjectToCharSequence("\ud83d\udd34\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a\ud83d\udd34"),
                                        "ok", "", "", (Bitmap) Common.Null, mostCurrent.activityBA);
                                continue;
                            case 52:
                                state = 53;
                                // Every job that was started is released here, whether it
                                // succeeded or failed, before the next package.
                                _job._release();
                                continue;
                            case 53:
                                state = 54;
                                continue;
                            case 54:
                                state = 82;
                                continue;
                            case 55:
                                state = 56;
                                // _all_apps now refers to the same list object as _scan_apps, not
                                // a copy. The list is written to all_apps.txt and read back for
                                // the count.
                                mostCurrent._all_apps = mostCurrent._scan_apps;
                                File.WriteList(File.getDirInternal(), "all_apps.txt", mostCurrent._all_apps);
                                _tedad2 = File.ReadList(File.getDirInternal(), "all_apps.txt");
                                continue;
                            case 56:
                                state = 71;
                                // Zero flagged packages selects the 2.json result; any other count
                                // takes the danger path.
                                if (_tedad2.getSize() == 0) {
                                    state = 58;
                                    continue;
                                }
                                state = 60;
                                continue;
                            case 58:
                                state = 71;
                                _resultanimation = "2.json";
                                // Stopping the timer freezes the status label on the text set
                                // next.
                                mostCurrent._timer1.setEnabled(false);
                                mostCurrent._label_s1.setText(BA.ObjectToCharSequence("\u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u062f\u0631 \u0627\u0645\u0646\u06cc\u062a \u06a9\u0627\u0645\u0644 \u0627\u0633\u062a."));
                                continue;
                            case 60:
                                state = 61;
                                _resultanimation = "danger.json";
                                mostCurrent._timer1.setEnabled(false);
                                mostCurrent._label_s1.setText(BA.ObjectToCharSequence("\u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u062d\u0627\u0648\u06cc \u0628\u062f \u0627\u0641\u0632\u0627\u0631 \u0647\u0633\u062a!"));
                                mostCurrent._button_scan.setVisible(true);
                                (_shake = new AnimationWrapper()).InitializeTranslate(mostCurrent.activityBA, "", -Common.DipToCurrent(1), 0.0F, Common.DipToCurrent(1), 0.0F);
                                _shake.setRepeatCount(5000000);
                                _shake.setRepeatMode(_shake.REPEAT_REVERSE);
                                _shake.setDuration(50L);
                                _shake.Start(mostCurrent._button_scan.getObject());
                                continue;
                            case 61:
                                state = 70;
                                // Swaps the search animation in panel_s1 for danger.json, using
                                // the same release-or-initialize pattern as _initstatusanimations.
                                if (mostCurrent._lottieview_s1.IsInitialized()) {
                                    state = 63;
                                }
                                continue;
                            case 63:
                                state = 64;
                                _size2 = mostCurrent._panel_s1.getHeight();
                                continue;
                            case 64:
                                state = 69;
                                if (mostCurrent._lottieview_s1.IsInitialized()) {
                                    state = 66;
                                    continue;
                                }
                                state = 68;
                                continue;
                            case 66:
                                state = 69;
                                mostCurrent._lottieview_s1.RemoveView();
                                mostCurrent._lottieview_s1.Release();
                                continue;
                            case 68:
                                state = 69;
                                mostCurrent._lottieview_s1.Initialize(mostCurrent.activityBA, "");
                                mostCurrent._lottieview_s1.RemoveView();
                                continue;
                            case 69:
                                state = 70;
                                mostCurrent._panel_s1.RemoveAllViews();
                                mostCurrent._panel_s1.AddView(mostCurrent._lottieview_s1.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(0.0F, mostCurrent.activityBA), _size2, _size2);
                                _builder2 = new AXrLottieDrawableBuilder();
                                _builder2.InitializeFromFile(File.getDirAssets(), "danger.json").SetSize(_size2, _size2).SetAutoRepeat(-1).SetAutoStart(true).SetCacheEnabled(false);
                                mostCurrent._lottieview_s1.SetLottieDrawable(_builder2.Build().getObject());
                                continue;
                            case 70:
                                state = 71;
                                continue;
                            case 71:
                                state = 72;
                                // The result animation fills panel_scan as a square of the panel's
                                // height, and the scanning image is hidden once it is installed.
                                _size = mostCurrent._panel_scan.getHeight();
                                continue;
                            case 72:
                                state = 77;
                                if (mostCurrent._lottieview_scan.IsInitialized()) {
                                    state = 74;
                                    continue;
                                }
                                state = 76;
                                continue;
                            case 74:
                                state = 77;
                                mostCurrent._lottieview_scan.Release();
                                continue;
                            case 76:
                                state = 77;
                                mostCurrent._lottieview_scan.Initialize(mostCurrent.activityBA, "");
                                continue;
                            case 77:
                                state = 80;
                                mostCurrent._panel_scan.RemoveAllViews();
                                mostCurrent._panel_scan.AddView(mostCurrent._lottieview_scan.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(0.0F, mostCurrent.activityBA), _size, _size);
                                _builder = new AXrLottieDrawableBuilder();
                                _builder.InitializeFromFile(File.getDirAssets(), _resultanimation).SetSize(_size, _size).SetAutoRepeat(-1).SetAutoStart(true).SetCacheEnabled(false);
                                mostCurrent._lottieview_scan.SetLottieDrawable(_builder.Build().getObject());
                                mostCurrent._image_scn.setVisible(false);
                                continue;
                            case 79:
                                state = 80;
                                // Clearing catchState means any exception from here on is rethrown
                                // instead of looping back to 79.
                                catchState = 0;
                                Common.LogImpl("35439787", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                continue;
                            case 80:
                                state = -1;
                                catchState = 0;
                                // Reached on both the normal path and the error path, so a new
                                // scan can start on the next resume.
                                _scanning = false;
                                continue;
                            case 81:
                                state = 55;
                                // A generic loop test that handles either step sign; with step18 =
                                // 1 it reduces to _i <= limit18.
                                if (step18 > 0 && _i <= limit18 || step18 < 0 && _i >= limit18) {
                                    state = 6;
                                }
                                continue;
                            case 82:
                                state = 81;
                                _i = _i + step18;
                                continue;
                            case 83:
                                state = 23;
                                // Resumed after the HTTP wait, with the finished job in result[0].
                                _job = (httpjob) result[0];
                                continue;
                            case 84:
                                state = 29;
                                // Refills the static permission list for the current package after
                                // the 200 ms pause.
                                _permissionlist = _getrequestedpermissions(_p);
                                continue;
                            case 85:
                                state = 48;
                                if (step48 > 0 && _i2 <= limit48 || step48 < 0 && _i2 >= limit48) {
                                    state = 31;
                                }
                                continue;
                            case 86:
                                state = 85;
                                _i2 = _i2 + step48;
                                continue;
                            case 87:
                                state = 86;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Outside any try region the exception propagates out of resume. Otherwise
                    // execution continues at the handler state, and LastException reports the
                    // error.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Runs only while endtest.txt is absent. It sends the stored date and the device's android_id
     * to the signup endpoint. On success it shows a toast, creates an empty endtest.txt so later
     * calls do nothing, opens main and closes this screen. A failed request only releases the job,
     * and any exception, such as a missing date.txt, ends the coroutine silently through state 15.
     */
    public static class ResumableSub_startendtest extends BA.ResumableSub {
        String _mydate = "";
        String _device_id = "";
        httpjob _job = null;
        numberbook parent;

        public ResumableSub_startendtest(numberbook parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 16;
                                // Try region: exceptions jump to state 15, which simply ends the
                                // coroutine.
                                catchState = 15;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 15;
                                continue;
                            case 4:
                                state = 13;
                                if (!File.Exists(File.getDirInternal(), "endtest.txt")) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                _mydate = File.ReadString(File.getDirInternal(), "date.txt");
                                Common.LogImpl("35242887", Phone.GetSettings("android_id"), 0);
                                _device_id = Phone.GetSettings("android_id");
                                Common.LogImpl("35242891", "mydate*********" + _mydate, 0);
                                (_job = new httpjob())._initialize(processBA, "j", numberbook.getObject());
                                _job._download(_server_url + "signup.php?username=" + _device_id + "&password=" + _mydate);
                                // Suspends until jobdone, then resumes at state 17 with the job in
                                // result[0].
                                Common.WaitFor("jobdone", processBA, this, _job);
                                state = 17;
                                return;
                            case 7:
                                state = 12;
                                if (_job._success) {
                                    state = 9;
                                    continue;
                                }
                                state = 11;
                                continue;
                            case 9:
                                state = 12;
                                Common.ToastMessageShow(BA.ObjectToCharSequence("\u0645\u0647\u0644\u062a \u062a\u0633\u062a \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u062a\u0645\u0627\u0645 \u0634\u062f\u0647 \u0627\u0633\u062a \u067e\u0646\u0644 \u062a\u0627\u0646 \u0631\u0627 \u0634\u0627\u0631\u0698 \u06a9\u0646\u06cc\u062f."), false);
                                // The marker is the file's existence, not its content; state 4
                                // tests for it.
                                File.WriteString(File.getDirInternal(), "endtest.txt", "");
                                Common.StartActivity(processBA, mostCurrent._main.getObject());
                                mostCurrent._activity.Finish();
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                _job._release();
                                continue;
                            case 13:
                                state = 16;
                                continue;
                            case 15:
                                state = 16;
                                catchState = 0;
                                continue;
                            case 16:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 17:
                                state = 7;
                                _job = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Fetches the profile endpoint once. A successful body is written to id.txt; a failure
     * re-enables copying and shows a toast. The job is released in both cases. There is no try
     * region, so exceptions propagate to the caller of resume.
     */
    public static class ResumableSub_startmyid extends BA.ResumableSub {
        httpjob _job = null;
        numberbook parent;

        public ResumableSub_startmyid(numberbook parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        (_job = new httpjob())._initialize(processBA, "j", numberbook.getObject());
                        _job._download(_server_url + "okprofile.php");
                        // Resumes at state 7, which stores the job from result[0] and continues at
                        // state 1.
                        Common.WaitFor("jobdone", processBA, this, _job);
                        state = 7;
                        return;
                    case 7:
                        state = 1;
                        _job = (httpjob) result[0];
                        continue;
                    case 1:
                        state = 6;
                        if (_job._success) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        // Overwrites any previous id.txt with the raw response body.
                        File.WriteString(File.getDirInternal(), "id.txt", _job._getstring());
                        continue;
                    case 5:
                        state = 6;
                        _copy_enabled = true;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u06af\u0648\u0634\u06cc \u062a\u0648\u0646 \u0631\u0648 \u0686\u06a9 \u06a9\u0646\u06cc\u062f.."), true);
                        continue;
                    case 6:
                        state = -1;
                        _job._release();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
