// Stand-in for the B4A runtime (outside code): the activity's root panel and its "activity" events.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
        setObject(ba.layout);
        innerInitialize(ba, name);
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba, getObject());
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void reinitializeForShell(BA activityBA, String name) {
    }
}
