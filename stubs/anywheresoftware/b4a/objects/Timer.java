// Stand-in for the B4A runtime (outside code): raises <event>_tick every interval while enabled, until
// the activity it was made in has finished.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class Timer {
    private boolean enabled;
    private long interval;
    private Runnable tick;

    public void Initialize(final BA ba, final String eventName, long interval) {
        setEnabled(false);
        this.interval = interval;
        final Activity activity = ba.moduleActivity();
        tick = new Runnable() {
            public void run() {
                if (activity != null && activity.isFinishing())
                    return;
                BA.handler.postDelayed(this, Timer.this.interval);
                ba.raiseEvent2(Timer.this, false, eventName + "_tick", false);
            }
        };
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (tick == null)
            return;
        BA.handler.removeCallbacks(tick);
        if (enabled)
            BA.handler.postDelayed(tick, interval);
    }
}
