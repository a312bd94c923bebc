// Stand-in for a B4A library (outside code): an input dialog; the app only constructs it.
package anywheresoftware.b4a.agraham.dialogs;

public class InputDialog {
}
