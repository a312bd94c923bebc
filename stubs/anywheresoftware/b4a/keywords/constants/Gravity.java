// Stand-in for the B4A runtime (outside code): gravity constants.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int RIGHT = android.view.Gravity.RIGHT;
}
