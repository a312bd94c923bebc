// Stand-in for the B4A runtime (outside code): a JSON parser; the app only constructs it.
package anywheresoftware.b4a.objects.collections;

/**
 * Empty here, unlike B4A's JSONParser, which parses text through Initialize and NextObject.
 */
public class JSONParser {
}
