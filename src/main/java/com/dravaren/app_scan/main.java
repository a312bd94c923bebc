/*
 * Home activity, and the place where process globals for every component are started. On create it
 * sends the user to intro until the onboard file exists; otherwise it builds the home layouts and
 * the right-side sliding menu, starts check_phone, runs an update check and subscribes to push
 * topics. What the screen shows comes from files in internal storage: all_apps.txt drives the
 * status in _activity_check, days.txt the days panel and the paid screens, net.txt _check_net,
 * support.txt the support link. The handlers are static and reach views through mostCurrent, so
 * they depend on afterFirstLayout having run.
 */
package com.dravaren.app_scan;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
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
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SlidingMenuWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.student.ShareApp;

import b4a.example.dateutils;

import com.aghajari.axrlottie.AXrLottieDrawableBuilder;
import com.aghajari.axrlottie.AXrLottieImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import smm.customtabs.CustomTabs;

import wrap.Wrap;

public class main extends Activity implements B4AActivity {
    public static String _code_varede = "";
    /**
     * Prefix of the update-check URL, set once per process in _process_globals.
     */
    public static String downloadBase = "";
    /**
     * Directory checked for the onboard file; _globals sets it to internal storage.
     */
    public static String basePath = "";
    /**
     * Name of the file intro writes; it is set in _globals, so it is only meaningful once globals
     * have run.
     */
    public static String onboardFile = "";
    public static String dialogText = "";
    public static String dialogResult = "";
    /**
     * First line of the downloaded google.txt; "1" makes the update check show its dialog.
     */
    public static String versionFlag = "";
    public static String tempText = "";
    public static main mostCurrent;
    /**
     * Both are constants, and since includeTitle is false, onCreate always removes the title bar.
     */
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * untouched.
     */
    public static boolean dontPause;
    public static BA processBA;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Makes initializeProcessGlobals run its body once per process, no matter how many components
     * call it.
     */
    private static boolean processGlobalsRun = false;

    ActivityWrapper _activity;
    static boolean afterFirstLayout;
    static boolean isFirst = true;
    /**
     * Key material for decrypt. Entries 0–2 are filled once, from package data; entry 3 is rebuilt
     * on every call from the seed.
     */
    private static byte[][] keyParts = null;

