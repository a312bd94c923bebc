// Stand-in for the B4A runtime (outside code): check boxes.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends ViewWrapper<CheckBox> {
        public void Initialize(BA ba, String eventName) {
            setObject(new CheckBox(ba.activity));
            // Initialize wires only the click and long-click subs, so this stub never raises
            // <event>_CheckedChange, which B4A's CheckBox raises when the box is ticked or
            // cleared.
            innerInitialize(ba, eventName);
        }

        public void setChecked(boolean checked) {
            getObject().setChecked(checked);
        }
    }
}
