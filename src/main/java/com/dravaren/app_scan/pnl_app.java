/*
 * Runs a payment screen on the B4A runtime, which drives it by raising named events that resolve
 * to the underscore-prefixed static methods. onCreate builds the shared process BA once, finishes
 * any stale earlier instance, installs an empty layout and polls with WaitForLayout until it has a
 * size. afterFirstLayout then builds the activity BA, runs main's process globals and this
 * screen's globals (which create the gateway), and raises activity_create and then
 * activity_resume. activity_create loads the layout and starts a payment; the gateway's result
 * event forwards status and refid to main and closes the screen. The static fields mostCurrent,
 * processBA, afterFirstLayout and previousOne carry state across instances.
 */
package com.dravaren.app_scan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

import zarinpal.ZarinPal;

/** The payment screen: asks the payment gateway for the payment and hands its answer to main. */
public class pnl_app extends Activity implements B4AActivity {
    public static pnl_app mostCurrent;
    /**
     * Reset by every onCreate and set once WaitForLayout has seen a real size, so the one-time
     * setup in afterFirstLayout runs once per instance.
     */
    static boolean afterFirstLayout;
    /**
     * True only until the first activity_create in this process, and passed to it as its firsttime
     * argument.
     */
    static boolean isFirst = true;
    public static BA processBA;
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    /**
     * Set in onPause only when the pause is not a finish, so a later onCreate can finish that
     * stale instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public Common __c = null;
    public ZarinPal _gateway = null;

    public static Class<?> getObject() {
        return pnl_app.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process BA is built only once per process; later instances reuse it and look for a
        // leftover instance instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dravaren.app_scan", "com.dravaren.app_scan.pnl_app");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pnl_app).");
                p.finish();
            }
        }
        // Stays paused until afterFirstLayout or the posted resume unpauses it.
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is posted here only when startFromActivity returns true; wl is also handed
        // to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
            // A width of 0 means the layout is not measured yet, so the check repeats every 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the measured pixel size before the setup runs.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while the poll was waiting, and only the
        // current one does the setup.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.dravaren.app_scan", "com.dravaren.app_scan.pnl_app");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Main's process globals run before this screen's globals, and the globals event creates
        // the gateway that activity_create then uses.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (pnl_app) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create handler can lead to onPause, which clears mostCurrent; in that case the
        // screen is not marked resumed.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pnl_app) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pnl_app) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
            // activityBA is still null before the first layout, when afterFirstLayout raises the
            // resume. Posting defers this resume, and the check skips it if another instance has
            // become current meanwhile.
            BA.handler.post(new Runnable() {
                public void run() {
                    if (mostCurrent != pnl_app.this)
                        return;
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Activity (pnl_app) Resume **");
                    processBA.raiseEvent(_activity, "activity_resume", (Object[]) null);
                }
            });
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls main's initializeProcessGlobals by reflection; any failure, such as a missing
            // class or method, is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _globals() throws Exception {
        // Runs from the globals event, so each instance that finishes its first layout gets a
        // fresh gateway.
        mostCurrent._gateway = new ZarinPal();
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("l_zarinpal_payment", mostCurrent.activityBA);
        // The event prefix gateway routes the gateway's result to _gateway_paymentresult.
        mostCurrent._gateway.Initialize(processBA, "gateway");
        mostCurrent._gateway.StartPayment("شارژ پنل استفاده از برنامه");
        return "";
    }

    public static String _gateway_paymentresult(String _status, String _refid) throws Exception {
        // The call to main's zarin_pal_request is queued rather than made at once, and this screen
        // then closes itself.
        Common.CallSubDelayed3(processBA, main.getObject(), "zarin_pal_request", _status, _refid);
        mostCurrent._activity.Finish();
        return "";
    }
}
