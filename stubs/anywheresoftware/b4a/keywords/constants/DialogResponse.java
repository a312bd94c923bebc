// Stand-in for the B4A runtime (outside code): what Msgbox2 returns, as Android's dialog buttons.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1;
    public static final int NEGATIVE = -2;
    public static final int CANCEL = -3;
}
