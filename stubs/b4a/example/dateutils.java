// Stand-in for a B4A library module (outside code): date utilities; the app only initializes it.
package b4a.example;

public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
