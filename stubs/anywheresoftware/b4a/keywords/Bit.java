// Stand-in for the B4A runtime (outside code): bitwise keywords.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int n1, int n2) {
        return n1 & n2;
    }
}
