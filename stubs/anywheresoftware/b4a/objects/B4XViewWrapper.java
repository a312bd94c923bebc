// Stand-in for the B4A runtime (outside code): a cross-platform view, and XUI that creates panels.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    /**
     * duration is ignored and the view jumps at once, where B4XView animates the move over that
     * many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        ((View) getObject()).setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) getObject());
    }

    public static class XUI {
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper panel = new PanelWrapper();
            panel.setObject(new BALayout(ba.context));
            panel.innerInitialize(ba, eventName);
            return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object) panel.getObject());
        }
    }
}
