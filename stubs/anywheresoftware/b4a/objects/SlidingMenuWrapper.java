// Stand-in for the B4A runtime (outside code): a side menu panel that slides over the activity; a
// tap beside it closes it again.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class SlidingMenuWrapper {
    public static final int RIGHT = 1;
    private BALayout shade, menu;
    private int behindOffset, mode;

    public void Initialize(BA ba, String eventName) {
        shade = new BALayout(ba.activity);
        shade.setVisibility(View.GONE);
        shade.setOnClickListener(v -> shade.setVisibility(View.GONE));
        menu = new BALayout(ba.activity);
        menu.setClickable(true);
        shade.addView(menu, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT));
        ba.layout.addView(shade, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT));
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public PanelWrapper getMenu() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), menu);
    }

    /**
     * Shows the menu at once with no slide, unlike the SlidingMenu library, which animates it in.
     */
    public void ShowMenu() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) menu.getLayoutParams();
        lp.width = ((View) shade.getParent()).getWidth() - behindOffset;
        lp.left = mode == RIGHT ? behindOffset : 0;
        shade.setVisibility(View.VISIBLE);
        shade.bringToFront();
        shade.requestLayout();
    }
}
