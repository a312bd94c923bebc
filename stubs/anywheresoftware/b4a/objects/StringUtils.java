// Stand-in for the B4A runtime (outside code): text measurement.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** The height the text takes at the label's width and text size. */
    public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
        int width = textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight();
        return StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), Math.max(width, 0)).build().getHeight();
    }
}