    /**
     * Cached subExists answers: null means not yet looked up, so each lookup happens at most once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    static {
        // Loads the native jlottie library when the class loads, before any lottie view is
        // created.
        System.loadLibrary("jlottie");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is built only by the first instance in the process; a later instance instead
        // finishes the one left in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dravaren.app_scan", "com.dravaren.app_scan.main");
            processBA.loadHtSubs(this.getClass());
            android.content.Context context = getApplicationContext();
            BALayout.setDeviceScale(context.getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        processBA.setActivityPaused(true);
        // Hooks let libraries react to each lifecycle step; most of them here run after the
        // framework's own handling.
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            // An unmeasured layout has width 0, so the runnable polls every 5 ms until the first
            // layout pass has run.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // Ignores a layout wait left over from an instance that is no longer current.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.dravaren.app_scan", "com.dravaren.app_scan.main");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode is the activity announced to the runtime and its wrapper
        // reinitialized, before globals run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dravaren.app_scan.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, once per process, then globals, which reaches _globals and
        // creates the view wrappers that activity_create uses.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may finish this activity and start intro, in which case resume is
        // skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu after activity_create has had the chance to add items;
        // reflection keeps it working on API levels below 11.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items accumulate in insertion order and become real menu entries only in
        // onCreateOptionsMenu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when a handler for it exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false shows no options menu.
        if (menuItems == null)
            return false;
        for (final B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Passing 1 asks for SHOW_AS_ACTION_IF_ROOM, placing the item in the
                        // action bar when it fits.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, so an item named Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Raised only when a handler exists, to avoid an event with nothing to receive it.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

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

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Looked up on the first key press only, then reused from the cached Boolean.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and up, back is handled on a later message and consumed right away; the
            // deferred run may finish the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                // Other keys are handled inline; a false result falls through to the default
                // handling.
                if (hk.runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A handler result of true, or no result at all, consumes the key. A false result for
            // back finishes the activity: _activity_keypress returns false only after
            // ExitApplication.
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
        // Same rule as key presses: true or null consumes the key, false passes it to the default
        // handler.
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips the work for an instance that never finished its setup or has already been
        // replaced.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused activity that isn't finishing is remembered so a new instance can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before posting, so the queued ResumeMessage compares against this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            // Resume is raised on a later message; on the very first resume afterFirstLayout
            // raises it instead, since activityBA is still null.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    private static class ResumeMessage implements Runnable {
        /**
         * Weak so that a queued message does not keep a destroyed activity in memory.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked again after the paused flag changes, since the current activity can change
            // in between.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA for delivery to whoever started the activity; the hook receives
        // only the two codes, not the data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant value of 0 is PERMISSION_GRANTED. Each permission raises its own
            // activity_permissionresult event, in array order.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public Common __c = null;
    public WebViewWrapper _webview1 = null;
    public LabelWrapper _setting = null;
    public SlidingMenuWrapper slidingMenu = null;
    public InputDialog inputDialog = null;
    public CustomTabs customTabs = null;
    public AXrLottieImageView lottieImage = null;
    public LabelWrapper _btn_download_app = null;
    public ListViewWrapper _listview_app = null;
    public ScrollViewWrapper _scrollview1 = null;
    public PanelWrapper _panel_days = null;
    public LabelWrapper _label_days = null;
    public ButtonWrapper _btn_pay = null;
    public LabelWrapper _label1_onvan = null;
    public LabelWrapper _btn_pnl = null;
    public LabelWrapper _btn_monitor = null;
    public LabelWrapper _insta_label2 = null;
    public LabelWrapper _site_label4 = null;
    public ShareApp shareApp = null;
    public PanelWrapper _panel_lottie = null;
    public PanelWrapper _panel4 = null;
    public LabelWrapper _btn_film = null;
    public ListViewWrapper menuList = null;
    /**
     * These module fields stay null. Calls such as mostCurrent._intro.getObject() still work
     * because getObject is static, and Java resolves it without an instance.
     */
    public dateutils _dateutils = null;
    public starter _starter = null;
    public mypay _mypay = null;
    public intro _intro = null;
    public check_phone _check_phone = null;
    public pnl_app _pnl_app = null;
    public firebasemessaging _firebasemessaging = null;
    public numberbook _numberbook = null;
    public moshakhasat _moshakhasat = null;
    public panel _panel = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * True while any of the listed activities sits between onResume and onPause, since each one
     * sets its mostCurrent then.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        vis = vis | (mypay.mostCurrent != null);
        vis = vis | (intro.mostCurrent != null);
        vis = vis | (pnl_app.mostCurrent != null);
        vis = vis | (numberbook.mostCurrent != null);
        vis = vis | (moshakhasat.mostCurrent != null);
        vis = vis | (panel.mostCurrent != null);
        return vis;
    }

    /**
     * Shows one of three statuses from all_apps.txt: a non-empty list, an empty list, or no file.
     * Every branch rebuilds a square lottie view at the panel's height, so each call replaces the
     * previous animation instead of stacking another on it.
     */
    public static String _activity_check() throws Exception {
        List _list1 = null;
        AnimationWrapper _animation1 = null;
        int _size = 0;
        ColorDrawable _color = null;
        Wrap _statusbar = null;
        AXrLottieDrawableBuilder _builder = null;
        if (Common.File.Exists(Common.File.getDirInternal(), "all_apps.txt")) {
            _list1 = Common.File.ReadList(Common.File.getDirInternal(), "all_apps.txt");
            // For a list of 3 entries the title starts with "3" followed by the warning text, and
            // is colored red.
            if (_list1.getSize() > 0) {
                mostCurrent._label1_onvan.setText(BA.ObjectToCharSequence(BA.NumberToString(_list1.getSize()) + " بدافزار در گوشی شما شناسایی شد. "));
                mostCurrent._label1_onvan.setTextColor(Colors.Red);
                _statusbar = new Wrap();
                _statusbar.Initialize(mostCurrent.activityBA);
                _statusbar.setStatusBarColor(Colors.RGB(0, 0, 0));
                mostCurrent._btn_pnl.setText(BA.ObjectToCharSequence("بد افزار شناسایی شد(کلیک کن)"));
                _animation1 = new AnimationWrapper();
                // Moves the title back and forth between −1 dip and +1 dip in 50 ms steps; reverse
                // mode with 5,000,000 repeats makes it shake continuously.
                _animation1.InitializeTranslate(mostCurrent.activityBA, "", -Common.DipToCurrent(1), 0, Common.DipToCurrent(1), 0);
                _animation1.setRepeatCount(5000000);
                _animation1.setRepeatMode(_animation1.REPEAT_REVERSE);
                _animation1.setDuration(50);
                _animation1.Start(mostCurrent._label1_onvan.getObject());
                // Uses the panel's height for both sides; before the panel is laid out that height
                // can be 0.
                _size = mostCurrent._panel_lottie.getHeight();
                // An existing view is released before reuse; on the first call it is created
                // instead.
                if (mostCurrent.lottieImage.IsInitialized()) {
                    mostCurrent.lottieImage.Release();
                } else {
                    mostCurrent.lottieImage.Initialize(mostCurrent.activityBA, "");
                }
                // Clears the panel first so repeated calls from pause and resume don't add views
                // on top of each other.
                mostCurrent._panel_lottie.RemoveAllViews();
                mostCurrent._panel_lottie.AddView(mostCurrent.lottieImage.getObject(), Common.PerXToCurrent(0, mostCurrent.activityBA), Common.PerYToCurrent(0, mostCurrent.activityBA), _size, _size);
                _builder = new AXrLottieDrawableBuilder();
                // Auto-repeat −1 loops the animation forever; caching is turned off.
                _builder.InitializeFromFile(Common.File.getDirAssets(), "").SetSize(_size, _size).SetAutoRepeat(-1).SetAutoStart(Common.True).SetCacheEnabled(Common.False);
                mostCurrent.lottieImage.SetLottieDrawable(_builder.Build().getObject());
                _color = new ColorDrawable();
                // Yellow fill with 15-dip rounded corners and a 2-dip red border.
                _color.Initialize2(Colors.ARGB(255, 255, 211, 0), Common.DipToCurrent(15), Common.DipToCurrent(2), Colors.Red);
                mostCurrent._panel4.setBackground(_color.getObject());
            } else {
                mostCurrent._btn_pnl.setText(BA.ObjectToCharSequence("گوشی نیاز به اسکن دارد(کلیک کن)"));
                _size = mostCurrent._panel_lottie.getHeight();
                if (mostCurrent.lottieImage.IsInitialized()) {
                    mostCurrent.lottieImage.Release();
                } else {
                    mostCurrent.lottieImage.Initialize(mostCurrent.activityBA, "");
                }
                mostCurrent._panel_lottie.RemoveAllViews();
                mostCurrent._panel_lottie.AddView(mostCurrent.lottieImage.getObject(), Common.PerXToCurrent(0, mostCurrent.activityBA), Common.PerYToCurrent(0, mostCurrent.activityBA), _size, _size);
                _builder = new AXrLottieDrawableBuilder();
                _builder.InitializeFromFile(Common.File.getDirAssets(), "2.json").SetSize(_size, _size).SetAutoRepeat(-1).SetAutoStart(Common.True).SetCacheEnabled(Common.False);
                mostCurrent.lottieImage.SetLottieDrawable(_builder.Build().getObject());
            }
        } else {
            _size = mostCurrent._panel_lottie.getHeight();
            if (mostCurrent.lottieImage.IsInitialized()) {
                mostCurrent.lottieImage.Release();
            } else {
                mostCurrent.lottieImage.Initialize(mostCurrent.activityBA, "");
            }
            mostCurrent._panel_lottie.RemoveAllViews();
            mostCurrent._panel_lottie.AddView(mostCurrent.lottieImage.getObject(), Common.PerXToCurrent(0, mostCurrent.activityBA), Common.PerYToCurrent(0, mostCurrent.activityBA), _size, _size);
            _builder = new AXrLottieDrawableBuilder();
            _builder.InitializeFromFile(Common.File.getDirAssets(), "2.json").SetSize(_size, _size).SetAutoRepeat(-1).SetAutoStart(Common.True).SetCacheEnabled(Common.False);
            mostCurrent.lottieImage.SetLottieDrawable(_builder.Build().getObject());
        }
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        NotificationWrapper _notification = null;
        // Onboarding gate: while the file is missing, intro opens and this activity finishes.
        // _day_count below still runs on both paths.
        if (Common.File.Exists(basePath, onboardFile) == Common.False) {
            Common.StartActivity(processBA, mostCurrent._intro.getObject());
            mostCurrent._activity.Finish();
        } else {
            mostCurrent._activity.LoadLayout("appmy", mostCurrent.activityBA);
            // The inner layout goes into the scroll panel, and the panel height set to 130% of the
            // screen height lets it scroll.
            mostCurrent._scrollview1.getPanel().LoadLayout("app", mostCurrent.activityBA);
            mostCurrent._scrollview1.getPanel().setHeight(Common.PerYToCurrent(130, mostCurrent.activityBA));
            mostCurrent.customTabs.Initialize(mostCurrent.activityBA, "chrome");
            mostCurrent.slidingMenu.Initialize(mostCurrent.activityBA, "");
            // The menu slides in from the right, leaving 30% of the width uncovered; the list
            // added below is 70% wide, which fills the rest.
            mostCurrent.slidingMenu.setBehindOffset(Common.PerXToCurrent(30, mostCurrent.activityBA));
            mostCurrent.slidingMenu.setMode(SlidingMenuWrapper.RIGHT);
            mostCurrent.slidingMenu.getMenu().setColor(Colors.RGB(255, 206, 41));
            mostCurrent.slidingMenu.getMenu().setColor(Colors.RGB(24, 23, 23));
            mostCurrent.menuList.Initialize(mostCurrent.activityBA, "");
            // Menu text size is 2% of the screen width, so it scales with the device.
            mostCurrent.menuList.getTwoLinesAndBitmap().Label.setTextSize(Common.PerXToCurrent(2, mostCurrent.activityBA));
            mostCurrent.menuList.getTwoLinesAndBitmap().Label.setGravity(Gravity.RIGHT);
            mostCurrent.menuList.getTwoLinesAndBitmap().Label.setTextColor(Colors.White);
            mostCurrent.menuList.getTwoLinesAndBitmap().Label.setLeft(0);
            mostCurrent.menuList.getTwoLinesAndBitmap().Label.setTop(Common.PerXToCurrent(1.2F, mostCurrent.activityBA));
            // The entries are added in order, so positions 0, 1 and 2 are the values _lv_itemclick
            // switches on.
            mostCurrent.menuList.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("   امکانات برنامه"), BA.ObjectToCharSequence(""), Common.LoadBitmap(Common.File.getDirAssets(), "hide.png").getObject(), "");
            mostCurrent.menuList.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("    تماس با پشتیبانی"), BA.ObjectToCharSequence(""), Common.LoadBitmap(Common.File.getDirAssets(), "film.png").getObject(), "");
            mostCurrent.menuList.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("  پیج پشتیبانی ما"), BA.ObjectToCharSequence(""), Common.LoadBitmap(Common.File.getDirAssets(), "insta.png").getObject(), "");
            mostCurrent.slidingMenu.getMenu().AddView(mostCurrent.menuList.getObject(), 0, 0, Common.PerXToCurrent(70, mostCurrent.activityBA), Common.PerYToCurrent(100, mostCurrent.activityBA));
            // The status is drawn before check_phone refreshes net.txt, so the first _check_net
            // may read an older value.
            _activity_check();
            Common.StartService(processBA, mostCurrent._check_phone.getObject());
            Common.ToastMessageShow(BA.ObjectToCharSequence(""), Common.True);
            // Returns as soon as the download has been submitted; the rest of the update check
            // resumes when jobdone arrives.
            _check_update();
            _text_size_ok();
            // CallSubDelayed starts firebasemessaging when needed and then calls its
            // _subscribetotopics.
            Common.CallSubDelayed(processBA, mostCurrent._firebasemessaging.getObject(), "SubscribeToTopics");
            _notification = new NotificationWrapper();
            _notification.Initialize2(NotificationManager.IMPORTANCE_HIGH);
            _notification.setIcon("icon");
            // Removes any shown notification with id 1.
            _notification.Cancel(1);
        }
        _day_count();
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            dialogText = "ایا می خواهید از برنامه خارج شوید؟";
            // The dialog result is kept as a string and compared to POSITIVE converted the same
            // way.
            dialogResult = BA.NumberToString(Common.Msgbox2(BA.ObjectToCharSequence("ایا می خواهید از برنامه خارج شوید؟"), BA.ObjectToCharSequence("خروج از برنامه"), "", "", "", Common.LoadBitmap(Common.File.getDirAssets(), "error.png").getObject(), mostCurrent.activityBA));
            if ((dialogResult).equals(BA.NumberToString(DialogResponse.POSITIVE))) {
                // Only a positive answer exits; any other answer returns true, which consumes back
                // and keeps the activity open.
                Common.ExitApplication();
                return Common.False;
            }
        }
        return Common.True;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // Redraws the status when leaving, so it is current on return.
        _activity_check();
        return "";
    }

    public static String _activity_resume() throws Exception {
        // On every resume the days panel and status are refreshed; check_phone is restarted only
        // once days.txt exists.
        _day_count();
        if (Common.File.Exists(Common.File.getDirInternal(), "days.txt")) {
            Common.StartService(processBA, mostCurrent._check_phone.getObject());
        }
        _activity_check();
        return "";
    }

    public static String _btn_cntr_click() throws Exception {
        _check_net();
        return "";
    }

    public static String _btn_download_app_click() throws Exception {
        Common.StartActivity(processBA, mostCurrent.shareApp.ShareApps(processBA, "اشتراک گذاری مزاحم یاب واقعی"));
        return "";
    }

    public static String _btn_film_click() throws Exception {
        if (Common.File.Exists(Common.File.getDirInternal(), "days.txt")) {
            // days.txt must hold a number; Double.parseDouble throws on anything else. A value of
            // 1 or more unlocks this path, and below 1 the charge dialog is shown instead.
            if (Double.parseDouble(Common.File.ReadString(Common.File.getDirInternal(), "days.txt")) >= 1) {
                if (Common.File.Exists(Common.File.getDirInternal(), "")) {
                    mostCurrent.customTabs.chromeCustomTab(Common.File.ReadString(Common.File.getDirInternal(), ""));
                } else {
                    Common.StartActivity(processBA, mostCurrent._pnl_app.getObject());
                }
            } else {
                if (Common.File.Exists(Common.File.getDirInternal(), "days.txt")) {
                    dialogText = "";
                    dialogResult = BA.NumberToString(Common.Msgbox2(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("شارژ پنل استفاده از برنامه"), "✅ شارژ و فعالسازی سریع", "", "", Common.LoadBitmap(Common.File.getDirAssets(), "ok.png").getObject(), mostCurrent.activityBA));
                    if ((dialogResult).equals(BA.NumberToString(DialogResponse.POSITIVE))) {
                        Common.StartActivity(processBA, mostCurrent._pnl_app.getObject());
                    }
                }
            }
        }
        return "";
    }

    public static String _btn_monitor_click() throws Exception {
        IntentWrapper _monitor_in = null;
        String _support = "";
        // support.txt must hold a URI for ACTION_VIEW; without the file nothing happens.
        if (Common.File.Exists(Common.File.getDirInternal(), "support.txt")) {
            _monitor_in = new IntentWrapper();
            _support = Common.File.ReadString(Common.File.getDirInternal(), "support.txt");
            _monitor_in.Initialize(_monitor_in.ACTION_VIEW, _support);
            Common.StartActivity(processBA, _monitor_in.getObject());
        }
        return "";
    }

    public static String _btn_pay_click() throws Exception {
        Common.StartActivity(processBA, mostCurrent._pnl_app.getObject());
        return "";
    }

    /**
     * Routes by two files. A non-empty list with days ≥ 1 opens moshakhasat; with days < 1 it
     * shows _py_msg; with no days.txt nothing happens. An empty list or a missing list opens
     * numberbook. Both navigations finish this activity.
     */
    public static String _btn_pnl_click() throws Exception {
        List _list1 = null;
        if (Common.File.Exists(Common.File.getDirInternal(), "all_apps.txt")) {
            _list1 = Common.File.ReadList(Common.File.getDirInternal(), "all_apps.txt");
            if (_list1.getSize() > 0) {
                if (Common.File.Exists(Common.File.getDirInternal(), "days.txt")) {
                    if (Double.parseDouble(Common.File.ReadString(Common.File.getDirInternal(), "days.txt")) >= 1) {
                        Common.StartActivity(processBA, mostCurrent._moshakhasat.getObject());
                        mostCurrent._activity.Finish();
                    } else {
                        _py_msg();
                    }
                }
            } else {
                Common.StartActivity(processBA, mostCurrent._numberbook.getObject());
                mostCurrent._activity.Finish();
            }
        } else {
            Common.StartActivity(processBA, mostCurrent._numberbook.getObject());
            mostCurrent._activity.Finish();
        }
        return "";
    }

    /**
     * An empty net.txt means check_phone last saw a connection. Then a days value of "0" or below
     * zero opens pnl_app. Otherwise check_phone is restarted to refresh the file and a toast asks
     * the user to check the internet. With no net.txt nothing happens.
     */
    public static String _check_net() throws Exception {
        String _net = "";
        String _days = "";
        if (Common.File.Exists(Common.File.getDirInternal(), "net.txt")) {
            _net = Common.File.ReadString(Common.File.getDirInternal(), "net.txt");
            Common.LogImpl("", "net--------" + _net, 0);
            if ((_net).equals("")) {
                if (Common.File.Exists(Common.File.getDirInternal(), "days.txt")) {
                    _days = Common.File.ReadString(Common.File.getDirInternal(), "days.txt");
                    if ((_days).equals(BA.NumberToString(0)) || Double.parseDouble(_days) < 0) {
                        Common.StartActivity(processBA, mostCurrent._pnl_app.getObject());
                    }
                }
            } else {
                Common.StartService(processBA, mostCurrent._check_phone.getObject());
                Common.ToastMessageShow(BA.ObjectToCharSequence("لطفا اتصال اینترنت گوشی تون رو چک کنید.."), Common.True);
            }
        }
        return "";
    }

    /**
     * Shows the remaining days from days.txt. Example: "14" shows the text and shakes the pay
     * button, "20" shows the text only, "-3" shows no text but shakes. Any exception, for instance
     * from non-numeric content, is stored with setLastException instead of propagating.
     */
    public static String _day_count() throws Exception {
        try {
            AnimationWrapper _animation1 = null;
            String _day = "";
            if (Common.File.Exists(Common.File.getDirInternal(), "days.txt")) {
                mostCurrent._panel_days.setVisible(Common.True);
                _day = Common.File.ReadString(Common.File.getDirInternal(), "days.txt");
                if (Double.parseDouble(_day) >= 0) {
                    _fit_text(mostCurrent._label_days, "مهلت استفاده از برنامه برای شما  " + _day + "  روز است.   ");
                }
                if (Double.parseDouble(_day) < 15) {
                    _animation1 = new AnimationWrapper();
                    _animation1.InitializeTranslate(mostCurrent.activityBA, "", -Common.DipToCurrent(1), 0, Common.DipToCurrent(1), 0);
                    _animation1.setRepeatCount(5000000);
                    _animation1.setRepeatMode(_animation1.REPEAT_REVERSE);
                    _animation1.setDuration(50);
                    _animation1.Start(mostCurrent._btn_pay.getObject());
                }
            } else {
                mostCurrent._panel_days.setVisible(Common.False);
            }
        } catch (Exception e8) {
            processBA.setLastException(e8);
        }
        return "";
    }

    /**
     * Runs once per activity instance, before activity_create, so every wrapper is fresh and the
     * dialog state is reset for each new instance.
     */
    public static String _globals() throws Exception {
        mostCurrent._webview1 = new WebViewWrapper();
        mostCurrent._setting = new LabelWrapper();
        mostCurrent.slidingMenu = new SlidingMenuWrapper();
        dialogText = "";
        dialogResult = "";
        versionFlag = "";
        _code_varede = "";
        tempText = "";
        mostCurrent.inputDialog = new InputDialog();
        mostCurrent.customTabs = new CustomTabs();
        mostCurrent.lottieImage = new AXrLottieImageView();
        // The onboard file name and its folder are set here, so the check in _activity_create
        // depends on globals having run first, as afterFirstLayout ensures.
        onboardFile = "Onboard.txt";
        basePath = Common.File.getDirInternal();
        mostCurrent._btn_download_app = new LabelWrapper();
        mostCurrent._listview_app = new ListViewWrapper();
        mostCurrent._scrollview1 = new ScrollViewWrapper();
        mostCurrent._panel_days = new PanelWrapper();
        mostCurrent._label_days = new LabelWrapper();
        mostCurrent._btn_pay = new ButtonWrapper();
        mostCurrent._label1_onvan = new LabelWrapper();
        mostCurrent._btn_pnl = new LabelWrapper();
        mostCurrent._btn_monitor = new LabelWrapper();
        mostCurrent._insta_label2 = new LabelWrapper();
        mostCurrent._site_label4 = new LabelWrapper();
        mostCurrent.shareApp = new ShareApp();
        mostCurrent._panel_lottie = new PanelWrapper();
        mostCurrent._panel4 = new PanelWrapper();
        mostCurrent._btn_film = new LabelWrapper();
        mostCurrent.menuList = new ListViewWrapper();
        return "";
    }

    public static void _check_update() throws Exception {
        // The parent is null because the sub uses only statics; resume returns at the first wait
        // and continues when jobdone comes back.
        ResumableSub_check_update rsub = new ResumableSub_check_update(null);
        rsub.resume(processBA, null);
    }

    public static String _insta_btn_click() throws Exception {
        IntentWrapper _insta = null;
        _insta = new IntentWrapper();
        _insta.Initialize(_insta.ACTION_VIEW, "https://www.instagram.com/example_page/");
        Common.StartActivity(processBA, _insta.getObject());
        return "";
    }

    public static String _insta_label2_click() throws Exception {
        _insta_btn_click();
        return "";
    }

    public static String _lv_itemclick(int _position, Object _value) throws Exception {
        IntentWrapper _insta = null;
        // Positions match the order of the AddTwoLinesAndBitmap2 calls in _activity_create.
        if (_position == 0) {
            mostCurrent._setting.setTextColor(Colors.Yellow);
            Common.StartActivity(processBA, mostCurrent._intro.getObject());
        }
        if (_position == 1) {
            mostCurrent._setting.setTextColor(Colors.Yellow);
            _btn_monitor_click();
        }
        if (_position == 2) {
            _insta = new IntentWrapper();
            _insta.Initialize(_insta.ACTION_VIEW, "https://www.instagram.com/example_page/");
            Common.StartActivity(processBA, _insta.getObject());
        }
        if (_position == 3) {
            Common.Msgbox2(BA.ObjectToCharSequence("تمامی حقوق برای تیم نمونه محفوظ است و هرگونه کپی برداری و یا کرک برنامه پیگرد قانونی دارد"), BA.ObjectToCharSequence("درباره ما"), "", "", "", Common.LoadBitmap(Common.File.getDirAssets(), "success.png").getObject(), mostCurrent.activityBA);
        }
        return "";
    }

    public static void initializeProcessGlobals() {
        // Set before the calls, so a component that re-enters from inside them does not run the
        // globals a second time.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                dateutils._process_globals();
                _process_globals();
                starter._process_globals();
                mypay._process_globals();
                intro._process_globals();
                check_phone._process_globals();
                pnl_app._process_globals();
                firebasemessaging._process_globals();
                numberbook._process_globals();
                moshakhasat._process_globals();
                panel._process_globals();
                httputils2service._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                // The first failure stops the remaining modules' globals and is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    // XORs the data in place with the package name, version name, version code and a key derived from the seed.
    public static String decrypt(byte[] data, int seed) throws Exception {
        int key = seed / 3 + 38309;
        // Package name, version name and version code are read once per process and cached in
        // keyParts.
        if (keyParts == null) {
            keyParts = new byte[4][];
            keyParts[0] = BA.packageName.getBytes("UTF8");
            keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
            if (keyParts[1].length == 0)
                keyParts[1] = "".getBytes("UTF8");
            // Only the low byte of versionCode is used; a code of 300 becomes 44.
            keyParts[2] = new byte[] {(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
        }
        keyParts[3] = new byte[] {(byte) (key >>> 24), (byte) (key >>> 16), (byte) (key >>> 8), (byte) key};
        for (int part = 0; part < 4; part++) {
            try {
                // Each part is repeated cyclically over the data via j % length, and the data
                // array is changed in place. Since XOR undoes itself, a second call with the same
                // seed restores the original bytes.
                for (int j = 0; j < data.length; j++) {
                    data[j] ^= keyParts[part][j % keyParts[part].length];
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return new String(data, "UTF8");
    }

    public static String _process_globals() throws Exception {
        // Runs in initializeProcessGlobals, before any activity_create, so _check_update always
        // finds downloadBase set.
        downloadBase = decrypt(new byte[] {}, 325335);
        return "";
    }

    public static String _py_msg() throws Exception {
        if (Common.File.Exists(Common.File.getDirInternal(), "days.txt")) {
            dialogText = "";
            // Opens pnl_app only on a positive answer; without days.txt no dialog appears.
            dialogResult = BA.NumberToString(Common.Msgbox2(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("شارژ پنل استفاده از برنامه"), "✅ شارژ و فعالسازی سریع", "", "", Common.LoadBitmap(Common.File.getDirAssets(), "ok.png").getObject(), mostCurrent.activityBA));
            if ((dialogResult).equals(BA.NumberToString(DialogResponse.POSITIVE))) {
                Common.StartActivity(processBA, mostCurrent._pnl_app.getObject());
            }
        }
        return "";
    }

    public static String _setting_click() throws Exception {
        mostCurrent.slidingMenu.ShowMenu();
        mostCurrent._setting.setTextColor(Colors.Yellow);
        return "";
    }

    public static String _site_btn_click() throws Exception {
        mostCurrent.customTabs.chromeCustomTab("https://site.example/");
        return "";
    }

    public static String _site_label4_click() throws Exception {
        _site_btn_click();
        return "";
    }

    /**
     * Fits every home label to its own height. The pay button is wrapped as a LabelWrapper around
     * the same view so that _fit_text can handle it too.
     */
    public static String _text_size_ok() throws Exception {
        _fit_text(mostCurrent._label1_onvan, mostCurrent._label1_onvan.getText());
        _fit_text(mostCurrent._btn_pnl, mostCurrent._btn_pnl.getText());
        _fit_text(mostCurrent._btn_download_app, mostCurrent._btn_download_app.getText());
        _fit_text(mostCurrent._btn_monitor, mostCurrent._btn_monitor.getText());
        _fit_text(mostCurrent._insta_label2, mostCurrent._insta_label2.getText());
        _fit_text(mostCurrent._site_label4, mostCurrent._site_label4.getText());
        _fit_text((LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._btn_pay.getObject())), mostCurrent._btn_pay.getText());
        _fit_text(mostCurrent._btn_film, mostCurrent._btn_film.getText());
        _fit_text(mostCurrent._setting, mostCurrent._setting.getText());
        return "";
    }

    // Sets the text and searches for a text size that fits the label height, then scales it down.
    public static String _fit_text(LabelWrapper _lbl, String _text) throws Exception {
        StringUtils _su = null;
        float _size = 0f;
        int _h = 0;
        _su = new StringUtils();
        // Starts at size 60 and halves the step each pass: 30, 15, 7.5 and so on, growing when the
        // text is shorter than the label and shrinking otherwise. The loop stops once the step is
        // 0.5 or less and the measured height fits. A final fitted size of 40 is set to 24 by the
        // 0.6 factor.
        _lbl.setText(BA.ObjectToCharSequence(_text));
        _lbl.setTextSize(60);
        _size = _lbl.getTextSize();
        _h = _su.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_text));
        // The height tested here was measured before the last size change, so each check lags one
        // step behind the current size.
        while (_size > 0.5 || _h > _lbl.getHeight()) {
            _size = (float) (_size / (double) 2);
            _h = _su.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_text));
            if (_h < _lbl.getHeight()) {
                _lbl.setTextSize(_lbl.getTextSize() + _size);
            } else {
                _lbl.setTextSize(_lbl.getTextSize() - _size);
            }
        }
        _lbl.setTextSize((float) (_lbl.getTextSize() * 0.60));
        return "";
    }

    public static String _zarin_pal_request(String _status, String _refid) throws Exception {
        // Status "100" or "101" counts as success: payshod.txt is written, and the status and
        // reference id are shown. Any other status shows a failure box; both cases are logged.
        if ((_status).equals("100") || (_status).equals("101")) {
            Common.File.WriteString(Common.File.getDirInternal(), "payshod.txt", "1");
            Common.ToastMessageShow(BA.ObjectToCharSequence("با تشکر از خرید شما،برنامه فعالسازی گردید"), Common.True);
            Common.Msgbox(BA.ObjectToCharSequence("وضعیت تراکنش: " + _status + Common.CRLF + "کد پیگیری تراکنش: " + _refid), BA.ObjectToCharSequence("وضعیت تراکنش"), mostCurrent.activityBA);
        } else {
            Common.Msgbox(BA.ObjectToCharSequence("تراکنش ناموفق!"), BA.ObjectToCharSequence("وضعیت تراکنش"), mostCurrent.activityBA);
        }
        Common.LogImpl("", _status + Common.CRLF + _refid, 0);
        return "";
    }

    /**
     * Empty; the update check receives jobdone through WaitFor instead of through this sub.
     */
    public static void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * A state machine that lets the update check wait on jobdone without blocking. Each resume
     * loops through states until one returns, and state −1 means finished. The path runs 0 → 17
     * after the wait → 1, then success 3 → 4 → 6/13 and failure 15, both ending at 16, which
     * releases the job.
     */
    public static class ResumableSub_check_update extends BA.ResumableSub {
        main parent;
        String _text1 = "";
        httpjob _job = null;
        File.OutputStreamWrapper _out = null;
        List _list = null;
        int _a = 0;
        IntentWrapper _i = null;

        public ResumableSub_check_update(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _text1 = "";
                        _job = new httpjob();
                        _job._initialize(processBA, "", main.getObject());
                        // The request goes to downloadBase followed by google.txt.
                        _job._download(downloadBase + "google.txt");
                        Common.WaitFor("jobdone", processBA, this, _job);
                        // The state is set after WaitFor registers the wait, so the next resume
                        // goes to 17 with the job in result[0].
                        this.state = 17;
                        return;

                    case 17:
                        this.state = 1;
                        _job = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 16;
                        if (_job._success) {
                            this.state = 3;
                        } else {
                            this.state = 15;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _out = Common.File.OpenOutput(Common.File.getDirInternal(), "google.txt", Common.False);
                        Common.File.Copy2(_job._getinputstream().getObject(), _out.getObject());
                        _out.Close();
                        _list = Common.File.ReadList(Common.File.getDirInternal(), "google.txt");
                        Common.LogImpl("", BA.ObjectToString(_list.Get(0)), 0);
                        Common.LogImpl("", BA.ObjectToString(_list.Get(1)), 0);
                        versionFlag = BA.ObjectToString(_list.Get(0));
                        break;

                    case 4:
                        this.state = 13;
                        // Only a flag of exactly "1" shows the dialog; any other value goes
                        // straight to 13 and then 16.
                        if ((versionFlag).equals(BA.NumberToString(1))) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        Common.LogImpl("", "11111", 0);
                        _text1 = "🔴این نسخه از برنامه منقضی شده است لطفا همین الان نسخه جدید رو دریافت و نصب کنید🔴";
                        _a = Common.Msgbox2(BA.ObjectToCharSequence(_text1), BA.ObjectToCharSequence("برنامه را بروزرسانی کنید"), "✅دریافت نسخه جدید✅", "", "", (Bitmap) (Common.Null), mostCurrent.activityBA);
                        break;

                    case 7:
                        this.state = 12;
                        if (_a == DialogResponse.POSITIVE) {
                            this.state = 9;
                        } else {
                            this.state = 11;
                        }
                        break;

                    case 9:
                        this.state = 12;
                        _i = new IntentWrapper();
                        _i.Initialize(_i.ACTION_VIEW, BA.ObjectToString(_list.Get(1)));
                        Common.StartActivity(processBA, _i.getObject());
                        break;

                    case 11:
                        this.state = 12;
                        _i = new IntentWrapper();
                        _i.Initialize(_i.ACTION_VIEW, BA.ObjectToString(_list.Get(1)));
                        Common.StartActivity(processBA, _i.getObject());
                        break;

                    case 12:
                        this.state = 13;
                        break;

                    case 13:
                        this.state = 16;
                        break;

                    case 15:
                        this.state = 16;
                        break;

                    case 16:
                        this.state = -1;
                        // Releases the body's bytes; the loop then reaches state −1 and returns
                        // for good.
                        _job._release();
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
