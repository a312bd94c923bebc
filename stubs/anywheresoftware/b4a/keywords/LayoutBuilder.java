// Stand-in for the B4A runtime (outside code): loads a layout (res/layout/<name>.xml, each view's tag
// its B4A name) into an activity or panel, binds the module's fields and events, then runs the
// layout's designer script.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;

    /**
     * Holds only the wrapper here, where B4A's also carries each view's anchor settings.
     */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** B4A's autoscale: scale = 1 + rate * ((100%x + 100%y) / (320dip + 430dip) - 1). */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * ((width + height) / (750 * Common.Density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewGroup.LayoutParams lp = v.vw.getObject().getLayoutParams();
            if (lp instanceof BALayout.LayoutParams) {
                ((BALayout.LayoutParams) lp).left *= scale;
                ((BALayout.LayoutParams) lp).top *= scale;
            }
            if (lp.width > 0)
                lp.width *= scale;
            if (lp.height > 0)
                lp.height *= scale;
        }
    }

    public static void loadLayout(String file, BA ba, ViewGroup parent) throws Exception {
        String name = file.toLowerCase(BA.cul);
        int id = ba.activity.getResources().getIdentifier(BA.packageName + ":layout/" + name, null, null);
        // Inflates an Android XML layout from res/layout, unlike B4A, which reads the designer's
        // .bal file from the app's assets.
        ViewGroup root = (ViewGroup) LayoutInflater.from(ba.activity).inflate(id, null);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        collect(root, views);
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            parent.addView(child);
        }
        for (Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet())
            bind(ba, e.getKey(), e.getValue().vw);
        width = size(parent, true);
        height = size(parent, false);
        // Passes null for the LayoutValues and the first map, where B4A gives the script the
        // values of the chosen variant.
        Class.forName(BA.packageName + ".designerscripts.LS_" + name)
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, parent, null, null, views, width, height, Common.Density);
    }

    private static void collect(View view, Map<String, ViewWrapperAndAnchor> views) {
        if (view.getTag() != null) {
            ViewWrapper<View> vw = new ViewWrapper<View>();
            vw.setObject(view);
            views.put(view.getTag().toString(), new ViewWrapperAndAnchor(vw));
        }
        if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), views);
    }

    /** Gives the module's field _<tag> the view (a custom view class is created on it) and wires its events. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(BA ba, String tag, ViewWrapper generic) throws Exception {
        Object module = ba.activity;
        Field field;
        try {
            field = module.getClass().getField("_" + tag);
        } catch (NoSuchFieldException e) {
            generic.innerInitialize(ba, tag);
            return;
        }
        Object value = field.getType().getDeclaredConstructor().newInstance();
        if (value instanceof AbsObjectWrapper) {
            ((AbsObjectWrapper) value).setObject(generic.getObject());
            (value instanceof ViewWrapper ? (ViewWrapper) value : generic).innerInitialize(ba, tag);
        } else {
            field.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(value, ba, module, tag);
            field.getType().getMethod("_designercreateview", Object.class, Object.class, Object.class).invoke(value, generic.getObject(), null, null);
        }
        field.set(module, value);
    }

    /** The size of a view: its layout value, else its measured size, else its parent's. */
    private static int size(View view, boolean horizontal) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int s = lp == null ? -1 : horizontal ? lp.width : lp.height;
        if (s < 0)
            s = horizontal ? view.getWidth() : view.getHeight();
        return s > 0 || !(view.getParent() instanceof View) ? s : size((View) view.getParent(), horizontal);
    }
}
