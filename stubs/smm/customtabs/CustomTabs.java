// Stand-in for a B4A library (outside code): opens a URL for the browser to show.
package smm.customtabs;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class CustomTabs {
    private BA ba;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    public void chromeCustomTab(String url) {
        Common.StartActivity(ba, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
