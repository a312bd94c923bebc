// Stand-in for a B4A library (outside code): the clipboard.
package b4a.util;

import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class BClipboard {
    private static ClipboardManager clipboard() {
        return (ClipboardManager) BA.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static boolean hasText(BA ba) {
        return clipboard().hasPrimaryClip() && clipboard().getPrimaryClip().getItemAt(0).getText() != null;
    }

    public static String getText(BA ba) {
        return clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    }
}
