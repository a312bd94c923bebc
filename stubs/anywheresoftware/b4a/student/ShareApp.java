// Stand-in for a B4A library (outside code): a chooser that shares this app.
package anywheresoftware.b4a.student;

import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ShareApp {
    public Intent ShareApps(BA ba, String title) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager())
                        + "\nmarket://details?id=" + BA.packageName);
        return Intent.createChooser(send, title);
    }
}
