// Stand-in for the B4A runtime (outside code): a view animation.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationWrapper extends AbsObjectWrapper<Animation> {
    public static final int REPEAT_REVERSE = Animation.REVERSE;

    /**
     * ba and eventName go unused, so no <event>_AnimationEnd is ever raised, unlike B4A's
     * Animation object.
     */
    public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        setObject(new TranslateAnimation(fromDX, toDX, fromDY, toDY));
    }

    public void setRepeatCount(int count) {
        getObject().setRepeatCount(count);
    }

    public void setRepeatMode(int mode) {
        getObject().setRepeatMode(mode);
    }

    public void setDuration(long duration) {
        getObject().setDuration(duration);
    }

    public void Start(View view) {
        view.startAnimation(getObject());
    }
}
