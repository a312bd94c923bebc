// Stand-in for the B4A runtime (outside code): drawing on a bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
    private Canvas canvas;
    private Bitmap bitmap;

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = File.OpenInput(dir, fileName)) {
                setObject(BitmapFactory.decodeStream(in));
            }
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }

    public void Initialize2(Bitmap bitmap) {
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
    }

    public void DrawDrawable(Drawable drawable, Rect destRect) {
        drawable.setBounds(destRect);
        drawable.draw(canvas);
    }

    public BitmapWrapper getBitmap() {
        return (BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), bitmap);
    }
}
