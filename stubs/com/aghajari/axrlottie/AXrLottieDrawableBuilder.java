// Stand-in for the Lottie renderer (not rebuilt): each animation shows as a plain placeholder, the
// colour of the one solid layer in the named asset; a name that matches no asset gives an empty drawable.
package com.aghajari.axrlottie;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import org.json.JSONObject;

public class AXrLottieDrawableBuilder {
    private Drawable drawable;

    public AXrLottieDrawableBuilder InitializeFromFile(String dir, String fileName) throws Exception {
        drawable = new ColorDrawable(Color.TRANSPARENT);
        if (File.Exists(dir, fileName)) {
            JSONObject layer = new JSONObject(File.ReadString(dir, fileName)).getJSONArray("layers").getJSONObject(0);
            drawable = new ColorDrawable(Color.parseColor(layer.getString("sc")));
        }
        return this;
    }

    /**
     * Ignores its arguments, as the three setters below do; the real builder uses them to size,
     * repeat, start and cache its animation.
     */
    public AXrLottieDrawableBuilder SetSize(int width, int height) {
        return this;
    }

    public AXrLottieDrawableBuilder SetAutoRepeat(int repeat) {
        return this;
    }

    public AXrLottieDrawableBuilder SetAutoStart(boolean autoStart) {
        return this;
    }

    public AXrLottieDrawableBuilder SetCacheEnabled(boolean enabled) {
        return this;
    }

    public AbsObjectWrapper<Drawable> Build() {
        return AbsObjectWrapper.ConvertToWrapper(new AbsObjectWrapper<Drawable>(), drawable);
    }
}
