/*
 * Shows a scrollable list of installed apps read from all_apps.txt, each with its icon, its name
 * and its sensitive permissions highlighted, and lets the user open an app's system settings page
 * or move the app to a whitelist. The Android lifecycle methods at the top pass each callback to
 * the BA runtime, which raises the underscore-prefixed subs below by their lowercase names, such
 * as activity_create or button_22_click. Creation takes two phases: onCreate installs an empty
 * layout, WaitForLayout polls until that layout has a size, and then afterFirstLayout builds the
 * activity BA, runs _globals and raises activity_create. The static mostCurrent and processBA are
 * shared by all the subs, so the subs only work while an instance is current.
 */
package com.dravaren.app_scan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class moshakhasat extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. The event subs
	 * reach views and the activity BA only through this field, and several callbacks return early
	 * when this instance is not the one it names.
	 */
	public static moshakhasat mostCurrent;
	/**
	 * Guards WaitForLayout so the first-layout work runs once per onCreate. onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * that sub as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Null means the activity_keypress sub has not been looked up yet. The result is cached on the
	 * first key press so later presses skip the lookup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Built once per process by the first onCreate and reused by later instances, so process-level
	 * state survives when the activity is recreated.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so a paused instance can still be garbage collected. onPause sets it when the
     * activity is not finishing, and the next onCreate reads it to finish that older instance.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but leaves the process BA unpaused and keeps
	 * mostCurrent set.
	 */
	public static boolean dontPause;

    public static Class<?> getObject() {
		return moshakhasat.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first creation in the process builds processBA, loads the event subs by
        // reflection and records the display density that BALayout uses to scale layouts.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.dravaren.app_scan", "com.dravaren.app_scan.moshakhasat");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (moshakhasat).");
				p.finish();
			}
		}
        // Stays marked as paused until afterFirstLayout raises activity_resume, so no event
        // reaches a sub before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView below, which is why the title is removed
		// at this point.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Cleared so nothing uses the previous instance's activity BA while the new one is being
        // built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has zero width until Android measures it. When startFromActivity returns true
        // the runnable is posted with a 5 ms delay; otherwise it is left to that helper, which
        // receives it as an argument.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait was pending. Only the
        // current instance builds its state.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dravaren.app_scan", "com.dravaren.app_scan.moshakhasat");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Reset so that view ids generated for this layout start again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Taken only when the runtime check reports shell mode. The CREATE event then hands the BA
        // objects to the shell, and the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dravaren.app_scan.moshakhasat", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through the main class before the activity globals, so
        // _globals runs after them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (moshakhasat) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises _activity_create with isFirst. The flag is cleared right after, so later
        // creations pass false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity and finish this one, so currency is checked
		// again before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (moshakhasat) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 and later, so that
        // onCreateOptionsMenu rebuilds the menu from the items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily. With no items, onCreateOptionsMenu returns false and no menu
		// is shown.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu stops the default building of items.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // For items flagged addToBar, setShowAsAction with 1 asks the platform to show
                    // the item in the action bar if there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the BA culture because subs are looked up by
			// lowercase name. A click then raises <name>_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button id raises activity_actionbarhomeclick. Every other id goes to the default
    // handler.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a matching sub exists, and the new focus state is its
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The menu item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that consumes the key skips activity_keypress entirely.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and activity_keypress runs on the next
			// handler turn. The decision to finish is therefore made in HandleKeyDelayed, not by
			// the value returned here.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub at once and fall through to the default handling when the
				// sub returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result finishes the activity when
			// the key is Back, and for any other key lets the default handling run.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Follows the same rule as activity_keypress: a null or true result consumes the
			// key-up, and false falls through to the default.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes the new intent the one that later calls to getIntent return.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing needs pausing when the activity never reached afterFirstLayout, because
        // _activity is built there.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (moshakhasat) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (moshakhasat) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which arrives in
        // _activity_pause as its user-closed flag.
        if (moshakhasat.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered weakly, so that a new onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted instead of raised directly, so it runs after the current lifecycle
        	// callback returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
        
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            moshakhasat mc = mostCurrent;
            // A resume posted for an instance that is no longer current is dropped. The weak
            // reference lets that instance be collected in the meantime.
            if (mc == null || mc != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (moshakhasat) Resume **");
		    if (mc != mostCurrent)
                return;
	    	processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The BA first passes the result to whatever started an activity for a result. The hook
		// then gets only the two codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the _globals sub, which gives mostCurrent fresh view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
   public void onRequestPermissionsResult(int requestCode,
       String permissions[], int[] grantResults) {
       // One activity_permissionresult event is raised per requested permission. A grant result of
       // 0 is PERMISSION_GRANTED, so the second argument is true only for granted permissions.
       for (int i = 0;i < permissions.length;i++) {
           Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
           processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
       }
            
   }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example3.customlistview _customlistview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_number = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_name = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview_profile = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_22 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_microphone = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_sms = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_call = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1_microphe_icon = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3_sms_icon = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4_call_icon = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_gps = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_gps_icon = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1_delete_icon = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_delete = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_camera_icon = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_camera = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_not_icon = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_not = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _btn_film = null;
public anywheresoftware.b4a.objects.LabelWrapper _setting = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_scan = null;
/**
 * Index of the final app in the list. This static state is shared with _createapppanel.
 */
public static int _lastindex = 0;
/**
 * Index of the app whose panel is being built. When it equals _lastindex, the rescan button is
 * shown.
 */
public static int _currentindex = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _button_rescan = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public mypay _mypay = null;
public intro _intro = null;
public check_phone _check_phone = null;
public pnl_app _pnl_app = null;
public firebasemessaging _firebasemessaging = null;
public numberbook _numberbook = null;
public panel _panel = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

static class WaitForLayout implements Runnable {
	public void run() {
		// Already done for this onCreate, so any duplicate post does nothing.
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		// A width of zero means the layout has not been measured yet, so the runnable re-posts
		// itself every 5 ms until it has been.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Fixes the layout parameters to the measured pixel size before the activity BA is built.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
public static void initializeProcessGlobals() {
	 try {
		    // Calls the main class's initializeProcessGlobals by reflection. Any failure is
		    // rethrown unchecked, which aborts creation.
		    Class<?> pc = Class.forName(BA.applicationContext.getPackageName() + ".main");
			pc.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _apps = null;
anywheresoftware.b4a.objects.collections.List _all_apps = null;
wrap.Wrap _statusbar = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _i = 0;
// Loads the list layout, which binds _customlistview1 before any item is added to it.
mostCurrent._activity.LoadLayout("CustomListV",mostCurrent.activityBA);
_statusbar = new wrap.Wrap();
_statusbar.Initialize(mostCurrent.activityBA);
// Sets the status bar colour to black through the wrap library.
_statusbar.setStatusBarColor(Colors.RGB(0,0,0));
// Without all_apps.txt in internal storage there is nothing to list, so the numberbook activity is
// started and this one is finished.
if (!File.Exists(File.getDirInternal(),"all_apps.txt")) { 
Common.StartActivity(processBA,mostCurrent._numberbook.getObject());
mostCurrent._activity.Finish();
 }else {
_apps = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// Duplicates are removed before the items are built, so each package appears once. For example,
// [a, b, a] gives two items.
_all_apps = _removeduplicates(File.ReadList(File.getDirInternal(),"all_apps.txt"));
if (File.Exists(File.getDirInternal(),"days.txt")) {
// days.txt holds a number. A value of 1 or more shows the list, for example "3", while a smaller
// value such as "0" shows the _py_msg dialog instead. When days.txt is absent, nothing is added
// and the list stays empty.
if (Double.parseDouble(File.ReadString(File.getDirInternal(),"days.txt"))>=1) {
// the last index lets createAppPanel show the rescan button on the final item
_lastindex = _all_apps.getSize()-1;
final int limit = _all_apps.getSize()-1;
// Worked example: three apps give _lastindex 2. The loop runs i = 0, 1 and 2, and only the panel
// built at 2 shows the rescan button.
for (_i = 0; _i <= limit; _i++) {
_currentindex = _i;
// Each item is built inside its own try. If _createapppanel returns null, for example for a
// package that is no longer installed, the getObject call fails and only that item is skipped; the
// rest still load.
try {
_bmp = _getappiconbitmap(BA.ObjectToString(_all_apps.Get(_i)));
// The package name is stored as the item's value, which _customlistview1_itemclick and
// button_22_click read back.
mostCurrent._customlistview1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _createapppanel(_apps.GetApplicationLabel(BA.ObjectToString(_all_apps.Get(_i))),BA.ObjectToString(_all_apps.Get(_i)),_bmp).getObject())),_all_apps.Get(_i));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 }
 }
 }else {
_py_msg();
 }
 }
 }
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back opens the main activity and finishes this one. Returning false also makes HandleKeyDelayed
// treat Back as unhandled.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
Common.StartActivity(processBA,mostCurrent._main.getObject());
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _button_22_click() throws Exception{
int _dialogresult = 0;
int _index = 0;
anywheresoftware.b4a.objects.collections.List _all_apps = null;
anywheresoftware.b4a.objects.collections.List _white_list = null;
anywheresoftware.b4a.objects.collections.List _last_apps = null;
// Shows a confirmation dialog with a positive button, a cancel button and an asset icon. Nothing
// changes unless the positive button is chosen.
_dialogresult = Common.Msgbox2(BA.ObjectToCharSequence("\ud83d\udcdb \u062f\u0631 \u0635\u0648\u0631\u062a\u06cc\u06a9\u0647 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062e\u0648\u062f\u062a\u0627\u0646 \u0646\u0635\u0628 \u06a9\u0631\u062f\u06cc\u0646 \u0648 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f \u06a9\u0647 \u062e\u0637\u0631\u06cc \u0646\u062f\u0627\u0631\u062f \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u00bb \u062a\u0627\u06cc\u06cc\u062f \u00ab \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0627\u0632 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u0627\u0633\u06a9\u0646 \u0647\u0627\u06cc \u0622\u062a\u06cc \u0686\u0634\u0645 \u067e\u0648\u0634\u06cc \u0634\u0648\u062f.\n\n\u2705 \u062f\u0631 \u063a\u06cc\u0631 \u0627\u06cc\u0646 \u0635\u0648\u0631\u062a \u0631\u0648\u06cc \u0644\u063a\u0648 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f \u0648 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0627\u0632 \u06af\u0648\u0634\u06cc \u062a\u0648\u0646 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f."),BA.ObjectToCharSequence("\u0686\u0634\u0645 \u067e\u0648\u0634\u06cc \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647"),"\u2705 \u062a\u0627\u06cc\u06cc\u062f","","\u0644\u063a\u0648",Common.LoadBitmap(File.getDirAssets(),"ok.png").getObject(),mostCurrent.activityBA);
if (_dialogresult==DialogResponse.POSITIVE) { 
// The tapped item's value is its package name; all_apps.txt is read without duplicates, as shown.
_index = mostCurrent._customlistview1._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
_all_apps = _removeduplicates(File.ReadList(File.getDirInternal(),"all_apps.txt"));
_white_list = new anywheresoftware.b4a.objects.collections.List();
// The package is appended to wite_list.txt. When that file does not exist yet, it is created
// holding a one-entry list.
if (File.Exists(File.getDirInternal(),"wite_list.txt")) {
_white_list = File.ReadList(File.getDirInternal(),"wite_list.txt");
_white_list.Add(mostCurrent._customlistview1._getvalue(_index));
File.WriteList(File.getDirInternal(),"wite_list.txt",_white_list);
 }else {
_white_list.Initialize();
_white_list.Add(mostCurrent._customlistview1._getvalue(_index));
File.WriteList(File.getDirInternal(),"wite_list.txt",_white_list);
 };
// The package is removed from the file and its item from the list.
_all_apps.RemoveAt(_all_apps.IndexOf(mostCurrent._customlistview1._getvalue(_index)));
// all_apps.txt is rewritten so the removed app does not come back on the next creation.
File.WriteList(File.getDirInternal(),"all_apps.txt",_all_apps);
Common.LogImpl("332047143","a------"+BA.ObjectToString(_all_apps),0);
mostCurrent._customlistview1._removeat(_index);
// The list is re-read from disk. When no apps remain, the main activity is opened and this one is
// finished.
_last_apps = File.ReadList(File.getDirInternal(),"all_apps.txt");
if (_last_apps.getSize()==0) { 
Common.StartActivity(processBA,mostCurrent._main.getObject());
mostCurrent._activity.Finish();
 };
 };
return "";
}
public static String  _button_rescan_click() throws Exception{
// Rescan opens numberbook, the same activity that is started when all_apps.txt is missing.
Common.StartActivity(processBA,mostCurrent._numberbook.getObject());
mostCurrent._activity.Finish();
return "";
}
public static anywheresoftware.b4a.objects.PanelWrapper  _createapppanel(String _appname,String _packagename,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
String[] _permissions = null;
int _i = 0;
try {
// Each call creates a new panel that is the full width and 90 percent of the height, then loads
// layout 9920 into it. After that, the shared view fields are used as this panel's views, so the
// styling below must happen before the next call.
_p = mostCurrent._xui.CreatePanel(processBA,"");
_p.SetLayoutAnimated(5,0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(90,mostCurrent.activityBA));
_p.LoadLayout("9920",mostCurrent.activityBA);
mostCurrent._imageview_profile.SetBackgroundImageNew(_icon.getObject());
mostCurrent._label_name.setText(BA.ObjectToCharSequence(_appname));
// The permissions come from the package manager. An unknown package makes this call throw; the
// catch below handles it and the method returns null.
_permissions = _getrequestedpermissions(_packagename);
// highlight the sensitive permissions requested by the app
final int limit = _permissions.length-1;
// Branches are checked in order by substring, and each permission matches at most one of them. For
// example, ACCESS_BACKGROUND_LOCATION colours the location labels. A matched category gets yellow
// text and a red icon, and unmatched categories keep their layout colours.
for (_i = 0; _i <= limit; _i++) {
if (_permissions[_i].contains("RECORD_AUDIO")) { 
mostCurrent._label_microphone.setTextColor(Colors.Yellow);
mostCurrent._label1_microphe_icon.setTextColor(Colors.Red);
}else if (_permissions[_i].contains("READ_CALL_LOG")) { 
mostCurrent._label_call.setTextColor(Colors.Yellow);
mostCurrent._label4_call_icon.setTextColor(Colors.Red);
}else if (_permissions[_i].contains("READ_SMS")) { 
mostCurrent._label_sms.setTextColor(Colors.Yellow);
mostCurrent._label3_sms_icon.setTextColor(Colors.Red);
}else if (_permissions[_i].contains("BACKGROUND_LOCATION")) { 
mostCurrent._label_gps.setTextColor(Colors.Yellow);
mostCurrent._label_gps_icon.setTextColor(Colors.Red);
}else if (_permissions[_i].contains("CAMERA")) { 
mostCurrent._label_camera.setTextColor(Colors.Yellow);
mostCurrent._label_camera_icon.setTextColor(Colors.Red);
}else if (_permissions[_i].contains("GET_ACCOUNTS")) { 
mostCurrent._label_not.setTextColor(Colors.Yellow);
mostCurrent._label_not_icon.setTextColor(Colors.Red);
}
 }
// Text sizes are fitted after the colours are set and before the panel is returned.
_setuplabels();
if (_currentindex==_lastindex) { 
mostCurrent._button_rescan.setVisible(true);
 };
// Returns the same view wrapped as a PanelWrapper, so the caller can rewrap it for the list.
return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.getObject())));
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
Common.LogImpl("331588424",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
return null;
 }
}
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
String[] _permissions = null;
int _j = 0;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
try {
// _value is the package name stored when the item was added. Its requested permissions are only
// logged here.
_permissions = _getrequestedpermissions(BA.ObjectToString(_value));
final int limit = _permissions.length-1;
for (_j = 0; _j <= limit; _j++) {
Common.LogImpl("331981582",_permissions[_j],0);
 }
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the system app-details settings page for that package, using a package: URI, after showing
// a long toast.
_intent.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS","package:"+BA.ObjectToString(_value));
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u0644\u063a\u0648 \u0646\u0635\u0628 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0632 \u06af\u0648\u0634\u06cc \u062a\u0627\u0646 \u067e\u0627\u06a9 \u0634\u0648\u062f."),true);
Common.StartActivity(processBA,_intent.getObject());
 } 
       catch (Exception e12) {
			// When the package lookup fails, for example for an app that has already been removed,
			// a different toast is shown and no settings page opens.
			processBA.setLastException(e12);
Common.LogImpl("331981600",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0646\u0627\u0645\u0647 \u067e\u0627\u06a9 \u0634\u062f\u0647 \u0627\u0633\u062a."),true);
 };
return "";
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _drawabletobitmap(Object _drawable,int _size) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
try {
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Creates a mutable square bitmap of size by size pixels, and the drawable is drawn stretched over
// the whole rectangle. For example, 48 dip becomes 144 px at density 3.
_b.InitializeMutable(_size,_size);
_r.Initialize(0,0,_size,_size);
_c.Initialize2(_b.getObject());
_c.DrawDrawable((android.graphics.drawable.Drawable)(_drawable),_r.getObject());
return _c.getBitmap();
 } 
       catch (Exception e8) {
			// On any failure the risk.png asset is returned instead, so callers still get a
			// bitmap.
			processBA.setLastException(e8);
Common.LogImpl("331916044",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2.Initialize(File.getDirAssets(),"risk.png");
return _bmp2;
 }
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getappiconbitmap(String _packagename) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
Object _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
try {
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// The icon is fetched as a drawable and rendered at 48 dip. A missing package falls back to
// risk.png, in the same way as in _drawabletobitmap.
_out = _pm.GetApplicationIcon(_packagename);
return _drawabletobitmap(_out,Common.DipToCurrent(48));
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
Common.LogImpl("331850511",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2.Initialize(File.getDirAssets(),"risk.png");
return _bmp2;
 }
}
public static String[]  _getrequestedpermissions(String _packagename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String[] _perm = null;
// reads PackageInfo.requestedPermissions via reflection
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Each step replaces Target: first the context, then its PackageManager, then the PackageInfo.
// GET_PERMISSIONS is passed so that requestedPermissions is filled in.
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod("getPackageManager");
_r.Target = _r.RunMethod4("getPackageInfo",new Object[]{_packagename,android.content.pm.PackageManager.GET_PERMISSIONS},new String[]{"java.lang.String","java.lang.int"});
_perm = (String[])(_r.GetField("requestedPermissions"));
// An app that requests no permissions has a null array. Returning an empty array lets callers loop
// zero times.
if (_perm== null) { 
return new String[0];}
return _perm;
}
public static String  _globals() throws Exception{
// Runs from afterFirstLayout before activity_create and gives each field a fresh, uninitialized
// wrapper. LoadLayout later binds these fields to real views.
mostCurrent._customlistview1 = new b4a.example3.customlistview();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._panel_number = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._label_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview_profile = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button_22 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label_microphone = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_sms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_call = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1_microphe_icon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3_sms_icon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4_call_icon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_gps = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_gps_icon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1_delete_icon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_delete = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_camera_icon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_camera = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_not_icon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_not = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btn_film = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._setting = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button_scan = new anywheresoftware.b4a.objects.ButtonWrapper();
// Both indexes are static, so they are reset here; otherwise they would keep the values from a
// previous instance.
_lastindex = 0;
_currentindex = 0;
mostCurrent._button_rescan = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _py_msg() throws Exception{
String _dialogresult = "";
// The dialog appears only when days.txt exists. A positive answer opens pnl_app and finishes this
// screen, while cancelling leaves the empty list.
if (File.Exists(File.getDirInternal(),"days.txt")) {
_dialogresult = BA.NumberToString(Common.Msgbox2(BA.ObjectToCharSequence("\ud83d\udcdb \u067e\u0646\u0644 \u0634\u0645\u0627 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u062a\u0647\u06cc\u0647 \u0627\u0634\u062a\u0631\u0627\u06a9 \u062f\u0627\u0631\u062f.\n\n\u2705 \u062e\u06cc\u0644\u06cc \u0631\u0627\u062d\u062a \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0634\u0627\u0631\u0698 \u06a9\u0631\u062f\u0647 \u0648 \u0627\u0632 \u0647\u0645\u0647 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0644\u0630\u062a \u0628\u0628\u0631\u06cc\u062f.\n\n\ud83c\udf1f\u0628\u0631\u0627\u06cc \u0633\u0627\u062e\u062a \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648\u0642\u062a \u0648 \u0627\u0646\u0631\u0698\u06cc \u0632\u06cc\u0627\u062f\u06cc \u0635\u0631\u0641 \u0634\u062f\u0647 \u0644\u0637\u0641\u0627 \u0628\u0627 \u0634\u0627\u0631\u0698 \u067e\u0646\u0644 \u062a\u0627\u0646 \u0627\u0632  \u0645\u0627 \u062d\u0645\u0627\u06cc\u062a \u06a9\u0646\u06cc\u062f \ud83c\udf1f"),BA.ObjectToCharSequence("\u0634\u0627\u0631\u0698 \u067e\u0646\u0644 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647"),"\u2705 \u0634\u0627\u0631\u0698 \u0648 \u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc \u0633\u0631\u06cc\u0639","","\u0644\u063a\u0648",Common.LoadBitmap(File.getDirAssets(),"ok.png").getObject(),mostCurrent.activityBA));
// The int result of Msgbox2 is compared as a string against DialogResponse.POSITIVE, which is
// converted the same way.
if ((_dialogresult).equals(BA.NumberToString(DialogResponse.POSITIVE))) { 
Common.StartActivity(processBA,mostCurrent._pnl_app.getObject());
mostCurrent._activity.Finish();
 };
 };
return "";
}
public static anywheresoftware.b4a.objects.collections.List  _removeduplicates(anywheresoftware.b4a.objects.collections.List _list1) throws Exception{
anywheresoftware.b4a.objects.collections.List _uniquelist = null;
int _i = 0;
Object _item = null;
// A null or uninitialized list is returned unchanged.
if ((_list1== null) || (Common.Not(_list1.IsInitialized()))) { 
return _list1;
 };
_uniquelist = new anywheresoftware.b4a.objects.collections.List();
_uniquelist.Initialize();
{
final int step9 = 1;
final int limit9 = _list1.getSize()-1;
_i = 0 ;
// Keeps the first occurrence of each item, in order, by calling IndexOf on the result, so the cost
// grows with the square of the size. For example, [a, b, a, c] becomes [a, b, c].
for (;_i <= limit9 ;_i = _i + step9 ) {
_item = _list1.Get(_i);
if (_uniquelist.IndexOf(_item)==-1) { 
_uniquelist.Add(_item);
 };
 }
};
return _uniquelist;
}
/**
 * Fits the text size of each label and of both buttons. The buttons are rewrapped as labels
 * because _fittexttolabel only uses their text, text size and height.
 */
public static String  _setuplabels() throws Exception{
_fittexttolabel(mostCurrent._label1_microphe_icon,mostCurrent._label1_microphe_icon.getText());
_fittexttolabel(mostCurrent._label_microphone,mostCurrent._label_microphone.getText());
_fittexttolabel(mostCurrent._label_gps_icon,mostCurrent._label_gps_icon.getText());
_fittexttolabel(mostCurrent._label_gps,mostCurrent._label_gps.getText());
_fittexttolabel(mostCurrent._label3_sms_icon,mostCurrent._label3_sms_icon.getText());
_fittexttolabel(mostCurrent._label_sms,mostCurrent._label_sms.getText());
_fittexttolabel(mostCurrent._label4_call_icon,mostCurrent._label4_call_icon.getText());
_fittexttolabel(mostCurrent._label_name,mostCurrent._label_name.getText());
_fittexttolabel(mostCurrent._label1_delete_icon,mostCurrent._label1_delete_icon.getText());
_fittexttolabel(mostCurrent._label_delete,mostCurrent._label_delete.getText());
_fittexttolabel(mostCurrent._label_call,mostCurrent._label_call.getText());
_fittexttolabel((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), mostCurrent._button_22.getObject())),mostCurrent._button_22.getText());
_fittexttolabel(mostCurrent._label_camera_icon,mostCurrent._label_camera_icon.getText());
_fittexttolabel(mostCurrent._label_camera,mostCurrent._label_camera.getText());
_fittexttolabel(mostCurrent._label_not,mostCurrent._label_not.getText());
_fittexttolabel(mostCurrent._label_not_icon,mostCurrent._label_not_icon.getText());
_fittexttolabel((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), mostCurrent._button_rescan.getObject())),mostCurrent._button_rescan.getText());
return "";
}
public static String  _fittexttolabel(anywheresoftware.b4a.objects.LabelWrapper _label,String _text) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
float _tsize = 0f;
int _mh = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
// The text size is set to 50, and the resulting size in pixels becomes the first step, which is
// halved on each round.
_label.setText(BA.ObjectToCharSequence(_text));
_label.setTextSize(50);
_tsize = _label.getTextSize();
_mh = _su.MeasureMultilineTextHeight(_label.getObject(),BA.ObjectToCharSequence(_text));
// halve the step each round, growing or shrinking the text until it fits the label height
while (_tsize>0.5 || _mh>_label.getHeight()) {
_tsize = (float) (_tsize/(double)2);
_mh = _su.MeasureMultilineTextHeight(_label.getObject(),BA.ObjectToCharSequence(_text));
if (_mh<_label.getHeight()) { 
_label.setTextSize(_label.getTextSize()+_tsize);
 }else {
_label.setTextSize(_label.getTextSize()-_tsize);
 };
 }
;
_label.setTextSize((float) (_label.getTextSize()*0.5));
return "";
}
}
