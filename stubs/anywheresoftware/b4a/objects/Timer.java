// Stand-in for the B4A runtime (outside code): raises <event>_tick every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private boolean enabled;
    private long interval;
    private Runnable tick;

    public void Initialize(final BA ba, final String eventName, long interval) {
        setEnabled(false);
        this.interval = interval;
        tick = new Runnable() {
            public void run() {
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
