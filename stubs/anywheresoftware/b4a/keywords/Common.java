// Stand-in for the B4A runtime (outside code): the core keywords that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static File File = null;
    private static final Random random = new Random();

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void LogImpl(String logId, String message, int color) {
        // logId and color are ignored, so every message goes at info level to tag B4A; B4A shows
        // the colour in its IDE log.
        Log.i("B4A", message);
    }

    public static int DipToCurrent(int length) {
        return (int) (length * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.activityBA().layout.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.activityBA().layout.getHeight() * percent / 100);
    }

    /** min inclusive, max exclusive */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /** Starts a module (its class) or an Intent, from the module's activity when it has one. */
    public static void StartActivity(BA ba, Object activity) {
        Context context = ba.activityBA() != null ? ba.activityBA().activity : BA.applicationContext;
        Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(context, (Class<?>) activity);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(service instanceof Intent ? (Intent) service : new Intent(BA.applicationContext, (Class<?>) service));
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(ba, component, sub);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object argument1, Object argument2) {
        callSubDelayed(ba, component, sub, argument1, argument2);
    }

    /** Starts the module when it is not ready (a service not created, an activity not in front), then calls the sub. */
    private static void callSubDelayed(BA ba, Object component, final String sub, final Object... args) {
        final Class<?> module = (Class<?>) component;
        final boolean service = Service.class.isAssignableFrom(module);
        if (moduleBA(module, service) == null) {
            if (service)
                StartService(ba, module);
            else
                StartActivity(ba, module);
        }
        BA.handler.post(new Runnable() {
            public void run() {
                BA target = moduleBA(module, service);
                if (target == null)
                    BA.handler.postDelayed(this, 5);
                else
                    target.raiseEvent2(null, true, sub, false, args);
            }
        });
    }

    /** The process BA of a running service, or of an activity that is in front; else null. */
    private static BA moduleBA(Class<?> module, boolean service) {
        try {
            Field mostCurrent = module.getDeclaredField("mostCurrent");
            mostCurrent.setAccessible(true);
            BA ba = (BA) module.getField("processBA").get(null);
            Object current = mostCurrent.get(null);
            if (current == null || ba == null)
                return null;
            if (service)
                return ba;
            return ba.isActivityPaused() || ba.sharedProcessBA.activityBA == null ? null : ba;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static B4AException LastException(BA ba) {
        return (B4AException) AbsObjectWrapper.ConvertToWrapper(new B4AException(), ba.getLastException());
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.show(message, title, "OK", "", "", null, ba);
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        return Msgbox.show(message, title, positive, cancel, negative, icon, ba);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    /** Registers the sub to resume when the event comes from that sender (any sender when null). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        if (senderFilter instanceof AbsObjectWrapper)
            senderFilter = ((AbsObjectWrapper<?>) senderFilter).getObject();
        BA.waiting.add(new Object[] {event.toLowerCase(BA.cul), senderFilter, ba.processBA, rs, ba.moduleActivity()});
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        final Object token = new Object();
        WaitFor("sleep", ba, rs, token);
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                BA.resumeWaiter("sleep", token, null);
            }
        }, milliseconds);
    }

    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object returnValue) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.resumeWaiter("complete", rs, new Object[] {returnValue});
            }
        });
    }
}
