// Stand-in for the B4A runtime (outside code): a vertical scroll view around one inner panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public PanelWrapper getPanel() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) getObject().getChildAt(0));
    }
}
