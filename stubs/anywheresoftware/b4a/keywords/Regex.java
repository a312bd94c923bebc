// Stand-in for the B4A runtime (outside code): regular expressions.
package anywheresoftware.b4a.keywords;

public class Regex {
    public static String Replace(String pattern, String text, String template) {
        return java.util.regex.Pattern.compile(pattern).matcher(text).replaceAll(template);
    }
}
