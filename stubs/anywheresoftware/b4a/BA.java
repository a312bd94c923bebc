// Stand-in for the B4A runtime (outside code): a module's link to Android. A process BA keeps the
// module's subs and raises its events; an activity BA knows its activity and layout and raises
// through its process BA.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.objects.B4AException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Application applicationContext;
    public static Handler handler;
    public static Locale cul = Locale.US;
    public static String packageName;
    /** Resumable subs that wait for an event: {event, sender filter, process BA, sub, activity or null}. */
    public static final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

    public Activity activity;
    public Service service;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    public final Context context;
    public final BALayout layout;
    public final BA processBA;
    private boolean paused;
    /** Waiting subs of a paused activity's module whose event came, with its params; they go on at resume. */
    private final ArrayList<Object[]> resumeLater = new ArrayList<Object[]>();
    private Object sender;
    private Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
        this.context = context;
        this.layout = layout;
        BA.packageName = packageName;
        if (processBA == null) {
            this.processBA = this;
            sharedProcessBA = new SharedProcessBA();
            htSubs = new HashMap<String, Method>();
            applicationContext = (Application) context.getApplicationContext();
            handler = new Handler(Looper.getMainLooper());
        } else {
            this.processBA = processBA;
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
            activity = (Activity) context;
        }
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Fixed false, as in a release build; B4A gives true only while its rapid debugger runs
        // the app in shell mode.
        return false;
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            int mod = m.getModifiers();
            if (m.getName().startsWith("_") && Modifier.isStatic(mod) && Modifier.isPublic(mod))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public void setActivityPaused(boolean value) {
        processBA.paused = value;
        if (value)
            return;
        for (final Object[] r : processBA.resumeLater) {
            handler.post(new Runnable() {
                public void run() {
                    processBA.resume((Object[]) r[0], (Object[]) r[1]);
                }
            });
        }
        processBA.resumeLater.clear();
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    /** Calls the target's own method named "_" + hookName, in any case; true only when it returns true. */
    public boolean runHook(String hookName, Object target, Object[] args) {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equalsIgnoreCase("_" + hookName)) {
                try {
                    m.setAccessible(true);
                    return Boolean.TRUE.equals(m.invoke(target, args));
                } catch (Throwable e) {
                    handleError(e);
                }
            }
        }
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Resumes the sub that waits for this event from this sender, else calls the module's sub; a
     * paused activity's module gets only the events allowed during pause.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        if (resumeWaiter(event, sender, params))
            return null;
        Method m = htSubs.get(event);
        // throwErrorIfMissingSub is ignored, so a missing sub always gives null, whereas B4A
        // throws for it when the flag is true.
        if (m == null || (processBA.paused && !allowDuringPause))
            return null;
        Object old = processBA.sender;
        processBA.sender = sender;
        try {
            return m.invoke(null, params);
        } catch (Throwable e) {
            handleError(e);
            return null;
        } finally {
            processBA.sender = old;
        }
    }

    public static boolean resumeWaiter(String event, Object sender, Object[] params) {
        for (Object[] w : waiting) {
            if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
                waiting.remove(w);
                BA ba = (BA) w[2];
                if (ba.paused)
                    ba.resumeLater.add(new Object[] {w, params});
                else
                    ba.resume(w, params);
                return true;
            }
        }
        return false;
    }

    /** Resumes the waiting sub, unless it waits in an activity that has finished. */
    private void resume(Object[] waiter, Object[] params) {
        if (waiter[4] != null && ((Activity) waiter[4]).isFinishing())
            return;
        try {
            ((ResumableSub) waiter[3]).resume(this, params);
        } catch (Throwable e) {
            handleError(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        processBA.lastException = e;
    }

    /** This BA when it is an activity's, else its module's activity BA; null when the module has no activity. */
    public BA activityBA() {
        if (activity != null)
            return this;
        return sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
    }

    /** The activity of activityBA(), or null. */
    public Activity moduleActivity() {
        BA activityBA = activityBA();
        return activityBA == null ? null : activityBA.activity;
    }

    public boolean isActivityPaused() {
        return processBA.paused;
    }

    public Exception getLastException() {
        return processBA.lastException;
    }

    public Object getSender() {
        return processBA.sender;
    }

    /** Keeps the error as the last exception, logs it and hands it to the starter's application_error. */
    void handleError(Throwable e) {
        if (e instanceof InvocationTargetException)
            e = e.getCause();
        setLastException(e instanceof Exception ? (Exception) e : new RuntimeException(e));
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        Log.e("B4A", "Error occurred: " + trace);
        try {
            Class.forName(packageName + ".starter").getMethod("_application_error", B4AException.class, String.class)
                    .invoke(null, AbsObjectWrapper.ConvertToWrapper(new B4AException(), getLastException()), trace.toString());
        } catch (Throwable ignored) {
        }
    }
}
