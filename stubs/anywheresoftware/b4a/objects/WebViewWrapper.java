// Stand-in for the B4A runtime (outside code): a web view wrapper; the app only constructs it.
package anywheresoftware.b4a.objects;

/**
 * Empty here, unlike B4A's WebViewWrapper, which wraps a WebView.
 */
public class WebViewWrapper {
}
