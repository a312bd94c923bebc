// Stand-in for a B4A library (outside code): the status bar colour of the module's activity.
package wrap;

import anywheresoftware.b4a.BA;

public class Wrap {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }

    public void setStatusBarColor(int color) {
        ba.activity.getWindow().setStatusBarColor(color);
    }
}
