// Stand-in for the B4A runtime (outside code): the base of the view wrappers. Left, top, width and
// height are the view's layout values.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Wires the view's events whose subs exist, with the view as sender. */
    public void innerInitialize(final BA ba, final String eventName) {
        if (ba.subExists(eventName + "_click"))
            getObject().setOnClickListener(v -> ba.raiseEventFromUI(v, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick"))
            getObject().setOnLongClickListener(v -> {
                ba.raiseEventFromUI(v, eventName + "_longclick");
                return true;
            });
    }

    private ViewGroup.LayoutParams params() {
        return getObject().getLayoutParams();
    }

    public void setLeft(int left) {
        if (params() instanceof BALayout.LayoutParams)
            ((BALayout.LayoutParams) params()).left = left;
        getObject().requestLayout();
    }

    public void setTop(int top) {
        if (params() instanceof BALayout.LayoutParams)
            ((BALayout.LayoutParams) params()).top = top;
        getObject().requestLayout();
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public int getWidth() {
        return params().width;
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    public int getHeight() {
        return params().height;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
