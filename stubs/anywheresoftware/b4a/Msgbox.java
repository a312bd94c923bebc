// Stand-in for the B4A runtime (outside code): modal dialogs. The caller waits while the main thread
// keeps serving its message queue, until a button, back or dismiss closes the dialog.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog current;
    private static int[] currentResult;

    public static int show(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        final int[] result = {0};
        DialogInterface.OnClickListener pressed = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
            }
        };
        BA activityBA = ba.activityBA();
        AlertDialog.Builder builder = new AlertDialog.Builder(activityBA.activity).setTitle(title).setMessage(message);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(activityBA.activity.getResources(), icon));
        if (positive.length() > 0)
            builder.setPositiveButton(positive, pressed);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, pressed);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, pressed);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                result[0] = DialogInterface.BUTTON_NEUTRAL;
            }
        });
        AlertDialog previous = current;
        int[] previousResult = currentResult;
        current = builder.show();
        currentResult = result;
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (result[0] == 0) {
                Message msg = (Message) next.invoke(queue);
                if (msg == null)
                    break;
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            current = previous;
            currentResult = previousResult;
        }
        return result[0];
    }

    public static void dismiss(boolean onlyDialogs) {
        if (current != null) {
            isDismissing = true;
            current.dismiss();
            currentResult[0] = DialogInterface.BUTTON_NEUTRAL;
        }
    }
}
