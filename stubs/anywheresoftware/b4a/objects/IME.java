// Stand-in for the B4A runtime (outside code): keyboard events; none of this app's are handled.
package anywheresoftware.b4a.objects;

public class IME {
    private String eventName;

    /**
     * Keeps the name only; no keyboard events are raised.
     */
    public void Initialize(String eventName) {
        this.eventName = eventName;
    }
}
