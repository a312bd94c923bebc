/*
 * Runs the app's starter service, which builds the shared process BA on first creation and, on
 * each start, downloads three text files one after another into internal storage. Android
 * lifecycle callbacks are forwarded as named events through processBA, so service_start reaches
 * _service_start, which drives the ResumableSub state machine. Each download suspends on the
 * jobdone event and resumes in the next state with the finished job. The whitelist step merges
 * newly fetched entries into the stored wite_list.txt and removes duplicates through
 * _removeduplicates.
 */
package com.dravaren.app_scan;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class starter extends Service {
	/**
	 * Relays broadcasts to the service: the received intent travels as the extra
	 * b4a_internal_intent, and a null intent starts the service without that extra.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
	/**
	 * Set to the newest instance in onCreate.
	 */
	static starter mostCurrent;
	/**
	 * Static, so it is created once per process and kept when the service is recreated.
	 */
	public static BA processBA;
    private ServiceHelper _service;
     public Common __c = null;
public static String _basemain = "";
public dateutils _dateutils = null;
public  main _main = null;
public  mypay _mypay = null;
public  intro _intro = null;
public  check_phone _check_phone = null;
public  pnl_app _pnl_app = null;
public  firebasemessaging _firebasemessaging = null;
public  numberbook _numberbook = null;
public  moshakhasat _moshakhasat = null;
public  panel _panel = null;
public  httputils2service _httputils2service = null;
public  xuiviewsutils _xuiviewsutils = null;
/**
 * The state field selects the case to run; a case that calls WaitFor returns, and the next resume
 * call enters the stored state with the finished httpjob in result[0].
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(starter parent,IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
JavaObject _jo = null;
httpjob _job = null;
File.OutputStreamWrapper _out = null;
List _site_list = null;
List _white_list = null;
starter parent;
IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Cases keep setting the next state and breaking back into the loop until one returns; state
    // -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
Common.StartService(starter.processBA, firebasemessaging.getObject());
_jo = new JavaObject();
_jo.InitializeStatic("java.util.Locale").RunMethod("setDefault",new Object[]{_jo.GetField("")});
_job = new httpjob();
_job._initialize(starter.processBA,"",starter.getObject());
// The download URL is _basemain followed by the file name, here and for the two later downloads.
_job._download(starter._basemain+"google.txt");
Common.WaitFor("jobdone", starter.processBA, this, _job);
// State 25 is where execution continues once jobdone delivers this job.
this.state = 25;
return;
case 25:
//C
this.state = 1;
_job = (httpjob) result[0];
break;

case 1:
//C
this.state = 6;
// A failed download skips saving and goes straight to state 6, which still releases the job.
if (_job._success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
//C
this.state = 6;
// Passing false overwrites any earlier copy instead of appending to it.
_out = Common.File.OpenOutput(Common.File.getDirInternal(),"google.txt",false);
Common.File.Copy2(_job._getinputstream().getObject(), _out.getObject());
_out.Close();
break;

case 5:
//C
this.state = 6;
break;

case 6:
//C
_job._release();
_job = new httpjob();
_job._initialize(starter.processBA,"",starter.getObject());
_job._download(starter._basemain+"support.txt");
Common.WaitFor("jobdone", starter.processBA, this, _job);
this.state = 26;
return;
case 26:
//C
this.state = 7;
_job = (httpjob) result[0];
break;

case 7:
//C
this.state = 12;
if (_job._success) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
//C
this.state = 12;
_out = Common.File.OpenOutput(Common.File.getDirInternal(),"support.txt",false);
Common.File.Copy2(_job._getinputstream().getObject(), _out.getObject());
_out.Close();
break;

case 11:
//C
this.state = 12;
break;

case 12:
//C
_job._release();
_job = new httpjob();
_job._initialize(starter.processBA,"",starter.getObject());
_job._download(starter._basemain+"wite_list.txt");
Common.WaitFor("jobdone", starter.processBA, this, _job);
this.state = 27;
return;
case 27:
//C
this.state = 13;
_job = (httpjob) result[0];
break;

case 13:
//C
this.state = 24;
if (_job._success) { 
this.state = 15;
}else {
// A failed whitelist download leaves the stored wite_list.txt as it was.
this.state = 23;
}
break;

case 15:
//C
this.state = 16;
// The fetched list is saved under a separate name so the merged wite_list.txt is not overwritten
// before the merge.
_out = Common.File.OpenOutput(Common.File.getDirInternal(),"wite_list_site.txt",false);
Common.File.Copy2(_job._getinputstream().getObject(), _out.getObject());
_out.Close();
_site_list = Common.File.ReadList(Common.File.getDirInternal(),"wite_list_site.txt");
break;

case 16:
//C
this.state = 21;
// On the first run there is no stored list, so state 20 writes the downloaded list unchanged,
// without removing duplicates.
if (Common.File.Exists(Common.File.getDirInternal(),"wite_list.txt")) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
//C
this.state = 21;
// merge the downloaded entries into the stored list without duplicates
_white_list = Common.File.ReadList(Common.File.getDirInternal(),"wite_list.txt");
_white_list.AddAll(_site_list);
// For example, a stored list [a, b] and a download of [b, c] become [a, b, b, c] after AddAll and
// [a, b, c] after this call.
_white_list = starter._removeduplicates(_white_list);
Common.File.WriteList(Common.File.getDirInternal(),"wite_list.txt",_white_list);
break;

case 20:
//C
this.state = 21;
Common.File.WriteList(Common.File.getDirInternal(),"wite_list.txt",_site_list);
break;

case 21:
//C
this.state = 24;
break;

case 23:
//C
this.state = 24;
break;

case 24:
//C
this.state = -1;
// Both the success path and the failure path of the third download pass through here, so the last
// job is always released.
_job._release();
break;

default:
break;
            }
        }
    }
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Sets the base prefix used by all three downloads in the resumable sub.
_basemain = main.decrypt(new byte[] {},144615);
return "";
}
/**
 * Keeps only the first occurrence of each item, in the original order. For example, [x, y, x]
 * becomes [x, y]. A null or uninitialized list is returned as is. An empty list makes limit4 equal
 * -1, so the loop never runs and a new empty list is returned. Each IndexOf scans the output, so
 * the cost grows with the square of the size.
 */
public static List  _removeduplicates(List _inputlist) throws Exception{
List _outputlist = null;
int _i = 0;
if (_inputlist== null || Common.Not(_inputlist.IsInitialized())) { 
return _inputlist;
 };
_outputlist = new List();
_outputlist.Initialize();
{
final int step4 = 1;
final int limit4 = _inputlist.getSize()-1;
// step4 is fixed at 1, so only the first half of the condition ever applies.
for (_i = 0; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = _i + step4) {
Object _item = _inputlist.Get(_i);
if (_outputlist.IndexOf(_item)==-1) { 
_outputlist.Add(_item);
 };
 }
};
return _outputlist;
}
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return Common.True;
}
/**
 * Empty, because the downloads receive jobdone through WaitFor inside the resumable sub.
 */
