// Stand-in for the Lottie renderer (not rebuilt): an image view that shows the placeholder drawable.
package com.aghajari.axrlottie;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AXrLottieImageView extends AbsObjectWrapper<ImageView> {
    public void Initialize(BA ba, String eventName) {
        setObject(new ImageView(ba.activity));
        getObject().setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void Release() {
        getObject().setImageDrawable(null);
    }

    public void RemoveView() {
        if (getObject().getParent() != null)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public void SetLottieDrawable(Drawable drawable) {
        getObject().setImageDrawable(drawable);
    }
}
