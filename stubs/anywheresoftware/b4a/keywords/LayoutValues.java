// Stand-in for the B4A runtime (outside code): the device values a designer script may read.
package anywheresoftware.b4a.keywords;

/**
 * Empty here, unlike B4A's, which carries the screen's width, height and scale.
 */
public class LayoutValues {
}
