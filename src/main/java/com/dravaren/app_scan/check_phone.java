/*
 * Records whether the device is online, for main to read later. Each start asks
 * ConnectivityManager for the active network and overwrites net.txt in internal storage: an empty
 * string when connected, "offline" otherwise. onCreate builds the process-wide processBA once,
 * runs main's process globals, and raises service_create. onStartCommand then raises
 * service_start, which reaches _service_start. The file keeps only the latest result, and main's
 * _check_net decides from its contents whether to let the user go on.
 */
package com.dravaren.app_scan;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

/** Writes to net.txt whether the phone is online: "" when it has a connection. */
public class check_phone extends Service {
	/**
	 * Points to the service instance that most recently ran onCreate.
	 */
	static check_phone mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
     public Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
@SuppressWarnings("deprecation")
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
NetworkInfo _info = null;
// getActiveNetworkInfo gives null when there is no active network at all, as in airplane mode, so
// the null test has to come before isConnected.
_info = ((ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
if (_info != null && _info.isConnected()) {
// WriteString replaces the whole file, so a connected result wipes out an earlier "offline".
Common.File.WriteString(Common.File.getDirInternal(),"net.txt","");
 }else {
Common.File.WriteString(Common.File.getDirInternal(),"net.txt","offline");
 };
return "";
}

public static Class<?> getObject() {
    return check_phone.class;
}

@Override
public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // processBA is static, so only the first instance in a process builds it; later creations
        // reuse it and skip the globals and sub registration.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.dravaren.app_scan", "com.dravaren.app_scan.check_phone");
            try {
                // Reaches main.initializeProcessGlobals by reflection on the package name; main's
                // processGlobalsRun flag keeps the globals from running twice when several
                // components call this.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                // A failure to run the globals stops service creation with an unchecked exception
                // instead of running without them.
                throw new RuntimeException(e);
            }
            // Registers this class's underscore subs so that raiseEvent can find _service_create
            // and _service_start by event name.
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (check_phone) Create ***");
        processBA.raiseEvent(null, "service_create");
}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	BA.LogInfo("** Service (check_phone) Start **");
    	// handleStartIntent wraps the incoming Intent; the wrapper becomes _startingintent, which
    	// _service_start ignores.
    	processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
		// START_NOT_STICKY means Android does not restart the service on its own after killing it;
		// main starts it again with StartService whenever it needs a fresh reading.
		return Service.START_NOT_STICKY;
    }
    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (check_phone) Destroy **");
    }
}
