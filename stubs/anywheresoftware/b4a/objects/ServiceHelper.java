// Stand-in for the B4A runtime (outside code): B4A's start order. An activity or receiver that starts
// before the starter service has been created starts it, and waits for it.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static void init() {
    }

    public static class StarterHelper {
        static boolean starterCreated, starterWanted;
        static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            // foreground and baClass go unused and startService is always called, where B4A may
            // start a foreground service instead.
            starterWanted = true;
            context.startService(intent);
        }

        /** True when the starter exists; else the wait runs once the starter has been created. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean service) {
            if (starterCreated)
                return true;
            waitForLayouts.add(waitForLayout);
            try {
                activity.startService(new Intent(activity, Class.forName(BA.packageName + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            return false;
        }

        /** Runs the waits once the starter is created; false when nothing wanted the starter. */
        public static boolean runWaitForLayouts() {
            starterCreated = true;
            boolean wanted = starterWanted || !waitForLayouts.isEmpty();
            starterWanted = false;
            for (Runnable r : waitForLayouts)
                BA.handler.post(r);
            waitForLayouts.clear();
            return wanted;
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (starterCreated)
                handleStart.run();
            return starterCreated;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
            waitForLayouts.clear();
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), inner != null ? inner : intent);
        }
    }
}
