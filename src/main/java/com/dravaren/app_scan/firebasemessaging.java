/*
 * Holds the push-messaging client and subscribes it to a topic on request. _service_create creates
 * the shared static _fm, and _subscribetotopics uses it. main reaches _subscribetotopics through
 * CallSubDelayed, which starts the service first when it isn't running, so service_create always
 * runs before the subscription. The lifecycle code matches check_phone's: processBA is built once
 * per process, main's process globals run, and onStartCommand raises service_start. That event
 * does nothing here.
 */
package com.dravaren.app_scan;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

/** Push messages: subscribes the device to the topic "general". */
public class firebasemessaging extends Service {
	static firebasemessaging mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
     public Common __c = null;
/**
 * Static, so it outlives any one service instance; it stays null until _service_create runs.
 */
public static FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
_fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
// "fm" is the event prefix the wrapper uses for its events.
_fm.Initialize("fm");
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _subscribetotopics() throws Exception{
// Depends on _fm set by _service_create. Calling this directly, without going through the service
// start, would leave _fm null.
_fm.SubscribeToTopic("general");
return "";
}

public static Class<?> getObject() {
    return firebasemessaging.class;
}

@Override
public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // Only the first instance in the process creates processBA and registers the subs; later
        // instances reuse both.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.dravaren.app_scan", "com.dravaren.app_scan.firebasemessaging");
            try {
                // Runs main's guarded process globals by reflection; an exception here aborts
                // service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers _service_create, _service_start and _subscribetotopics so that events and
            // CallSubDelayed can find them by name.
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (firebasemessaging) Create ***");
        processBA.raiseEvent(null, "service_create");
}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
    	processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
		// Not restarted automatically after being killed; the next CallSubDelayed from main starts
		// it again.
		return Service.START_NOT_STICKY;
    }
    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
    }
}
