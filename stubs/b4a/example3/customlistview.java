// Stand-in for a B4A library class (outside code): a scrolling list of panels. A tap on an item
// raises <event>_itemclick(index, value).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview {
    private BA ba;
    private String eventName;
    private BALayout items;
    private final ArrayList<Object> values = new ArrayList<Object>();

    /**
     * The callback argument is ignored here: item clicks are raised through ba, with this list as
     * the sender. B4A's CustomListView instead keeps the callback and calls its <event>_ItemClick
     * sub on it.
     */
    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    /** Called when a layout that holds the list is loaded: the list fills its base panel. */
    public String _designercreateview(Object base, Object lbl, Object props) {
        ViewGroup panel = (ViewGroup) base;
        ScrollView scroll = new ScrollView(panel.getContext());
        items = new BALayout(panel.getContext());
        scroll.addView(items, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        panel.addView(scroll, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT));
        return "";
    }

    public String _add(B4XViewWrapper pnl, Object value) {
        View item = (View) pnl.getObject();
        items.addView(item);
        values.add(value);
        item.setOnClickListener(v -> {
            int index = items.indexOfChild(v);
            ba.raiseEvent(this, eventName + "_itemclick", index, values.get(index));
        });
        stack();
        return "";
    }

    public int _getitemfromview(B4XViewWrapper view) {
        View v = (View) view.getObject();
        while (v.getParent() != items)
            v = (View) v.getParent();
        return items.indexOfChild(v);
    }

    public Object _getvalue(int index) {
        return values.get(index);
    }

    public String _removeat(int index) {
        items.removeViewAt(index);
        values.remove(index);
        stack();
        return "";
    }

    /** Places the items one below the other. */
    private void stack() {
        int top = 0;
        for (int i = 0; i < items.getChildCount(); i++) {
            BALayout.LayoutParams lp = (BALayout.LayoutParams) items.getChildAt(i).getLayoutParams();
            lp.top = top;
            top += lp.height;
        }
        items.requestLayout();
    }
}