public static void  _jobdone(httpjob _job) throws Exception{
return ;
}
public static void  _service_start(IntentWrapper _startingintent) throws Exception{
// The sub reads only static members of starter, so no parent instance is passed.
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
// The first resume runs synchronously up to the first WaitFor, so this method returns while the
// downloads are still running.
rsub.resume(processBA, null);
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Sets a VM policy only on API level 18 and above.
 */
public void  _onCreate() {
if (Build.VERSION.SDK_INT>=18) { 
StrictMode.VmPolicy.Builder _b = new StrictMode.VmPolicy.Builder();
StrictMode.setVmPolicy(_b.build());
_b.detectFileUriExposure();
 };
return ;
}

public static Class<?> getObject() {
    return starter.class;
}

@Override
public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // Guards the one-time setup of processBA, main's process globals and the sub table.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.dravaren.app_scan", "com.dravaren.app_scan.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Initializes the process globals of the main module by reflection. Any failure is
                // rethrown as a RuntimeException, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dravaren.app_scan.starter", processBA, _service, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // If runWaitForLayouts returns false, the service stops itself right after creation.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
}
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When StarterHelper does not run the start now, the queued runnable below raises
    	// service_create again before the start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			// run the start once the layouts are ready
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (starter) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart the service after killing it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    /**
     * Looks up service_start in the sub table. A version with parameters receives the start intent
     * wrapped in an IntentWrapper. If the sub is missing, nothing is raised.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
    public void onTimeout(int startId) {
    	BA.LogInfo("** Service (starter) Timeout **");
        // The timed-out startId reaches the service_timeout event in a Map under the key StartId.
        Map m1 = new Map();
        m1.Initialize();
        m1.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m1);
    }
    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; processBA and mostCurrent keep their values.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
}
