// Stand-in for the B4A runtime (outside code): a notification on the app's channel.
package anywheresoftware.b4a.objects;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    private int icon;

    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void Initialize2(int importance) {
        manager().createNotificationChannel(new NotificationChannel("default", BA.packageName, importance));
    }

    public void setIcon(String icon) {
        this.icon = BA.applicationContext.getResources().getIdentifier(icon, "drawable", BA.packageName);
    }

    public void Cancel(int id) {
        manager().cancel(id);
    }
}
